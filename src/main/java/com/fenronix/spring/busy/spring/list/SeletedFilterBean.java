package com.fenronix.spring.busy.spring.list;

import java.util.ArrayList;

/**
 * Pairs a filter type string with its list of selected values, both set in the constructor.
 */
public class SeletedFilterBean {
    private String type;
    private ArrayList<String> data;

    public SeletedFilterBean(String type, ArrayList<String> data) {
        this.type = type;
        this.data = data;
    }
}
