/*
 * Holds one int from the constructor and returns it via getValue.
 */
package com.fenronix.spring.model;

public class IntValue {
    private int value;

    public IntValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
