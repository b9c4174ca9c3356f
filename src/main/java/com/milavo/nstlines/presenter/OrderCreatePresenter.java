/*
 * Runs the take-order flow in four steps: a quota check against the server, a fetch of the
 * signed-in user's vehicles, a one-column vehicle picker, and finally the create request. Each
 * step starts in the success callback of the step before, so control runs createOrder,
 * queryOrderQuantity, getCarList, showCarListWindow, selectCar, createOrderBefore. The order is
 * stored at the start and read again at the end. If the user has no vehicles, a dialog that leads
 * to the add-car screen is shown instead of the picker.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.milavo.nstlines.Bean.CarListParam;
import com.milavo.nstlines.Bean.CreateOrderParam;
import com.milavo.nstlines.Bean.QueryOrderQuantityParam;
import com.milavo.nstlines.Entity.Car;
import com.milavo.nstlines.Entity.CarListEntity;
import com.milavo.nstlines.Entity.OrderDetail;
import com.milavo.nstlines.Entity.StringDTO;
import com.milavo.nstlines.R;
import com.milavo.nstlines.biz.AuthBiz;
import com.milavo.nstlines.biz.OrderManagerBiz;
import com.milavo.nstlines.dialog.AlertDialogFragment;
import com.milavo.nstlines.dialog.CheckItemDialog;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.util.AccountHelperUtils;
import com.milavo.nstlines.util.ListUtils;
import com.milavo.nstlines.util.ToastUtils;
import com.milavo.nstlines.util.UIUtils;
import com.milavo.nstlines.view.ICreateOrderView;

import java.util.List;

public class OrderCreatePresenter {
    private final Context context;
    private final ICreateOrderView iView;
    private final OrderManagerBiz orderBiz;
    private final AuthBiz authBiz;
    private Car mSelectedCar;
    /**
     * Set only by queryOrderQuantity and read by createOrderBefore, so createOrderBefore must not
     * be called before a quota check has stored an order.
     */
    private OrderDetail mOrderDetail;

    public OrderCreatePresenter(Context context, ICreateOrderView iView) {
        this.context = context;
        this.iView = iView;
        this.orderBiz = new OrderManagerBiz();
        this.authBiz = new AuthBiz();
    }

    /**
     * Nothing is created here; the create request is sent only after the quota check, the vehicle
     * fetch and the user's pick all succeed.
     */
    public void createOrder(OrderDetail orderDetail) {
        queryOrderQuantity(orderDetail);
    }

    public void queryOrderQuantity(OrderDetail orderDetail) {
        this.mOrderDetail = orderDetail;
        QueryOrderQuantityParam bean = new QueryOrderQuantityParam();
        // The source id is turned into text with String.valueOf before it is sent.
        bean.setId(String.valueOf(mOrderDetail.getSourceId()));
        orderBiz.queryOrderQuantity(new BaseResultCallback<StringDTO>(context) {
            @Override
            public void onSuccessMet(StringDTO entity) {
                // Only the exact string "true" moves on to the vehicle list; any other result,
                // including a null result string, shows the over-limit toast.
                if ("true".equals(entity.getResult())) {
                    getCarList();
                } else {

                    showExceedOrderQuantity();

                }
            }
        }, bean);
    }

    public void showExceedOrderQuantity() {
        ToastUtils.showCustomToast(context, "你接单已超过规定限定，暂进不能接单了;");
    }


    private void getCarList() {
        CarListParam bean = new CarListParam();
        bean.setMemberId(AccountHelperUtils.getUserId());
        // A page size of Integer.MAX_VALUE asks for every vehicle in one page, because the picker
        // shows the whole list with no paging.
        bean.setPageSize(Integer.MAX_VALUE);
        authBiz.getCarList(new BaseResultCallback<CarListEntity>(context) {
            @Override
            public void onSuccessMet(CarListEntity entity) {
                // A null response and an empty record list both lead to the no-vehicle dialog
                // rather than an empty picker.
                if (entity == null || ListUtils.isEmpty(entity.getRecordList())) {
                    showNoCar(iView.getDialogFragmentManager());
                } else {
                    List<Car> carList = entity.getRecordList();
                    showCarListWindow(carList);
                }
            }
        }, bean);
    }

    public void showNoCar(FragmentManager manager) {
        final AlertDialogFragment dialogFragment = new AlertDialogFragment();
        dialogFragment.setText(UIUtils.getString(R.string.create_order_no_car_message));
        dialogFragment.setRight(UIUtils.getString(R.string.go_add_car));
        dialogFragment.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first, and then the add-car screen is opened through
                // LineUsualPresenter.
                dialogFragment.dismiss();
                LineUsualPresenter.startAddCarActivity(context);
            }
        });
        dialogFragment.show(manager);
    }


    private void showCarListWindow(List<Car> list) {
        CheckItemDialog<Car> dialog = new CheckItemDialog<Car>(context);
        // One column, a title and no finish button, so tapping a row is itself the confirmation.
        dialog.setShowTitle(true).setOptions(list).
                setColumnCount(1).
                setTitleText(R.string.select_car).
                setShowFinish(false).
                setOnSelectItemListener(new CheckItemDialog.OnSelectItemListener<Car>() {
                    @Override
                    public void OnSelectItem(CheckItemDialog dialog, Car item) {
                        // The dialog closes before the create request is sent, so one tap commits
                        // the chosen vehicle.
                        dialog.dismiss();
                        selectCar(item);
                    }
                }).show();
    }

    private void selectCar(Car item) {
        mSelectedCar = item;
        createOrderBefore(mSelectedCar.getId());
    }

    /**
     * Builds the request from the stored order (source id and shipper member id) plus the given
     * car id. On success the view gets that same stored order, not the server's reply.
     */
    public void createOrderBefore(String carId) {
        CreateOrderParam bean = new CreateOrderParam();
        bean.setSourceId(String.valueOf(mOrderDetail.getSourceId()));
        bean.setCarId(carId);
        bean.setShipperMemberId(mOrderDetail.getShipperMemberId());
        orderBiz.createOrderBefore(new BaseResultCallback<StringDTO>(context) {
            @Override
            public void onSuccessMet(StringDTO entity) {
                iView.showCreateOrderSuccess(mOrderDetail);
            }
        }, bean);
    }

}
