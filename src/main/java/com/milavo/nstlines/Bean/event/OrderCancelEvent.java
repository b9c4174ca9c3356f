/*
 * Carries no data: only a public no-argument constructor, and no fields.
 */
package com.milavo.nstlines.Bean.event;

public class OrderCancelEvent {

    public OrderCancelEvent() {
    }
}
