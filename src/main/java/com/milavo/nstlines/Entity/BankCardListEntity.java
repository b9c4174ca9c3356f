/*
 * One bank card record: holder name and ID number, card number, bank and sub-bank names, mobile,
 * and province, city and area given both as ids and as names. It extends BaseListEntity typed on
 * itself and implements Serializable; every field is a String and reads as null until set.
 */
package com.milavo.nstlines.Entity;

import com.milavo.nstlines.base.BaseListEntity;

import java.io.Serializable;

/**
 * 银行卡信息，depositBankName格式为"银行·卡类型"，auditStatus为"0"表示卡无效
 */
public class BankCardListEntity extends BaseListEntity<BankCardListEntity> implements Serializable {

    /**
     * Java serialization writes these fields; fields declared in BaseListEntity are written only
     * if that class is Serializable as well.
     */
    private String infoId;
    /**
     * Kept as a String, so the invalid-card check is a text compare with "0"; an unset value is
     * null, which is not equal to "0".
     */
    private String auditStatus;
    private String realName;
    private String idCard;
    private String bankCardNo;
    /**
     * Splitting on the middle dot gives the two parts, e.g. "Bank·Debit" yields "Bank" and
     * "Debit"; a value without the dot yields a single part.
     */
    private String depositBankName;
    private String subBankName;
    private String mobile;
    /**
     * Ids and names for the same place are independent fields; setting an id does not change the
     * matching name, so set both together.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    private String provinceName;
    private String cityName;
    private String areaName;

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getDepositBankName() {
        return depositBankName;
    }

    public void setDepositBankName(String depositBankName) {
        this.depositBankName = depositBankName;
    }

    public String getSubBankName() {
        return subBankName;
    }

    public void setSubBankName(String subBankName) {
        this.subBankName = subBankName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Returns this class to match the type argument given to BaseListEntity.
     */
    @Override
    public Class<BankCardListEntity> getObjectImpClass() {
        return BankCardListEntity.class;
    }
}
