/*
 * Login response holding the member id, token and service type, all strings that stay null until
 * set; getObjectImpClass returns this class for BaseEntity.
 */
package com.milavo.nstlines.Entity;

import com.milavo.nstlines.base.BaseEntity;

/**
 * 登录结果，本地保存在AccountHelperUtils中
 */
public class LoginResultEntity extends BaseEntity<LoginResultEntity> {

    private String memberId;
    private String token;
    private String serviceType;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Returns this class to match BaseEntity's type argument.
     */
    @Override
    public Class<LoginResultEntity> getObjectImpClass() {
        return LoginResultEntity.class;
    }
}
