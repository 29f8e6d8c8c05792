/*
 * Plain data holder for one suit line. Every field has a matching getter and setter that store and
 * return it unchanged, with no validation, defaults or derived values.
 */
package com.fenronix.spring.busy.order.confirm.activity.bean;

public class SuitBean {
    private String activity_id;
    /**
     * Money amounts (the activity, buy and market prices, the subtotal and the unit_* figures) are
     * held as String, so any arithmetic needs parsing first, and a missing value stays null rather
     * than becoming zero.
     */
    private String activity_price;
    private String bind_suit_id;
    private String buy_price;
    private String market_price;
    private String name;
    /**
     * pft_type, quantity and unit_give_integral are primitive ints, so an absent value reads as 0,
     * not null.
     */
    private int pft_type;
    private int quantity;
    /**
     * suit_id is the same key name that SelectSkuEntry carries; bind_suit_id is a separate field,
     * and nothing here links the two.
     */
    private String suit_id;
    private String suit_subtotal;
    private String third_id;
    private String third_type;
    private String unit_coupon_pay_money;
    private int unit_give_integral;
    private String unit_pay_money;
    private String unit_total_money;

    public String getActivity_id() {
        return activity_id;
    }

    public String getActivity_price() {
        return activity_price;
    }

    public String getBind_suit_id() {
        return bind_suit_id;
    }

    public String getBuy_price() {
        return buy_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getName() {
        return name;
    }

    public int getPft_type() {
        return pft_type;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSuit_id() {
        return suit_id;
    }

    public String getSuit_subtotal() {
        return suit_subtotal;
    }

    public String getThird_id() {
        return third_id;
    }

    public String getThird_type() {
        return third_type;
    }

    public String getUnit_coupon_pay_money() {
        return unit_coupon_pay_money;
    }

    public int getUnit_give_integral() {
        return unit_give_integral;
    }

    public String getUnit_pay_money() {
        return unit_pay_money;
    }

    public String getUnit_total_money() {
        return unit_total_money;
    }

    /**
     * Setters accept any value, including null for the strings and negatives for the int fields,
     * and nothing keeps quantity consistent with the subtotal or the unit amounts.
     */
    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setActivity_price(String activity_price) {
        this.activity_price = activity_price;
    }

    public void setBind_suit_id(String bind_suit_id) {
        this.bind_suit_id = bind_suit_id;
    }

    public void setBuy_price(String buy_price) {
        this.buy_price = buy_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPft_type(int pft_type) {
        this.pft_type = pft_type;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSuit_id(String suit_id) {
        this.suit_id = suit_id;
    }

    public void setSuit_subtotal(String suit_subtotal) {
        this.suit_subtotal = suit_subtotal;
    }

    public void setThird_id(String third_id) {
        this.third_id = third_id;
    }

    public void setThird_type(String third_type) {
        this.third_type = third_type;
    }

    public void setUnit_coupon_pay_money(String unit_coupon_pay_money) {
        this.unit_coupon_pay_money = unit_coupon_pay_money;
    }

    public void setUnit_give_integral(int unit_give_integral) {
        this.unit_give_integral = unit_give_integral;
    }

    public void setUnit_pay_money(String unit_pay_money) {
        this.unit_pay_money = unit_pay_money;
    }

    public void setUnit_total_money(String unit_total_money) {
        this.unit_total_money = unit_total_money;
    }
}
