/*
 * Wraps one long set at construction and read through getValue.
 */
package com.fenronix.spring.model;

public class LongValue {
    private long value;

    public LongValue(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
