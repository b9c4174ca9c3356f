/*
 * Sends a login request built from the view's account and password plus the push device token from
 * UmengUtil, then passes the result back to the view. The request goes through UserBiz with a
 * BaseResultCallback. On success the account and the login result are stored through
 * AccountHelperUtils before the view is notified. Only onSuccessMet is overridden, so any failure
 * is handled by BaseResultCallback's default behaviour.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.milavo.nstlines.Bean.LoginParam;
import com.milavo.nstlines.Entity.LoginResultEntity;
import com.milavo.nstlines.biz.UserBiz;
import com.milavo.nstlines.biz.UserCenterBiz;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.util.AccountHelperUtils;
import com.milavo.nstlines.util.UmengUtil;
import com.milavo.nstlines.view.IUserLoginView;

public class UserLoginPresenter {

    /**
     * The view is both where the credentials are read from and where the success result is
     * delivered.
     */
    private IUserLoginView userLoginView ;

    private UserBiz userBiz ;

    private final UserCenterBiz userCenterBiz;

    private final Context context;


    public UserLoginPresenter(IUserLoginView userLoginView ,Context context) {
        this.userLoginView = userLoginView ;
        this.context = context;
        userBiz = new UserBiz() ;
        userCenterBiz = new UserCenterBiz();
    }

    public void login(){
        // Both values are read once, before the asynchronous call, and are captured as finals by
        // the callback below.
        final String account = userLoginView.getUserName();
        final String password = userLoginView.getPassword();

        // The token is fetched again on each login rather than cached, so it is sent with the
        // value UmengUtil reports at that moment.
        String device_token = UmengUtil.getDeviceToken(context);
        LogUtils.e("device_token",device_token);

        final LoginParam param = new LoginParam();
        param.setAccount(account);
        param.setPassword(password);
        param.setDeviceTokens(device_token);
        // The account that was sent is stored on success, even if the field was edited meanwhile.
        userBiz.login(param, new BaseResultCallback<LoginResultEntity>(context) {
            @Override
            public void onSuccessMet(LoginResultEntity loginResult) {
                AccountHelperUtils.setAccount(account);
                // Account and login info are saved before the view is notified, so a success
                // handler in the view can already read them through AccountHelperUtils.
                AccountHelperUtils.setLoginInfo(loginResult);
                userLoginView.onLoginSuccess(loginResult);
            }
        });
    }
}
