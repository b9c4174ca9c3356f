/*
 * Immutable pair of a key and a value, both fixed at construction.
 */
package com.milavo.nstlines.Bean;

public class Item {

    private String key;
    private String value;

    public Item(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
