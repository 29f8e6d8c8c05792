/*
 * Holds one String value from the constructor and exposes it via getValue.
 */
package com.fenronix.spring.model;

public class TokenValue {
    private String value;

    public TokenValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
