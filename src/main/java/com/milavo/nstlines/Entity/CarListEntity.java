/*
 * One page of vehicles in which each record is a Car.
 */
package com.milavo.nstlines.Entity;

public class CarListEntity extends PageListEntity<Car, CarListEntity> {

    @Override
    public Class<CarListEntity> getObjectImpClass() {
        return CarListEntity.class;
    }
}
