/*
 * Login request; the password is stored only in hashed form.
 */
package com.milavo.nstlines.Bean;

import com.milavo.nstlines.util.MD5Util;

/**
 * 登录，密码和设置密码时一样以MD5发送
 */
public class LoginParam extends BasePostParam {

    private String account;
    private String password;
    private String deviceTokens;

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Hashes the password with a fixed suffix appended, so the plain password is never kept in the
     * object.
     */
    public void setPassword(String password) {
        this.password = MD5Util.MD5(password + "YOUR_MD5_SALT");
    }

    public void setDeviceTokens(String deviceTokens) {
        this.deviceTokens = deviceTokens;
    }
}
