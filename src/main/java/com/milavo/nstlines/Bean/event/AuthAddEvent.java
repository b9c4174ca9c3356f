/*
 * Empty class with no fields or methods; an instance carries no data.
 */
package com.milavo.nstlines.Bean.event;

public class AuthAddEvent {
}
