/*
 * Holds a province, city and area choice as three City values and passes it between Android
 * components as a Parcelable. The three parts are written to and read from a Parcel as
 * Serializable objects in one fixed order. Equality and hashing compare all three parts, and two
 * missing parts count as matching. So two addresses with the same three parts, including the same
 * missing parts, are equal.
 */
package com.milavo.nstlines.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.milavo.nstlines.Entity.City;
import com.milavo.nstlines.util.CommonUiUtil;

public class HistoryAddress implements Parcelable {
    /**
     * 省市区信息
     */
    private City province, city, area;

    public HistoryAddress() {
    }

    public HistoryAddress(City province, City city, City area) {
        this.province = province;
        this.city = city;
        this.area = area;
    }

    public City getProvince() {
        return province;
    }

    public void setProvince(City province) {
        this.province = province;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public City getArea() {
        return area;
    }

    public void setArea(City area) {
        this.area = area;
    }

    @Override
    public String toString() {
        // Builds the text from all three parts through CommonUiUtil.getAddressDetail, and passes
        // the fields even when some are null.
        return CommonUiUtil.getAddressDetail(province, city, area);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HistoryAddress that = (HistoryAddress) o;

        // Each part must be equal by City.equals or be null on both sides. For example, a
        // province-only address with null city and area equals another province-only address with
        // the same province.
        if (province != null ? !province.equals(that.province) : that.province != null)
            return false;
        if (city != null ? !city.equals(that.city) : that.city != null) return false;
        return area != null ? area.equals(that.area) : that.area == null;

    }

    @Override
    public int hashCode() {
        // Combines the three part hashes with the 31 multiplier and counts a null part as 0, which
        // keeps hashCode consistent with equals.
        int result = province != null ? province.hashCode() : 0;
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (area != null ? area.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep the write order province, city, area the same as the read order in the Parcel
        // constructor, because Parcel values are read back by position.
        dest.writeSerializable(this.province);
        dest.writeSerializable(this.city);
        dest.writeSerializable(this.area);
    }

    protected HistoryAddress(Parcel in) {
        // A part written as null reads back as null, so the cast leaves it null.
        this.province = (City)in.readSerializable();
        this.city = (City)in.readSerializable();
        this.area = (City)in.readSerializable();
    }

    public static final Parcelable.Creator<HistoryAddress> CREATOR = new Parcelable.Creator<HistoryAddress>() {
        @Override
        public HistoryAddress createFromParcel(Parcel source) {
            return new HistoryAddress(source);
        }

        @Override
        public HistoryAddress[] newArray(int size) {
            return new HistoryAddress[size];
        }
    };
}
