/*
 * Member profile record that inherits the response envelope from BaseEntity and adds plain profile
 * fields, each with a getter and setter and no checks of its own.
 */
package com.milavo.nstlines.Entity;

import com.milavo.nstlines.base.BaseEntity;

/**
 * 会员信息，cerStatus: 0未认证 1等待审核 2认证通过 3认证未通过
 */
public class UserInfoEntity extends BaseEntity<UserInfoEntity> {

    private String userName;
    private String realName;
    private String iconUrl;
    private String mobile;
    private String serviceType;
    private String regtype;
    /**
     * Stays 0 until a value is set, which is the uncertified state in the status codes above.
     */
    private int cerStatus;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getRegtype() {
        return regtype;
    }

    public void setRegtype(String regtype) {
        this.regtype = regtype;
    }

    public int getCerStatus() {
        return cerStatus;
    }

    public void setCerStatus(int cerStatus) {
        this.cerStatus = cerStatus;
    }

    @Override
    public Class<UserInfoEntity> getObjectImpClass() {
        // Because this is neither Object.class nor String.class, OkHttpClientManager.parse stores
        // the result value exactly as fastjson parsed it.
        return UserInfoEntity.class;
    }
}
