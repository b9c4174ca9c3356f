/*
 * Supplies a Context, phone and code input, and receives registration failure.
 */
package com.milavo.nstlines.view;

import android.content.Context;

public interface IRegisterView {

    Context getContext();

    /*
    * 获取手机号
    * */
    String getRegisterPhone();

    /*
    * 获取验证码
    * */
    String getRegisterCode();

    /*
    * 注册失败
    * */
    void onRegisterError();

}
