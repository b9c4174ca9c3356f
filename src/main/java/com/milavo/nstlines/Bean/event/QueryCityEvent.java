/*
 * Carries one City in a public final parentCity field fixed at construction.
 */
package com.milavo.nstlines.Bean.event;

import com.milavo.nstlines.Entity.City;

public class QueryCityEvent {

    public final City parentCity;

    public QueryCityEvent(City entity) {
        parentCity = entity;
    }
}
