/*
 * Carries one new mobile number as a public field on top of BasePostParam.
 */
package com.milavo.nstlines.Bean;

public class UpdateMobileParam extends BasePostParam {

    public String mobile;
}
