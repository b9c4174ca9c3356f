/*
 * One request shape shared by several calls; each caller sets only the ids it needs.
 */
package com.milavo.nstlines.Bean;

/**
 * 订单详情、货源详情、取消订单
 */
public class OrderDetailParam extends BasePostParam {

    private String orderBeforeId;
    private String sourceId;

    public void setOrderBeforeId(String orderBeforeId) {
        this.orderBeforeId = orderBeforeId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
