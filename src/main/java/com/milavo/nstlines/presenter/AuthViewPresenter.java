/*
 * Shows an existing verification record by reusing AuthEditPresenter.initUploadList to build the
 * same two ID card photo slots. The slots are prefilled with the record's URLs when the record is
 * non-null and are passed to the view, with no upload or submit flow.
 */
package com.milavo.nstlines.presenter;

import android.content.Context;

import com.milavo.nstlines.Bean.UploadInfo;
import com.milavo.nstlines.Entity.AuthEntity;
import com.milavo.nstlines.view.IAuthViewView;

import java.util.List;

public class AuthViewPresenter {
    private final Context context;
    private final IAuthViewView iView;

    public AuthViewPresenter(Context context, IAuthViewView iAuthViewView) {
        this.context = context;
        this.iView = iAuthViewView;
    }

    public void getUploadList(AuthEntity auth) {
        List<UploadInfo> uploadInfos = AuthEditPresenter.initUploadList(auth);
        iView.showUploadList(uploadInfos);
    }
}
