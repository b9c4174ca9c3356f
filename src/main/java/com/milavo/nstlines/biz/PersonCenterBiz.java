/*
 * Profile editing for the member: photo upload via the inherited multipart upload, then icon and
 * name updates sent straight to Request.
 */
package com.milavo.nstlines.biz;

import com.milavo.nstlines.Bean.BasePostParam;
import com.milavo.nstlines.Entity.StringDTO;
import com.milavo.nstlines.http.Request;
import com.milavo.nstlines.http.callback.BaseResultCallback;
import com.milavo.nstlines.http.util.OkHttpClientManager;

public class PersonCenterBiz extends UploadPhotoBiz {

    /**
     * On success the StringDTO result carries the string returned by the upload reply.
     */
    public void uploadPhoto(String imageStr, BaseResultCallback<StringDTO> callback) {
        handleRequestPhotoMet(callback, imageStr);
    }

    /**
     * Unlike the other methods, the ids come first and the callback comes last.
     */
    public void updateMemberIcon(String memberId, String iconUrl, OkHttpClientManager.ResultCallback callback) {
        Request.updateMemberIcon(memberId, iconUrl, callback);
    }

    public void userUpdateName(OkHttpClientManager.ResultCallback callback, BasePostParam bean) {
        Request.userUpdateName(callback,bean);
    }
}
