/*
 * View contract for showing bank cards or the no-card case.
 */
package com.milavo.nstlines.view;

import com.milavo.nstlines.Entity.BankCardListEntity;

public interface IBankCardView {
    void showBankCard(BankCardListEntity bankCardListEntity);

    void onNoBankCard();
}
