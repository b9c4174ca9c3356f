/*
 * Loads one page of the main goods list and reports the result to OnMainFindGoodsListener, with a
 * success hook and a failure hook. Unlike the list helpers built on OnListLoadListener, it has no
 * empty-page fallback and forwards no before or after hooks.
 */
package com.milavo.nstlines.biz;

import android.content.Context;

import com.milavo.nstlines.Entity.MainFindGoodEntity;
import com.milavo.nstlines.http.Request;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.presenter.OnMainFindGoodsListener;

public class MainFindGoodsBiz implements IMainFindGoodsBiz{

    public MainFindGoodsBiz() {
    }

    @Override
    public void getListGoodsDatas(String currentPage, final OnMainFindGoodsListener onMainFindGoodsListener, Context context) {
        Request.postMainGoodsList(new BaseResultCallback<MainFindGoodEntity>(context) {
            @Override
            public void onSuccessMet(MainFindGoodEntity mainFindGoodEntity) {
                    // The entity is passed on as received, so it may be null if the reply had no
                    // data.
                    onMainFindGoodsListener.onLoadSuccess(mainFindGoodEntity);
                }

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
                // The base error handling runs first; the listener learns only that loading
                // failed, without the exception.
                super.onError(request, e);
                onMainFindGoodsListener.onLoadFailed();
            }
        },currentPage);


    }

}
