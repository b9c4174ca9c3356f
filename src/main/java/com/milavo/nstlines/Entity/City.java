/*
 * One province, city or area, with its name, id, level type and parent. equals compares all four
 * fields null-safely and hashCode hashes the same four, so equal objects get equal hashes and a
 * City can be used as a map key or set member.
 */
package com.milavo.nstlines.Entity;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 省市区，areaID为null表示全区域
 */
public class City implements Serializable {

    private String area;
    private String areaID;
    private String areaType;
    private String father;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        City city = (City) o;
        return eq(area, city.area) && eq(areaID, city.areaID) && eq(areaType, city.areaType) && eq(father, city.father);
    }

    /**
     * Null-safe string compare: two nulls count as equal, so two whole-region entries whose other
     * fields match compare equal.
     */
    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{area, areaID, areaType, father});
    }

    /**
     * Returns the name, or null when area is unset.
     */
    @Override
    public String toString() {
        return area;
    }
}
