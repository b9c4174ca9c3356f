/*
 * One page of orders in which each record is a full OrderDetail rather than a slimmer list type.
 */
package com.milavo.nstlines.Entity;

public class OrderListEntity extends PageListEntity<OrderDetail, OrderListEntity> {

    @Override
    public Class<OrderListEntity> getObjectImpClass() {
        return OrderListEntity.class;
    }
}
