/*
 * Carries four price figures for a listing as strings and returns each unchanged, so any
 * arithmetic on them needs parsing first.
 */
package com.fenronix.spring.api.bean;

public class ListPriceBean {
    private String activity_price;
    private String card_price;
    private String discount;
    private String market_price;

    public String getActivityPrice() {
        return activity_price;
    }
    public String getCardPrice() {
        return card_price;
    }
    public String getDiscount() {
        return discount;
    }
    public String getMarketPrice() {
        return market_price;
    }
}
