/*
 * Pairs a text string with an enabled flag, both set at construction and read through getText and
 * isEnabled.
 */
package com.fenronix.spring.model;

public class TextToggle {
    private String text;
    private boolean enabled;

    public TextToggle(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }

    public String getText() {
        return text;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
