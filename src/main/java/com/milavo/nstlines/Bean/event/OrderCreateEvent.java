/*
 * Holds one OrderDetail; the constructor stores it through setOrder, so assignment has a single
 * path and the value can still be replaced afterwards.
 */
package com.milavo.nstlines.Bean.event;

import com.milavo.nstlines.Entity.OrderDetail;

public class OrderCreateEvent {
    private OrderDetail mOrderDetail;

    public OrderCreateEvent(OrderDetail orderDetail) {
        this.setOrder(orderDetail);
    }

    public OrderDetail getOrder() {
        return mOrderDetail;
    }

    public void setOrder(OrderDetail order) {
        this.mOrderDetail = order;
    }
}
