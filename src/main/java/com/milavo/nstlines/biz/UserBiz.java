/*
 * User account calls: login, logout, mobile update and service-type update, each forwarded to
 * Request with the caller's callback and bean.
 */
package com.milavo.nstlines.biz;

import com.milavo.nstlines.Bean.LoginParam;
import com.milavo.nstlines.Bean.PostParam;
import com.milavo.nstlines.http.Request;
import com.milavo.nstlines.http.callback.BaseResultCallback;

public class UserBiz {

    /**
     * Unlike the other methods, the bean comes before the callback.
     */
    public void login(LoginParam bean, BaseResultCallback callback) {
        Request.postLogin(callback, bean);
    }

    public void logout(BaseResultCallback callback, PostParam bean) {
        Request.postLogout(callback, bean);
    }


    public void updateMobile(BaseResultCallback callback, PostParam bean) {
        Request.updateMobile(callback, bean);
    }

    public void updateServiceType(BaseResultCallback callback, PostParam bean) {
        Request.updateServiceType(callback, bean);
    }
}
