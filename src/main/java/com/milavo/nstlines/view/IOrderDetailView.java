/*
 * Adds showing order details and reporting cancellation to order creation.
 */
package com.milavo.nstlines.view;

import com.milavo.nstlines.Entity.OrderDetail;

/*
* 货源信息
* */
public interface IOrderDetailView extends ICreateOrderView {
    void showOrderDetail(OrderDetail orderDetail);

    void onOrderCancelSuccess();
}
