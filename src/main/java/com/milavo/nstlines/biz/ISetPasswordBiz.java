/*
 * Contract for setting a phone account's password; the outcome goes to OnSetPasswordListener, and
 * a Context is passed along for the request.
 */
package com.milavo.nstlines.biz;

import android.content.Context;

import com.milavo.nstlines.presenter.OnSetPasswordListener;

public interface ISetPasswordBiz {

    void setPassword(String phone,String password,String from, OnSetPasswordListener onSetPasswordListener, Context context);
}
