/*
 * Wraps one boolean set at construction and read through getValue.
 */
package com.fenronix.spring.model;

public class FlagValue {
    private boolean value;

    public FlagValue(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
