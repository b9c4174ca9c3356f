/*
 * Request fields for submitting identity details; each non-null field is sent with the member's id
 * and token.
 */
package com.milavo.nstlines.Bean;

/**
 * 提交认证信息
 */
public class AuthAddParam extends BasePostParam {

    private String realName;
    private String idCard;
    private String memberCarId;
    /**
     * Field names become request keys, so renaming a field renames the parameter.
     */
    private String idCardUrl_z;
    private String idCardUrl_f;

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setMemberCarId(String memberCarId) {
        this.memberCarId = memberCarId;
    }

    public void setIdCardUrl_z(String idCardUrl_z) {
        this.idCardUrl_z = idCardUrl_z;
    }

    public void setIdCardUrl_f(String idCardUrl_f) {
        this.idCardUrl_f = idCardUrl_f;
    }
}
