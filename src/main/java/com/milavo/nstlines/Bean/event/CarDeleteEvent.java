/*
 * Carries one Car reference in a public final field fixed at construction.
 */
package com.milavo.nstlines.Bean.event;

import com.milavo.nstlines.Entity.Car;

public class CarDeleteEvent {
    public final Car car;

    public CarDeleteEvent(Car car) {
        this.car = car;
    }
}
