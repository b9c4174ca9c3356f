/*
 * Top-level regions split into three lists of City: directly governed cities, provinces and
 * special regions. Each list is null until set, and a complete list needs all three joined.
 */
package com.milavo.nstlines.Entity;

import com.milavo.nstlines.base.BaseEntity;

import java.util.List;

/**
 * 顶级地区：直辖市、省、特别行政区
 */
public class ProvinceEntity extends BaseEntity<ProvinceEntity> {

    private List<City> directlyCity;
    private List<City> province;
    private List<City> region;

    public List<City> getDirectlyCity() {
        return directlyCity;
    }

    public void setDirectlyCity(List<City> directlyCity) {
        this.directlyCity = directlyCity;
    }

    public List<City> getProvince() {
        return province;
    }

    public void setProvince(List<City> province) {
        this.province = province;
    }

    public List<City> getRegion() {
        return region;
    }

    public void setRegion(List<City> region) {
        this.region = region;
    }

    /**
     * Returns this class to match BaseEntity's type argument.
     */
    @Override
    public Class<ProvinceEntity> getObjectImpClass() {
        return ProvinceEntity.class;
    }
}
