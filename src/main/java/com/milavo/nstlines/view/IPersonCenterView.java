/*
 * Reports contact-name and icon updates and sets the avatar from uploads.
 */
package com.milavo.nstlines.view;

import com.milavo.nstlines.Bean.UploadInfo;

public interface IPersonCenterView {
    void onUpdateContactNameSuccess();

    void setUserAvatar(UploadInfo headImgPic);

    void onUpdateMemberIconSuccess();
}
