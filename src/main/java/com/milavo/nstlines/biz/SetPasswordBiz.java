/*
 * Forwards a set-password request to Request, moving the callback first and passing userId,
 * password and type unchanged.
 */
package com.milavo.nstlines.biz;

import com.milavo.nstlines.http.Request;
import com.milavo.nstlines.http.callback.BaseResultCallback;

public class SetPasswordBiz {
    public void setPassword(String userId,String password,String type, BaseResultCallback callback) {
        Request.postSetPassword(callback,userId,password,type);
    }

}
