/*
 * Event carrying a departure place in one of two forms: three City objects when picked from a
 * list, or three plain name strings when they come from location. Each constructor fills only its
 * own three fields and leaves the other three null, so a reader must check which set is present
 * before using it.
 */
package com.milavo.nstlines.Bean.event;

import com.milavo.nstlines.Entity.City;

/**
 * 开始找货：选定的出发地，或定位得到的省市区名称
 */
public class StartFindEvent {

    private City province;
    private City city;
    private City area;
    private String provinceName;
    private String cityName;
    private String areaName;

    public StartFindEvent(City province, City city, City area) {
        this.province = province;
        this.city = city;
        this.area = area;
    }

    /**
     * Calling either constructor with three bare nulls does not compile, because both overloads
     * match; cast the arguments to City or to String to pick one.
     */
    public StartFindEvent(String provinceName, String cityName, String areaName) {
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.areaName = areaName;
    }

    public City getProvince() {
        return province;
    }

    public City getCity() {
        return city;
    }

    public City getArea() {
        return area;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }
}
