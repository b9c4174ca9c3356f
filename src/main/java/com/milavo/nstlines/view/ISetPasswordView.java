/*
 * Supplies two password entries, account and type for setting a password, and receives login
 * success.
 */
package com.milavo.nstlines.view;

import android.content.Context;

import com.milavo.nstlines.Entity.LoginResultEntity;

public interface ISetPasswordView {

    String getPasswordOne();

    String getPasswordAgain();

    String getAccount();

    String getType();

    void onLoginSuccess(LoginResultEntity loginResultEntity);

    Context getContext();

    /**
     * The clear methods let callers reset each entry separately, for example after the two entries
     * differ.
     */
    void clearPasswordOne();

    void clearPasswordAgain();
}
