/*
 * Request fields for binding or changing a bank card. Fields left unset stay null and are left out
 * of the request, so a caller sends only what it has set.
 */
package com.milavo.nstlines.Bean;

/**
 * 绑定或修改银行卡
 */
public class BankCardAddParam extends BasePostParam {

    /**
     * Names of these fields are the parameter keys sent to the server, so they must not be
     * renamed.
     */
    private String infoId;
    private String auditStatus;
    private String realName;
    private String idCard;
    private String bankCardNo;
    private String depositBankName;
    private String subBankName;
    /**
     * Province, city and area are sent as ids, not names.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    private String mobile;

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setDepositBankName(String depositBankName) {
        this.depositBankName = depositBankName;
    }

    public void setSubBankName(String subBankName) {
        this.subBankName = subBankName;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
