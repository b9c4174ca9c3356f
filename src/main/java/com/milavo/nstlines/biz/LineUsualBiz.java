/*
 * Manages the member's usual lines: a paged list adapted to OnListLoadListener, plus add and
 * delete calls passed straight to the HTTP Request helper. The member id comes from
 * AccountHelperUtils each time the list is requested.
 */
package com.milavo.nstlines.biz;

import android.content.Context;

import com.milavo.nstlines.Bean.LineAddParam;
import com.milavo.nstlines.Bean.LineDeleteParam;
import com.milavo.nstlines.Entity.LineListEntity;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.presenter.OnListLoadListener;
import com.milavo.nstlines.util.AccountHelperUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

public class LineUsualBiz {

    /**
     * On success the listener always gets a non-null entity; the before, after and error hooks are
     * forwarded as well.
     */
    public void getList(String currentPage, final OnListLoadListener listener, Context context) {
        String memberId = AccountHelperUtils.getUserId();
        // Written out in full because the imported Request is the okhttp type used in the
        // overrides below.
        com.milavo.nstlines.http.Request.postLinesList(new BaseResultCallback<LineListEntity>(context) {
            @Override
            public void onSuccessMet(LineListEntity response) {
                // A null reply becomes currentPage 1 with an empty list, so callers never see
                // null.
                if (response == null) {// 为空时返回空列表
                    response = new LineListEntity();
                    response.setCurrentPage(1);
                    response.setRecordList(new ArrayList());
                }
                listener.success(response);
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                listener.error(e);
            }

            @Override
            public void onBefore(Request request) {
                listener.onBefore();
            }

            @Override
            public void onAfter() {
                listener.onAfter();
            }
        }, memberId, currentPage);
    }

    /**
     * The caller supplies a raw callback; no listener adaptation or null handling is applied here.
     */
    public void addLine(BaseResultCallback callback, LineAddParam bean) {
        com.milavo.nstlines.http.Request.lineAdd(callback,bean);
    }

    public void deleteLine(BaseResultCallback callback, LineDeleteParam bean) {
        com.milavo.nstlines.http.Request.lineDelete(callback, bean);
    }
}
