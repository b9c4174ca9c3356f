/*
 * View contract for showing the deposit bank name and toggling submission.
 */
package com.milavo.nstlines.view;

public interface IBankCardEditView {
    void showDepositBankName(String bankName);

    void setSubmitButtonClickable(boolean clickable);
}
