/*
 * View contract for a verification-code countdown and its outcomes.
 */
package com.milavo.nstlines.view;

public interface ICodeView {
    void updateCountDown(int countDown);

    void onGetCodeError();

    /**
     * Receives the account whose code passed verification.
     */
    void onVerifyCodeSuccess(String account);

    void onVerifyCodeError();

    void startCountDown(int countDown);

    void stopCountDown();
}
