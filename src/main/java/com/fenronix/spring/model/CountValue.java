/*
 * Wraps one int count, set at construction and read through getValue.
 */
package com.fenronix.spring.model;

public class CountValue {
    private int value;

    public CountValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
