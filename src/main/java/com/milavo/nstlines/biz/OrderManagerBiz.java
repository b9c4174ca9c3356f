/*
 * Order calls that each forward one request to Request with the caller's callback. Every method
 * takes the same PostParam type, so the bean's fields, not its class, decide which order or goods
 * item is meant.
 */
package com.milavo.nstlines.biz;

import com.milavo.nstlines.Bean.PostParam;
import com.milavo.nstlines.http.Request;
import com.milavo.nstlines.http.util.OkHttpClientManager;

public class OrderManagerBiz {

    public void getList(OkHttpClientManager.ResultCallback callback, PostParam bean) {
        Request.getOrderList(callback, bean);
    }


    public void getOrderDetail(OkHttpClientManager.ResultCallback callback, PostParam bean) {
        Request.getOrderDetail(callback, bean);
    }


    public void orderCancel(OkHttpClientManager.ResultCallback callback, PostParam bean) {
        Request.orderCancel(callback, bean);
    }

    public void orderPayFreight(OkHttpClientManager.ResultCallback callback, PostParam bean) {
        Request.orderPayFreight(callback, bean);
    }

    /**
     * Delegates to queryGoodsDetail; the names differ, but it is still a single pass-through.
     */
    public void getGoodsDetail(OkHttpClientManager.ResultCallback callback, PostParam bean) {
        Request.queryGoodsDetail(callback, bean);
    }

    public void queryOrderQuantity(OkHttpClientManager.ResultCallback callback, PostParam bean) {
        Request.queryOrderQuantity(callback,bean);
    }

    /**
     * Also a plain pass-through; any order in which these calls must run is not enforced here.
     */
    public void createOrderBefore(OkHttpClientManager.ResultCallback callback, PostParam bean) {
        Request.createOrderBefore(callback,bean);
    }
}
