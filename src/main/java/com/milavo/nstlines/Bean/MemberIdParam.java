package com.milavo.nstlines.Bean;

/**
 * 只需memberId的请求
 */
public class MemberIdParam extends BasePostParam {
}
