package com.milavo.nstlines.presenter;

import android.content.Context;

import com.milavo.nstlines.Entity.LoginResultEntity;

/**
 * Reports a LoginResultEntity together with a Context, or a failure with no data.
 */
public interface OnLoginListener {
	
	void loginSuccess(LoginResultEntity baseEntity, Context context);
	
	void loginFailed();
}
