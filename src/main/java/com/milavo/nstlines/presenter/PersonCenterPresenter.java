/*
 * Backs the profile screen. It shows the avatar from the stored icon URL, uploads a new photo as a
 * Base64 string and then saves the returned URL as the member's icon, updates the contact name,
 * and refreshes the stored user info. getUserAvatar creates the UploadInfo that uploadPhoto(File)
 * writes into, so getUserAvatar must run first.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;

import com.milavo.nstlines.Bean.BasePostParam;
import com.milavo.nstlines.Bean.UpdateUserNameParam;
import com.milavo.nstlines.Bean.UploadInfo;
import com.milavo.nstlines.Entity.StringDTO;
import com.milavo.nstlines.Entity.UserInfoEntity;
import com.milavo.nstlines.R;
import com.milavo.nstlines.biz.PersonCenterBiz;
import com.milavo.nstlines.biz.UserCenterBiz;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.util.AccountHelperUtils;
import com.milavo.nstlines.util.BitmapUtils;
import com.milavo.nstlines.view.IPersonCenterView;

import java.io.File;

public class PersonCenterPresenter {
    private final Context context;
    private final IPersonCenterView iView;
    private final PersonCenterBiz personCenterBiz;
    private final UserCenterBiz userCenterBiz;
    /**
     * Created in getUserAvatar and reused by each later upload; it is null before that call.
     */
    private UploadInfo uploadInfo;

    public PersonCenterPresenter(Context context, IPersonCenterView iView) {
        this.context = context;
        this.iView = iView;
        this.personCenterBiz = new PersonCenterBiz();
        this.userCenterBiz = new UserCenterBiz();
    }

    public void getUserAvatar() {
        // Pairs the stored icon URL with the default head-picture resource and hands both to the
        // view.
        uploadInfo = new UploadInfo();
        uploadInfo.setDefaultIconId(R.mipmap.icon_user_headpic);
        uploadInfo.setUrl(AccountHelperUtils.getIconUrl());
        iView.setUserAvatar(uploadInfo);

    }

    public void uploadPhoto(File path) {
        uploadInfo.setLocalFilePath(path);
        uploadPhoto(uploadInfo);
    }

    private void uploadPhoto(final UploadInfo uploadInfo) {
        // The whole image file is read into one Base64 string and sent in a single request.
        String imageStr = BitmapUtils.getImageFileBase64Str(uploadInfo.getLocalFilePath());
        personCenterBiz.uploadPhoto(imageStr, new BaseResultCallback<StringDTO>(context){
            @Override
            public void onSuccessMet(StringDTO stringDTO) {
                // The server's result becomes the new URL and the state is set to 3. A second
                // request then links that URL to the member, so the icon is saved only after both
                // calls succeed.
                uploadInfo.setUrl(stringDTO.getResult());
                uploadInfo.setState(3);
                updateMemberIcon(uploadInfo.getUrl());
            }
        });
    }

    private void updateMemberIcon(String iconUrl) {
        // The member id comes from the signed-in account, not from the view.
        String memberId = AccountHelperUtils.getUserId();
        personCenterBiz.updateMemberIcon(memberId,iconUrl,new BaseResultCallback<StringDTO>(context){
            @Override
            public void onSuccessMet(StringDTO stringDTO) {
                iView.onUpdateMemberIconSuccess();
            }
        });
    }

    public void setContactName(String name) {
        UpdateUserNameParam bean = new UpdateUserNameParam();
        bean.setRealName(name);
        // Only the view is told on success; nothing is stored locally here.
        personCenterBiz.userUpdateName(new BaseResultCallback<StringDTO>(context){
            @Override
            public void onSuccessMet(StringDTO stringDTO) {
                iView.onUpdateContactNameSuccess();
            }
        },bean);
    }

    public void getUserInfo() {
        BasePostParam param = new BasePostParam();
        userCenterBiz.getUserInfo(new BaseResultCallback<UserInfoEntity>(context){
            @Override
            public void onSuccessMet(UserInfoEntity entity) {
                // The response overwrites the stored account through AccountHelperUtils; no view
                // method is called.
                AccountHelperUtils.setUser(entity);
            }
        },param);
    }
}
