package com.milavo.nstlines.presenter;

import com.milavo.nstlines.Entity.PageEntity;

/**
 * LoadPresenter's listener: onBefore and onAfter bracket a request, which ends in success or
 * error.
 */
public interface OnListLoadListener {
    void onBefore();

    void onAfter();

    void success(PageEntity bean);

    void error(Exception e);
}
