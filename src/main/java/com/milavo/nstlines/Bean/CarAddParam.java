/*
 * Request fields for adding a vehicle, sent under their field names with member id and token.
 */
package com.milavo.nstlines.Bean;

/**
 * 添加车辆
 */
public class CarAddParam extends BasePostParam {

    private String carNumber;
    private String carType;
    private String carLength;
    /**
     * A plain String; any unit or format is whatever the caller passes.
     */
    private String load;
    private String vehicleUrl;
    /**
     * The image fields hold URLs as strings, not files.
     */
    private String carHeadUrl;
    private String carRearUrl;

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public void setLoad(String load) {
        this.load = load;
    }

    public void setVehicleUrl(String vehicleUrl) {
        this.vehicleUrl = vehicleUrl;
    }

    public void setCarHeadUrl(String carHeadUrl) {
        this.carHeadUrl = carHeadUrl;
    }

    public void setCarRearUrl(String carRearUrl) {
        this.carRearUrl = carRearUrl;
    }
}
