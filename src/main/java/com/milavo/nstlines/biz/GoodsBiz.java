/*
 * Loads the main goods list page by page and adapts the network callback to an OnListLoadListener.
 * The list request is built from an OrderListParam. The listener always gets a non-null entity and
 * also receives the before, after and error hooks.
 */
package com.milavo.nstlines.biz;

import android.content.Context;

import com.milavo.nstlines.Bean.OrderListParam;
import com.milavo.nstlines.Entity.OrderListEntity;
import com.milavo.nstlines.http.Request;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.presenter.OnListLoadListener;

import java.util.ArrayList;

public class GoodsBiz{


    /**
     * The bean is passed as given, so paging and filter values must already be set on it.
     */
    public void getList(OrderListParam bean, final OnListLoadListener listener, Context context) {
        Request.getMainGoodsList(new BaseResultCallback<OrderListEntity>(context) {
            @Override
            public void onSuccessMet(OrderListEntity response) {
                // A null reply becomes page 1 with an empty record list, so listeners need not
                // null-check.
                if (response == null) {// 为空时返回空列表
                    response = new OrderListEntity();
                    response.setCurrentPage(1);
                    response.setRecordList(new ArrayList());
                }
                listener.success(response);
            }

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
                // The base error handling runs first, then listener.error with the same exception.
                super.onError(request, e);
                listener.error(e);
            }

            @Override
            public void onBefore(com.squareup.okhttp.Request request) {
                // super is not called, so the listener alone handles the before and after hooks.
                listener.onBefore();
            }

            @Override
            public void onAfter() {
                listener.onAfter();
            }
        }, bean);
    }


}
