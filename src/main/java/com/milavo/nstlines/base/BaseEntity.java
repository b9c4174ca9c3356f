/*
 * Serializable envelope for single-object responses, filled field by field by
 * OkHttpClientManager.parse. The class a subclass returns from getObjectImpClass decides whether
 * parse drops the result (Object), turns it into text (String) or keeps it as parsed.
 */
package com.milavo.nstlines.base;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 接口返回的数据 {code, msg, result}；getObjectImpClass给出result要解析成的类
 */
public abstract class BaseEntity<T> implements Serializable {

    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public abstract Class<T> getObjectImpClass();

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
