/*
 * Single-field result giving a bank type string, with getObjectImpClass returning this class to
 * match BaseEntity's type argument.
 */
package com.milavo.nstlines.Entity;

import com.milavo.nstlines.base.BaseEntity;

public class BankTypeEntity extends BaseEntity<BankTypeEntity> {

    private String bankType;

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    @Override
    public Class<BankTypeEntity> getObjectImpClass() {
        return BankTypeEntity.class;
    }
}
