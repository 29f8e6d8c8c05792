/*
 * Describes a given-away spec by quantity and name, while its price getter ignores the stored
 * specs_price.
 */
package com.fenronix.spring.api.bean.v3;

public class ActivityGiveBean {
    private int quantity;
    private String specs_name;
    private String specs_price;

    public int getQuantity() {
        return quantity;
    }

    public String getSpecs_name() {
        return specs_name;
    }

    /**
     * Returns the fixed "0.00" for every instance, so the value held in specs_price is never
     * exposed.
     */
    public String getSpecs_price() {
        //隐藏价格
        return "0.00";
    }

}
