/*
 * Loads pages of orders filtered by the view's current state, cancels orders, and opens payment
 * through an OrderPayPresenter. getList gives listLoad an OnListLoadListener that passes start,
 * finish, success and error on to the view's loading and list methods. A successful cancel posts
 * an OrderCancelEvent on the default EventBus; OrderDetailPresenter shares the same static poster.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;

import com.milavo.nstlines.Bean.OrderDetailParam;
import com.milavo.nstlines.Bean.OrderListParam;
import com.milavo.nstlines.Bean.event.OrderCancelEvent;
import com.milavo.nstlines.Entity.OrderDetail;
import com.milavo.nstlines.Entity.OrderListEntity;
import com.milavo.nstlines.Entity.PageEntity;
import com.milavo.nstlines.Entity.StringDTO;
import com.milavo.nstlines.biz.OrderManagerBiz;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.view.IOrderStateView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class OrderStatePresenter {
    private final IOrderStateView iView;
    private final OrderManagerBiz orderBiz;
    private final OrderPayPresenter payPresenter;

    public OrderStatePresenter(Context context, IOrderStateView iOrderStateView) {
        this.iView = iOrderStateView;
        // The state view is also passed as the pay view, so IOrderStateView must be usable as an
        // IOrderPayView.
        this.payPresenter = new OrderPayPresenter(context,iView);
        this.orderBiz = new OrderManagerBiz();
    }

    public void getList(int pageNum) {
        // The page number becomes a string by concatenation (for example, 2 becomes "2"), and the
        // context comes from the view.
        listLoad("" + pageNum, new OnListLoadListener() {
            @Override
            public void onBefore() {
                iView.showLoading();
            }

            @Override
            public void onAfter() {
                iView.stopLoading();
            }

            @Override
            public void success(PageEntity entity) {
                iView.showList(entity);
            }

            @Override
            public void error(Exception e) {
                iView.showError();
            }
        }, iView.getContext());
    }

    private void listLoad(String pageNum, final OnListLoadListener listener, Context context) {
        // The state filter is read once, when the request is built.
        final String sourceStatus = iView.getOrderState();
        BaseResultCallback<OrderListEntity> callback = new BaseResultCallback<OrderListEntity>(context) {
            @Override
            public void onSuccessMet(OrderListEntity entity) {
                // A null body is replaced by an empty page numbered 1, so listener.success never
                // gets null.
                if (entity == null) {
                    entity = new OrderListEntity();
                    entity.setCurrentPage(1);
                    entity.setRecordList(new ArrayList<OrderDetail>());
                }
                listener.success(entity);
            }

            @Override
            public void onError(Request request, Exception e) {
                // The base error handling runs first, and then the listener puts the view into its
                // error state.
                super.onError(request, e);
                listener.error(e);
            }

            @Override
            public void onBefore(Request request) {
                // These overrides do not call super; the loading state is driven only through the
                // listener and the view.
                listener.onBefore();
            }

            @Override
            public void onAfter() {
                listener.onAfter();
            }
        };
        // The progress dialog and the error message are turned off, because the list screen shows
        // its own loading and error states through the listener.
        callback.setIsShowProgressDialog(false);
        callback.setShowErrorMessage(false);
        OrderListParam param = new OrderListParam();
        param.setPageNum(pageNum);
        param.setSourceStatus(sourceStatus);
        orderBiz.getList(callback, param);

    }

    public void orderCancel(OrderDetail item) {
        OrderDetailParam bean = new OrderDetailParam();
        bean.setOrderBeforeId(item.getOrderBeforeId());
        bean.setSourceId(item.getSourceId());
        // Unlike the detail presenter, no view method is called here; success only posts the
        // cancel event.
        orderBiz.orderCancel(new BaseResultCallback<StringDTO>(iView.getContext()) {
            @Override
            public void onSuccessMet(StringDTO stringDTO) {
                postOrderCancelEvent();
            }
        }, bean);
    }

    /**
     * Static, so that OrderDetailPresenter can post the same event without an instance of this
     * class.
     */
    public static void postOrderCancelEvent() {
        OrderCancelEvent event = new OrderCancelEvent();
        EventBus.getDefault().post(event);
    }


    public void showPayDialog(OrderDetail item) {
        payPresenter.showPayDialog(item);
    }
}
