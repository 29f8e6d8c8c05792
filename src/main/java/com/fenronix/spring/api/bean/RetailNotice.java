package com.fenronix.spring.api.bean;

/**
 * A line of the retail centre's ticker: who just earned how much commission.
 */
public class RetailNotice {
    private String name;
    private String price;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
