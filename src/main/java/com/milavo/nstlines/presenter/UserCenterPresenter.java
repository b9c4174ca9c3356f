/*
 * Supplies the user-center screen with member counts and user info, each from its own request
 * whose success result goes straight to the view.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;

import com.milavo.nstlines.Bean.BasePostParam;
import com.milavo.nstlines.Bean.MemberIdParam;
import com.milavo.nstlines.Entity.MemberCountEntity;
import com.milavo.nstlines.Entity.UserInfoEntity;
import com.milavo.nstlines.biz.AuthBiz;
import com.milavo.nstlines.biz.UserCenterBiz;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.view.IUserCenterView;

public class UserCenterPresenter {
    private final Context context;
    private final IUserCenterView iView;
    private final AuthBiz authBiz;
    private final UserCenterBiz userCenterBiz;

    public UserCenterPresenter(Context context, IUserCenterView iView) {
        this.context = context;
        this.iView = iView;
        this.authBiz = new AuthBiz();
        this.userCenterBiz = new UserCenterBiz();
    }

    public void getMemberCount() {
        // A new MemberIdParam is sent with no fields set here.
        MemberIdParam param = new MemberIdParam();
        BaseResultCallback<MemberCountEntity> callback = new BaseResultCallback<MemberCountEntity>(context) {
            @Override
            public void onSuccessMet(MemberCountEntity memberCountEntity) {
                iView.showMemberCount(memberCountEntity);
            }
        };
        // The count loads quietly, with no progress dialog and no error message.
        callback.setIsShowProgressDialog(false);
        callback.setShowErrorMessage(false);
        userCenterBiz.memberCount(callback,param);
    }

    public void getUserInfo() {
        BasePostParam param = new BasePostParam();
        // Unlike PersonCenterPresenter.getUserInfo, the response goes to the view and is not
        // stored through AccountHelperUtils.
        userCenterBiz.getUserInfo(new BaseResultCallback<UserInfoEntity>(context){
            @Override
            public void onSuccessMet(UserInfoEntity entity) {
                iView.showUserInfo(entity);
            }
        },param );
    }
}
