/*
 * Certification data for a driver and one vehicle: real name and ID number, the vehicle id and
 * plate, five image urls and the audit result with its opinion text. It extends BaseEntity with
 * itself as the type argument, and getObjectImpClass returns that same class.
 */
package com.milavo.nstlines.Entity;

import com.milavo.nstlines.base.BaseEntity;

/**
 * 认证信息，cerStatus: 0审核中 1通过 2未通过
 */
public class AuthEntity extends BaseEntity<AuthEntity> {

    private String realName;
    private String idCard;
    private String auditOpinion;
    private String carId;
    private String carNumber;
    private String vehicleUrl;
    private String carHeadUrl;
    private String carRearUrl;
    /**
     * The two ID-card image urls are separate string fields, told apart only by the _z and _f
     * suffixes; each is null until set.
     */
    private String idCardUrl_z;
    private String idCardUrl_f;
    /**
     * An int, so a response without this value reads as 0, which is the same number as the
     * under-review status and cannot be told apart from it.
     */
    private int cerStatus;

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

    public String getAuditOpinion() {
        return auditOpinion;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getVehicleUrl() {
        return vehicleUrl;
    }

    public void setVehicleUrl(String vehicleUrl) {
        this.vehicleUrl = vehicleUrl;
    }

    public String getCarHeadUrl() {
        return carHeadUrl;
    }

    public void setCarHeadUrl(String carHeadUrl) {
        this.carHeadUrl = carHeadUrl;
    }

    public String getCarRearUrl() {
        return carRearUrl;
    }

    public void setCarRearUrl(String carRearUrl) {
        this.carRearUrl = carRearUrl;
    }

    public String getIdCardUrl_z() {
        return idCardUrl_z;
    }

    public void setIdCardUrl_z(String idCardUrl_z) {
        this.idCardUrl_z = idCardUrl_z;
    }

    public String getIdCardUrl_f() {
        return idCardUrl_f;
    }

    public void setIdCardUrl_f(String idCardUrl_f) {
        this.idCardUrl_f = idCardUrl_f;
    }

    public int getCerStatus() {
        return cerStatus;
    }

    public void setCerStatus(int cerStatus) {
        this.cerStatus = cerStatus;
    }

    /**
     * Returns the class literal that matches the generic argument given to BaseEntity; the
     * Class<AuthEntity> return type makes the compiler reject any other class here, and a new
     * subclass should follow the same pattern with its own class.
     */
    @Override
    public Class<AuthEntity> getObjectImpClass() {
        return AuthEntity.class;
    }
}
