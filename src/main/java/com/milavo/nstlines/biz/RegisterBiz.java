/*
 * Registration and password recovery. registerUser, getCode and modifyPassword forward to Request
 * with the caller's callback. findPassword instead builds its own callback, which opens the
 * set-password screen once the code is verified.
 */
package com.milavo.nstlines.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.milavo.nstlines.base.NullEntity;
import com.milavo.nstlines.http.Request;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.presenter.OnRegisterListener;
import com.milavo.nstlines.ui.SetPasswordActivity;

public class RegisterBiz implements IUserRegisterBiz {
    @Override
    public void registerUser(String phone, String code, BaseResultCallback callback) {
        Request.postRegister(callback, phone, code);
    }

    @Override
    public void getCode(String phone,int type, BaseResultCallback callback,Context context) {
        Request.postGetCode(callback, phone,type);
    }

    @Override
    public void findPassword(final String phone, String code, final OnRegisterListener onRegisterListener, final Context context) {
        // Only success is overridden, so errors fall to the default handling in
        // BaseResultCallback.
        Request.postForget(new BaseResultCallback<NullEntity>(context) {
            @Override
            public void onSuccessMet(NullEntity nullEntity) {
                //跳转修改密码界面
                Intent intent = SetPasswordActivity.newIntent(context, phone, "forget");
                // Context must be an Activity: it starts SetPasswordActivity with the phone and
                // the "forget" flag, then is cast and finished, so any other Context throws
                // ClassCastException.
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        }, phone, code);
    }

    /**
     * Sends the same postForget request as findPassword but hands the result to the caller's
     * callback instead of navigating.
     */
    public void modifyPassword(String phone, String code, BaseResultCallback callback, Context context) {
        Request.postForget(callback, phone, code);
    }
}
