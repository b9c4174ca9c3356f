/*
 * View contract for adding a car: fills car number, type and length, shows uploads and their
 * state, toggles submission, and reports success.
 */
package com.milavo.nstlines.view;

import android.content.Context;

import com.milavo.nstlines.Bean.UploadInfo;

import java.util.List;

public interface ICarAddView {
    void setCarNumber(String carNumber);

    void setCarType(String carType);

    void setCarLength(String carLength);

    void showUploadList(List<UploadInfo> uploadInfoList);

    void showUploadState();

    void setSubmitButtonClickable(boolean clickable);

    void onAddCarSuccess();

    /**
     * Gives callers a Context to use while driving this view.
     */
    Context getContext();
}
