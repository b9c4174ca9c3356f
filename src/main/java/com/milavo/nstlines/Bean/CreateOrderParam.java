/*
 * Request fields for taking an order, linking a source, a car and the shipper's member id.
 */
package com.milavo.nstlines.Bean;

/**
 * 接单
 */
public class CreateOrderParam extends BasePostParam {

    private String sourceId;
    private String carId;
    /**
     * A different member from the memberId that the base class fills in.
     */
    private String shipperMemberId;

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setShipperMemberId(String shipperMemberId) {
        this.shipperMemberId = shipperMemberId;
    }
}
