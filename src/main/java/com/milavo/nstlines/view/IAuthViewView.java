/*
 * View contract that only shows a list of upload items.
 */
package com.milavo.nstlines.view;

import com.milavo.nstlines.Bean.UploadInfo;

import java.util.List;

public interface IAuthViewView {
    void showUploadList(List<UploadInfo> uploadInfoList);
}
