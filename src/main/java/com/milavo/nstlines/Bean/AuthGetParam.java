package com.milavo.nstlines.Bean;

/**
 * 获取认证信息，只需memberId
 */
public class AuthGetParam extends BasePostParam {
}
