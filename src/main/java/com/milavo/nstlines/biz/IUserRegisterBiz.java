/*
 * Registration contract. registerUser and getCode report through a raw BaseResultCallback, while
 * findPassword reports through OnRegisterListener. getCode also passes an int type along with the
 * phone.
 */
package com.milavo.nstlines.biz;

import android.content.Context;

import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.presenter.OnRegisterListener;

public interface IUserRegisterBiz {

    void registerUser(String phone, String code, BaseResultCallback callback);

    void getCode(String phone,int type, BaseResultCallback callback,Context context);

    void findPassword(String phone, String code, OnRegisterListener onRegisterListener, Context context);
}
