/*
 * Paged list request; filters left unset stay null and are not sent.
 */
package com.milavo.nstlines.Bean;

/**
 * 订单列表；货源列表另带车型、车长、货源类型（-1为不限）和出发城市
 */
public class OrderListParam extends BasePostParam {

    /**
     * A String here, unlike the int page size in CarListParam.
     */
    private String pageNum;
    private String sourceStatus;
    private String carType;
    private String carLength;
    private String goodsSource;
    /**
     * The key sent is the field name mCity, not the setter's name city.
     */
    private String mCity;

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setSourceStatus(String sourceStatus) {
        this.sourceStatus = sourceStatus;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setGoodsSource(String goodsSource) {
        this.goodsSource = goodsSource;
    }

    public void setCity(String city) {
        this.mCity = city;
    }
}
