/*
 * One purchasable spec line of a product: ids, names and picture, prices and money amounts as
 * strings, quantity and stock as ints, and several status flags as strings. The getters and
 * setters only read and write fields, with no conversion or validation, so amounts keep whatever
 * text format they were given. Unlike most other beans here, this one is writable.
 */
package com.fenronix.spring.busy.order.confirm.cart;

public class SpecsBean {

    private String specs_id;
    private String specs_name;
    /**
     * Coupon id attached to this spec; it can be changed through setCoupon_id.
     */
    private String coupon_id;
    private String specs_pic;
    private String product_id;
    private String product_name;
    /**
     * Original price, price, pay money, discount and total are separate strings, and none is
     * derived from another here, so each must be set on its own.
     */
    private String original_price;
    private String price;
    private String pay_money;
    private String discount_money;
    /**
     * buy_number and inventory_number are ints, so a missing value reads as 0 rather than null as
     * the string fields do.
     */
    private int buy_number;
    /**
     * The flag is kept as the raw string; no true/false conversion happens in this class.
     */
    private String is_enjoy_discount;
    private String sale_date;
    private int inventory_number;
    private String show_category;
    private String total_price;
    private String hotel_status;
    private String product_status;

    /**
     * Read-only: no setter exists for buy_number or inventory_number.
     */
    public int getBuy_number() {
        return buy_number;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getDiscount_money() {
        return discount_money;
    }

    public String getHotel_status() {
        return hotel_status;
    }

    public int getInventory_number() {
        return inventory_number;
    }

    public String getIs_enjoy_discount() {
        return is_enjoy_discount;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_status() {
        return product_status;
    }

    public String getSale_date() {
        return sale_date;
    }

    public String getShow_category() {
        return show_category;
    }

    public String getSpecs_id() {
        return specs_id;
    }

    public String getSpecs_name() {
        return specs_name;
    }

    public String getSpecs_pic() {
        return specs_pic;
    }

    public String getTotal_price() {
        return total_price;
    }

    /**
     * Each setter overwrites its field unchecked, so null or empty values are stored as given.
     */
    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setDiscount_money(String discount_money) {
        this.discount_money = discount_money;
    }

    public void setHotel_status(String hotel_status) {
        this.hotel_status = hotel_status;
    }

    public void setIs_enjoy_discount(String is_enjoy_discount) {
        this.is_enjoy_discount = is_enjoy_discount;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_status(String product_status) {
        this.product_status = product_status;
    }

    public void setSale_date(String sale_date) {
        this.sale_date = sale_date;
    }

    public void setShow_category(String show_category) {
        this.show_category = show_category;
    }

    public void setSpecs_id(String specs_id) {
        this.specs_id = specs_id;
    }

    public void setSpecs_name(String specs_name) {
        this.specs_name = specs_name;
    }

    public void setSpecs_pic(String specs_pic) {
        this.specs_pic = specs_pic;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
