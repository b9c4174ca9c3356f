/*
 * View contract for editing authentication: shows car details, upload items and upload state,
 * handles the no-car case, and toggles submission.
 */
package com.milavo.nstlines.view;

import com.milavo.nstlines.Bean.UploadInfo;
import com.milavo.nstlines.Entity.CarDetailEntity;

import java.util.List;

public interface IAuthEditView {

    void showCarDetail(CarDetailEntity carDetailEntity);

    void showUploadList(List<UploadInfo> uploadInfoList);

    void showUploadState();

    void showNoCar();

    void setSubmitButtonClickable(boolean clickable);
}
