package com.milavo.nstlines.Bean;

/**
 * 登录用户，目前没有字段
 */
public class User {
}
