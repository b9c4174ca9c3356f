/*
 * Sends the logout request for the settings screen through UserBiz, with an empty base parameter.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;

import com.milavo.nstlines.Bean.BasePostParam;
import com.milavo.nstlines.Entity.StringDTO;
import com.milavo.nstlines.biz.UserBiz;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.view.ISettingView;

public class SettingPresenter {
    private final Context context;
    private final ISettingView iView;
    private final UserBiz userBiz;

    public SettingPresenter(Context context, ISettingView iView) {
        this.context = context;
        this.iView = iView;
        this.userBiz = new UserBiz();
    }

    public void logout() {
        // The success handler is empty: nothing here tells the view or changes the stored account
        // when the request succeeds.
        userBiz.logout(new BaseResultCallback<StringDTO>(context){
            @Override
            public void onSuccessMet(StringDTO stringDTO) {

            }
        },new BasePostParam());
    }
}
