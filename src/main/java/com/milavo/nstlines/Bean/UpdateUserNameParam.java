/*
 * Request parameter holding only the new contact name; the value is set through a setter and has
 * no getter here.
 */
package com.milavo.nstlines.Bean;

/**
 * 修改联系人姓名
 */
public class UpdateUserNameParam extends BasePostParam {

    private String realName;

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
