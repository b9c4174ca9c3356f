/*
 * Loads one order or one goods-source detail into the detail view, cancels an order, and passes
 * payment on to its own OrderPayPresenter. It extends OrderCreatePresenter, so the detail screen
 * can also start the inherited take-order flow.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;

import com.milavo.nstlines.Bean.OrderDetailParam;
import com.milavo.nstlines.Entity.OrderDetail;
import com.milavo.nstlines.Entity.StringDTO;
import com.milavo.nstlines.biz.OrderManagerBiz;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.view.IOrderDetailView;
import com.milavo.nstlines.view.IOrderPayView;

public class OrderDetailPresenter extends OrderCreatePresenter {
    private final Context context;
    private final IOrderDetailView iView;
    private final OrderManagerBiz orderBiz;
    /**
     * Filled by either loader. This field hides the parent's private field of the same name, which
     * only the parent's queryOrderQuantity sets.
     */
    private OrderDetail mOrderDetail;
    private final OrderPayPresenter payPresenter;

    public OrderDetailPresenter(Context context,IOrderDetailView iView,IOrderPayView iPayView) {
        // The same view object goes to the parent, which compiles only because IOrderDetailView
        // can be used where ICreateOrderView is expected.
        super(context,iView);
        this.context = context;
        this.iView = iView;
        this.payPresenter = new OrderPayPresenter(context,iPayView);
        this.orderBiz = new OrderManagerBiz();

    }


    /**
     * Looks up by order id. getGoodsDetail below looks up by source id instead; both replace the
     * cached detail and show it.
     */
    public void getOrderDetail(String orderBeforeId) {
        OrderDetailParam bean = new OrderDetailParam();
        bean.setOrderBeforeId(orderBeforeId);
        orderBiz.getOrderDetail(new BaseResultCallback<OrderDetail>(context) {
            @Override
            public void onSuccessMet(OrderDetail entity) {
                mOrderDetail = entity;
                iView.showOrderDetail(entity);
            }
        }, bean);
    }

    public void getGoodsDetail(String sourceId) {
        OrderDetailParam bean = new OrderDetailParam();
        bean.setSourceId(sourceId);
        orderBiz.getGoodsDetail(new BaseResultCallback<OrderDetail>(context) {
            @Override
            public void onSuccessMet(OrderDetail entity) {
                mOrderDetail = entity;
                iView.showOrderDetail(entity);
            }
        }, bean);
    }

    public void orderCancel(OrderDetail item) {
        OrderDetailParam bean = new OrderDetailParam();
        bean.setOrderBeforeId(item.getOrderBeforeId());
        // Cancel sends both the order id and the source id taken from the given item.
        bean.setSourceId(item.getSourceId());
        orderBiz.orderCancel(new BaseResultCallback<StringDTO>(context) {
            @Override
            public void onSuccessMet(StringDTO entity) {
                iView.onOrderCancelSuccess();
                // After the view is told, the shared cancel event is posted on EventBus so that
                // subscribers elsewhere hear of the cancel.
                OrderStatePresenter.postOrderCancelEvent();
            }
        }, bean);
    }


    public void showPayDialog(OrderDetail order) {
        payPresenter.showPayDialog(order);
    }


}
