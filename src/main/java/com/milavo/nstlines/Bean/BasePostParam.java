/*
 * Turns a request object into form parameters by serialising it to JSON with Gson and reading that
 * back as a string map.
 */
package com.milavo.nstlines.Bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.milavo.nstlines.util.AccountHelperUtils;

import java.util.Map;

/**
 * 请求参数的基类，带上当前登录会员的memberId和token，所以要在登录后创建。
 * getParam把对象自身及父类的字段（任意可见性，跳过null和static）按字段名转成参数。
 */
public class BasePostParam implements PostParam {

    /**
     * Read once when the object is built; setMemberId overrides it afterwards.
     */
    private String memberId = AccountHelperUtils.getUserId();
    private String token = AccountHelperUtils.getUserToken();

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public Map<String, String> getParam() {
        Gson gson = new Gson();
        // Non-string fields come back as strings, for example an int pageSize of 20 becomes "20".
        return gson.fromJson(gson.toJson(this), new TypeToken<Map<String, String>>() {
        }.getType());
    }
}
