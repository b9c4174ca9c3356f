/*
 * Receives the loaded LineListEntity, or the exception that ended the load.
 */
package com.milavo.nstlines.presenter;

import com.milavo.nstlines.Entity.LineListEntity;

public interface OnGetUsualLineListener {
    void success(LineListEntity bean);

    void error(Exception e);
}
