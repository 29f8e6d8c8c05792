/*
 * Holds one String from the constructor and exposes it through getValue.
 */
package com.fenronix.spring.model;

public class LabelValue {
    private String value;

    public LabelValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
