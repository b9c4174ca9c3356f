package com.milavo.nstlines.view;

import com.milavo.nstlines.Entity.AuthEntity;

/**
 * View contract for showing loaded authentication information.
 */
public interface IAuthView {
    void showAuthInfo(AuthEntity authEntity);
}
