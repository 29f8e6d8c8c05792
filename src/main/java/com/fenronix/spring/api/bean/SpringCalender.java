/*
 * Holds a rule string and a list of option strings, both read-only and null until filled.
 */
package com.fenronix.spring.api.bean;

import java.util.ArrayList;

public class SpringCalender {

    private String rule;
    private ArrayList<String> options;

    public ArrayList<String> getOptions() {
        return options;
    }

    public String getRule() {
        return rule;
    }
}
