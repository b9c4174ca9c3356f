/*
 * Supplies login credentials and a Context, and receives login success, failure or navigation to
 * the main screen.
 */
package com.milavo.nstlines.view;

import android.content.Context;

import com.milavo.nstlines.Bean.User;
import com.milavo.nstlines.Entity.LoginResultEntity;

/*
* 用户登录界面
* */
public interface IUserLoginView {
    String getUserName();

    String getPassword();

    void onLoginSuccess(LoginResultEntity loginResultEntity);

    Context getContext();

    void showFailedError();

    void toMainActivity(User user);
}
