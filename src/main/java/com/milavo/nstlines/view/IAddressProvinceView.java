/*
 * View contract for showing one province entity result.
 */
package com.milavo.nstlines.view;

import com.milavo.nstlines.Entity.ProvinceEntity;

public interface IAddressProvinceView {
    void showAddress(ProvinceEntity provinceEntity);
}
