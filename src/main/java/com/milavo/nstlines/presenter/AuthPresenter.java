/*
 * Requests the current real-name verification record through AuthBiz, using an AuthGetParam left
 * at its defaults, and shows it in the view. A null response is ignored, so the view is not told
 * when no record comes back.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;

import com.milavo.nstlines.Bean.AuthGetParam;
import com.milavo.nstlines.Entity.AuthEntity;
import com.milavo.nstlines.biz.AuthBiz;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.view.IAuthView;

/**
 * 实名认证Presenter
 * 
 */
public class AuthPresenter {

    private final Context context;
    private final IAuthView iView;
    private final AuthBiz authBiz;

    public AuthPresenter(Context context, IAuthView iView) {
        this.context = context;
        this.iView = iView;
        authBiz = new AuthBiz();
    }

    public void authGet() {
        AuthGetParam param = new AuthGetParam();
        authBiz.authGet(new BaseResultCallback<AuthEntity>(context) {
            @Override
            public void onSuccessMet(AuthEntity auth) {
                if (auth != null) {
                    iView.showAuthInfo(auth);
                }

            }
        }, param);
    }

}
