/*
 * pageSize is an int, so it is always sent, as "0" when never set.
 */
package com.milavo.nstlines.Bean;

/**
 * 车辆列表，页码默认为1
 */
public class CarListParam extends BasePostParam {

    private int pageSize;

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
