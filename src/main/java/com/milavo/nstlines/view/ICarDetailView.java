/*
 * View contract for showing one car's details.
 */
package com.milavo.nstlines.view;

import com.milavo.nstlines.Entity.CarDetailEntity;

public interface ICarDetailView {
    void showCarDetail(CarDetailEntity carDetailEntity);
}
