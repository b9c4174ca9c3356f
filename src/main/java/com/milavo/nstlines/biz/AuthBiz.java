/*
 * Groups the verification calls. Photo upload reuses the inherited multipart upload, while the car
 * list, save and fetch calls forward to Request with the caller's callback and param bean.
 */
package com.milavo.nstlines.biz;

import com.milavo.nstlines.Bean.AuthAddParam;
import com.milavo.nstlines.Bean.AuthGetParam;
import com.milavo.nstlines.Bean.CarListParam;
import com.milavo.nstlines.Entity.AuthEntity;
import com.milavo.nstlines.Entity.StringDTO;
import com.milavo.nstlines.http.Request;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.http.util.OkHttpClientManager;

public class AuthBiz extends UploadPhotoBiz {
    /**
     * The parameter order is the reverse of the inherited handleRequestPhotoMet, which takes the
     * callback first.
     */
    public void uploadPhoto(String imageStr, BaseResultCallback<StringDTO> callback) {
        handleRequestPhotoMet(callback, imageStr);
    }

    public void getCarList(OkHttpClientManager.ResultCallback callback, CarListParam bean) {
        Request.getAllCarList(callback, bean);
    }

    public void authSave(BaseResultCallback<StringDTO> callback, AuthAddParam bean) {
        Request.authSave(callback, bean);
    }

    public void authGet(BaseResultCallback<AuthEntity> callback, AuthGetParam bean) {
        Request.authGet(callback, bean);
    }
}
