package com.milavo.nstlines.Bean;

/**
 * 订单列表
 */
public class OrderListParam extends BasePostParam {

    private String pageNum;
    private String sourceStatus;

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setSourceStatus(String sourceStatus) {
        this.sourceStatus = sourceStatus;
    }
}
