/*
 * Car management for the signed-in member. Detail, list and delete read the member id from
 * AccountHelperUtils at call time. Adding a car and uploading its photo pass straight through. The
 * paged list wraps Request.getCarList in a callback that reports to an OnListLoadListener.
 */
package com.milavo.nstlines.biz;

import android.content.Context;

import com.milavo.nstlines.Bean.CarAddParam;
import com.milavo.nstlines.Entity.CarListEntity;
import com.milavo.nstlines.Entity.StringDTO;
import com.milavo.nstlines.http.Request;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.http.util.OkHttpClientManager;
import com.milavo.nstlines.presenter.OnListLoadListener;
import com.milavo.nstlines.util.AccountHelperUtils;

import java.util.ArrayList;

public class CarManagerBiz extends UploadPhotoBiz {

    public void getCarDetail(OkHttpClientManager.ResultCallback callback,String carId) {
        // The member id is read on every call, so it reflects whoever is logged in at that moment.
        String memberId = AccountHelperUtils.getUserId();
        Request.getCarDetail(callback,memberId,carId);
    }

    /**
     * Adapts the network callback to OnListLoadListener: before and after hooks are forwarded,
     * success always delivers a non-null entity, and errors reach the listener after the base
     * handler.
     */
    public void getList(String currentPage, final OnListLoadListener listener, Context context) {
        String memberId = AccountHelperUtils.getUserId();
        Request.getCarList(new BaseResultCallback<CarListEntity>(context) {
            @Override
            public void onSuccessMet(CarListEntity response) {
                // A null body becomes an empty page, so the listener never gets null; for example,
                // an empty reply yields currentPage 1 with zero records.
                if (response == null) {// 为空时返回空列表
                    response = new CarListEntity();
                    response.setCurrentPage(1);
                    response.setRecordList(new ArrayList());
                }
                listener.success(response);
            }

            @Override
            public void onError(com.squareup.okhttp.Request request, Exception e) {
                // super runs first so the base callback's own error handling still happens before
                // listener.error.
                super.onError(request, e);
                listener.error(e);
            }

            @Override
            public void onBefore(com.squareup.okhttp.Request request) {
                // onBefore and onAfter do not call super, so only the listener receives these
                // hooks.
                listener.onBefore();
            }

            @Override
            public void onAfter() {
                listener.onAfter();
            }
        }, memberId, currentPage);
    }

    public void deleteCar(OkHttpClientManager.ResultCallback callback,String carId) {
        String memberId = AccountHelperUtils.getUserId();
        Request.deleteCar(callback, memberId, carId);
    }


    /**
     * On success the StringDTO result holds the result string from the upload reply.
     */
    public void uploadPhoto(String imageStr, BaseResultCallback<StringDTO> callback) {
        handleRequestPhotoMet(callback, imageStr);
    }

    public void addCar(OkHttpClientManager.ResultCallback callback, CarAddParam bean) {
        Request.addCar(callback,bean);
    }

}
