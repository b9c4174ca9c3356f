/*
 * View contract for showing a list of cities.
 */
package com.milavo.nstlines.view;

import com.milavo.nstlines.Entity.City;

import java.util.List;

public interface IAddressChildView {
    void showAddress(List<City> cityList);
}
