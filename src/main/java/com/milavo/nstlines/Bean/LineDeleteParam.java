/*
 * Request naming one saved line by its id.
 */
package com.milavo.nstlines.Bean;

/**
 * 删除常用线路
 */
public class LineDeleteParam extends BasePostParam {

    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
