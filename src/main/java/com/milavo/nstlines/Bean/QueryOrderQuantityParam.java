/*
 * Request parameter carrying the single id of the goods source whose order quantity is checked.
 */
package com.milavo.nstlines.Bean;

/**
 * 查询货源是否还能接单
 */
public class QueryOrderQuantityParam extends BasePostParam {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
