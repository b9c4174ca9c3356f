/*
 * Shows the payment dialog for an order. When the user confirms an amount, it sends a freight
 * payment request and opens the returned result in WebViewActivity. showPayDialog must run before
 * the dialog's confirm callback, because it stores both the order and the dialog that pay reads
 * later.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.milavo.nstlines.Bean.ConfirmPayParams;
import com.milavo.nstlines.Entity.OrderDetail;
import com.milavo.nstlines.Entity.StringDTO;
import com.milavo.nstlines.biz.OrderManagerBiz;
import com.milavo.nstlines.dialog.PayDialog;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.ui.WebViewActivity;
import com.milavo.nstlines.util.AccountHelperUtils;
import com.milavo.nstlines.util.DialogUtil;
import com.milavo.nstlines.view.IOrderPayView;

public class OrderPayPresenter implements PayDialog.PayCallBack {
    private final Context context;
    private final IOrderPayView iView;
    private final OrderManagerBiz orderBiz;
    private OrderDetail mOrderDetail;
    /**
     * Kept so that the payment success callback can close the dialog; it stays null until
     * showPayDialog runs.
     */
    private PayDialog payDialog;

    public OrderPayPresenter(Context context, IOrderPayView iView) {
        this.context = context;
        this.iView = iView;
        this.orderBiz = new OrderManagerBiz();
    }


    public void showPayDialog(OrderDetail orderDetail) {
        this.mOrderDetail = orderDetail;
        payDialog = DialogUtil.getPayDialog();
        payDialog.setListener(this);
        // The dialog class's simple name is used as the fragment tag.
        payDialog.show(iView.getDialogFragmentManager(), payDialog.getClass().getSimpleName());
    }

    @Override
    public void onPayConfirm(String money) {
        // PayDialog calls this through the listener set in showPayDialog, and the amount string is
        // passed through unchanged.
        pay(money);
    }

    private void pay(String money) {
        ConfirmPayParams payParams = getConfirmPayParams(money, mOrderDetail);

        BaseResultCallback<StringDTO> callback = new BaseResultCallback<StringDTO>(context) {
            @Override
            public void onSuccessMet(StringDTO result) {
                // The dialog is closed if one exists. The server's result string is then passed to
                // WebViewActivity.openActivity, together with true and an empty string.
                if (payDialog != null) payDialog.dismiss();
                WebViewActivity.openActivity(context, result.getResult(), true, "");
            }
        };
        orderBiz.orderPayFreight(callback, payParams);
    }

    @NonNull
    private ConfirmPayParams getConfirmPayParams(String money, OrderDetail orderDetail) {
        ConfirmPayParams payParams = new ConfirmPayParams();
        payParams.orderType = "1";
        payParams.payAmt = money;
        payParams.orderNo = orderDetail.getOrderAgentNo();
        payParams.title = "谷登农速通的订单";
        payParams.orderTime = orderDetail.getAgentLogisticTime();
        payParams.payerUserId = AccountHelperUtils.getUserId();
        payParams.payerMobile = AccountHelperUtils.getMobile();
        payParams.payerName = AccountHelperUtils.getUserName();
        payParams.payeeUserId = orderDetail.getPayeeUserId();
        payParams.payeeMobile = orderDetail.getPayeeMobile();
        payParams.payeeName = orderDetail.getPayeeName();
        return payParams;
    }


}
