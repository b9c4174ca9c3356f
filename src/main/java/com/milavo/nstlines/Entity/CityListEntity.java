/*
 * Holds one area record as four independent strings, each with a plain getter and setter and no
 * checks. It extends BaseListEntity parameterized on itself, and its one override reports its own
 * concrete class.
 */
package com.milavo.nstlines.Entity;

import com.milavo.nstlines.base.BaseListEntity;

/**
 * 查询地址列表的实体
 */

public class CityListEntity extends BaseListEntity<CityListEntity> {

    private String area;
    private String areaID;
    private String areaType;
    private String father;

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getArea() {
        return area;
    }

    public String getAreaID() {
        return areaID;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public String getFather() {
        return father;
    }

    public void setFather(String father) {
        this.father = father;
    }

    /**
     * Returns CityListEntity.class, naming this subclass to any BaseListEntity code that asks for
     * the concrete type; a subclass must override it again to report itself.
     */
    @Override
    public Class getObjectImpClass() {
        return CityListEntity.class;
    }
}
