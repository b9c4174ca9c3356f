/*
 * Login contract with two variants, login and login2, that take the same account, password,
 * listener and Context.
 */
package com.milavo.nstlines.biz;

import android.content.Context;

import com.milavo.nstlines.presenter.OnLoginListener;

public interface IUserBiz {

    void login(String account, String password, OnLoginListener onLoginListener, Context context);

    void login2(String account, String password, OnLoginListener onLoginListener, Context context);
}
