/*
 * One vehicle as a list item: id, plate number, type text, length and load, and three photo urls,
 * all held as strings that read as null until set. toString returns the plate number, so anything
 * that renders items through toString shows the plate.
 */
package com.milavo.nstlines.Entity;

/**
 * 车辆列表项
 */
public class Car {

    private String id;
    private String carNumber;
    private String carTypeStr;
    /**
     * Length and load are kept as text as received, not as parsed numbers, so numeric comparisons
     * need a parse first.
     */
    private String carLength;
    private String load;
    private String vehicleUrl;
    private String carHeadUrl;
    private String carRearUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getCarTypeStr() {
        return carTypeStr;
    }

    public void setCarTypeStr(String carTypeStr) {
        this.carTypeStr = carTypeStr;
    }

    public String getCarLength() {
        return carLength;
    }

    public void setCarLength(String carLength) {
        this.carLength = carLength;
    }

    public String getLoad() {
        return load;
    }

    public void setLoad(String load) {
        this.load = load;
    }

    public String getVehicleUrl() {
        return vehicleUrl;
    }

    public void setVehicleUrl(String vehicleUrl) {
        this.vehicleUrl = vehicleUrl;
    }

    public String getCarHeadUrl() {
        return carHeadUrl;
    }

    public void setCarHeadUrl(String carHeadUrl) {
        this.carHeadUrl = carHeadUrl;
    }

    public String getCarRearUrl() {
        return carRearUrl;
    }

    public void setCarRearUrl(String carRearUrl) {
        this.carRearUrl = carRearUrl;
    }

    /**
     * Returns null when carNumber was never set.
     */
    @Override
    public String toString() {
        return carNumber;
    }
}
