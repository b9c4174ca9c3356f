/*
 * Validates a new password typed twice, sends it to the server with the account and type read from
 * the view, and then acts on fromType. For "register" or "forget" it logs in with the same account
 * and password: it builds a LoginParam with the device token, stores the returned login info
 * through AccountHelperUtils, asks AppManager to finish RegisterActivity and LoginActivity, and
 * passes the result to the view. For any other fromType it casts the constructor's context to
 * Activity and finishes it, so that context must be an Activity.
 */
package com.milavo.nstlines.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.milavo.nstlines.Bean.LoginParam;
import com.milavo.nstlines.Entity.LoginResultEntity;
import com.milavo.nstlines.Entity.StringDTO;
import com.milavo.nstlines.app.AppManager;
import com.milavo.nstlines.biz.SetPasswordBiz;
import com.milavo.nstlines.biz.UserBiz;
import com.milavo.nstlines.biz.UserCenterBiz;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.ui.LoginActivity;
import com.milavo.nstlines.ui.RegisterActivity;
import com.milavo.nstlines.util.AccountHelperUtils;
import com.milavo.nstlines.util.ToastUtils;
import com.milavo.nstlines.util.UmengUtil;
import com.milavo.nstlines.view.ISetPasswordView;

public class ForgetPasswordPresenter {

	
	private ISetPasswordView iSetPasswordView = null;
	private SetPasswordBiz setPasswordBiz = null;
	private UserBiz userBiz = null;
	private String type = "";
	private final UserCenterBiz userCenterBiz;
	private final String fromType;
	private final Context context;

	
	public  ForgetPasswordPresenter (ISetPasswordView iSetPasswordView , Context context,String type, String fromType){
		this.iSetPasswordView = iSetPasswordView;
		this.context = context;
		this.type = type;
		this.fromType = fromType;
		setPasswordBiz = new SetPasswordBiz ();
		userBiz = new UserBiz();
		userCenterBiz = new UserCenterBiz();
	}
	
	public void setPassword() {
		boolean isInputRight = true;
		// The length check runs first, so a pair that is both too short and different gets only
		// the length message. Each entry needs at least 6 characters, so "12345" fails here.
		if (iSetPasswordView.getPasswordOne().length() < 6 || iSetPasswordView.getPasswordAgain().length() < 6){
			isInputRight = false;
			Toast.makeText(iSetPasswordView.getContext(), "密码不能少于6位", Toast.LENGTH_SHORT).show();
		}else if (!TextUtils.equals(iSetPasswordView.getPasswordOne(), iSetPasswordView.getPasswordAgain())) {
			isInputRight = false;
			Toast.makeText(iSetPasswordView.getContext(), "请确保密码输入一致", Toast.LENGTH_SHORT).show();
		}
		// After either failure both fields are cleared, so the user retypes the whole pair.
		if(!isInputRight){
			iSetPasswordView.clearPasswordAgain();
			iSetPasswordView.clearPasswordOne();
		}else{
			// This branch runs only when both entries match and have at least 6 characters, so
			// sending getPasswordAgain is the same as sending the first entry. The type sent is
			// read from the view here.
			setPasswordBiz.setPassword(iSetPasswordView.getAccount(), iSetPasswordView.getPasswordAgain(),iSetPasswordView.getType(),new BaseResultCallback<StringDTO>(iSetPasswordView.getContext()){

				@Override
				public void onSuccessMet(StringDTO response) {
					// The literal is compared first, so a null fromType falls through to the last
					// branch.
					if ("register".equals(fromType)){
						ToastUtils.showCustomToast(iSetPasswordView.getContext(), "注册成功!");
						// Logs in with the account and the password that was just saved.
						loginAutoMet(iSetPasswordView.getAccount(), iSetPasswordView.getPasswordAgain());
					}else if ("forget".equals(fromType)){
						ToastUtils.showCustomToast(iSetPasswordView.getContext(), "设置成功!");
						loginAutoMet(iSetPasswordView.getAccount(), iSetPasswordView.getPasswordAgain());
					}else{
						ToastUtils.showCustomToast(iSetPasswordView.getContext(), "设置成功!");
						((Activity) context).finish();
					}
				}
			});
		}
	}
	
	

	/**
	 * 注册成功后自动登陆
	 */
	private void loginAutoMet(String account, String password) {
		toLogin(account, password);
	}
	
	/**
	 * 登陆
	 */
	private void toLogin(final String account,final String password) {
		// The device token is sent with the login request as deviceTokens and is also written to
		// the log.
		String device_token = UmengUtil.getDeviceToken(context);
		LogUtils.e("device_token",device_token);
		final LoginParam param = new LoginParam();
		param.setAccount(account);
		param.setPassword(password);
		param.setDeviceTokens(device_token);
		userBiz.login(param, new BaseResultCallback<LoginResultEntity>(context) {

			@Override
			public void onSuccessMet(LoginResultEntity loginResult) {
				// The account and login result are stored before the activities are finished and
				// before the view hears of the success.
				AccountHelperUtils.setAccount(account);
				AccountHelperUtils.setLoginInfo(loginResult);
				AppManager.getAppManager().finishActivity(RegisterActivity.class);
				AppManager.getAppManager().finishActivity(LoginActivity.class);
				iSetPasswordView.onLoginSuccess(loginResult);
			}
		});
	}

	
	
	
	
	
}
