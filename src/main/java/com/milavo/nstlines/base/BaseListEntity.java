/*
 * List-response envelope alongside BaseEntity but not a subclass of it. OkHttpClientManager.parse
 * tells the two apart with instanceof. Unlike BaseEntity, it does not implement Serializable.
 */
package com.milavo.nstlines.base;

import com.alibaba.fastjson.JSON;

/**
 * 返回列表的接口数据 {code, msg, result}；result保持为JSON数组，按getObjectImpClass解析成列表
 */
public abstract class BaseListEntity<T> {

    private int code;
    private String msg;
    /**
     * Typed as Object because parse stores the raw parsed value here unchanged. Turning it into a
     * list of the getObjectImpClass type is left to the caller.
     */
    private Object result;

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

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public abstract Class<T> getObjectImpClass();

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
