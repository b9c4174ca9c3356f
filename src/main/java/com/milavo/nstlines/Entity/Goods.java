package com.milavo.nstlines.Entity;

/**
 * Empty class with no fields or methods.
 */
public class Goods {
}
