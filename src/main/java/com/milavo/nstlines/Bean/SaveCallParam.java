/*
 * Describes a call to a driver. The caller sets the source, fromCode and the driver's number,
 * member id and name. The calling member's id, phone and name are read from AccountHelperUtils
 * when the object is built, and callRole starts as "1". None of those four fields has a setter
 * here, so they keep the values taken at construction.
 */
package com.milavo.nstlines.Bean;

import com.milavo.nstlines.util.AccountHelperUtils;

public class SaveCallParam extends BasePostParam{
    /**
     * 呼叫来源
     */
    String source;

    /**
     * 呼叫接口地址
     */
    String fromCode;

    /**
     * 司机号码
     */
    String s_Mobile;

    /**
     * 司机会员ID
     */
    String b_memberid;

    /**
     * 呼叫角色
     */
    String callRole = "1";

    /**
     * 呼叫人会员Id
     */
    String memberid = AccountHelperUtils.getUserId();

    /**
     * 呼叫人电话
     */
    String e_Mobile = AccountHelperUtils.getMobile();

    /**
     * 呼叫人姓名
     */
    String e_Name = AccountHelperUtils.getRealName();

    /**
     * 司机名称
     */
    String s_Name;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getFromCode() {
        return fromCode;
    }

    public void setFromCode(String fromCode) {
        this.fromCode = fromCode;
    }

    public String getS_Mobile() {
        return s_Mobile;
    }

    public void setS_Mobile(String s_Mobile) {
        this.s_Mobile = s_Mobile;
    }

    public String getB_memberid() {
        return b_memberid;
    }

    public void setB_memberid(String b_memberid) {
        this.b_memberid = b_memberid;
    }

    public String getS_Name() {
        return s_Name;
    }

    public void setS_Name(String s_Name) {
        this.s_Name = s_Name;
    }
}
