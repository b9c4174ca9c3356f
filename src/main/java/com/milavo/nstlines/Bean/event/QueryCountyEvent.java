/*
 * Carries one City in a public final parentCity field fixed at construction.
 */
package com.milavo.nstlines.Bean.event;

import com.milavo.nstlines.Entity.City;

public class QueryCountyEvent {

    public final City parentCity;

    public QueryCountyEvent(City entity) {
        parentCity = entity;
    }
}
