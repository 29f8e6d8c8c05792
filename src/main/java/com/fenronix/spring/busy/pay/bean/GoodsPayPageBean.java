/*
 * Holds the data for a goods payment page: order id, expiry, points, amount to pay, coupons and
 * discount total, the pay channels on offer, and a list of product packages that each group the
 * line items of one hotel. The outer class has getters only, so its fields are filled without
 * setters, while the two nested classes also have setters. Money amounts and counts are kept as
 * strings and handed back unchanged, apart from the line item quantity.
 */
package com.fenronix.spring.busy.pay.bean;

import com.fenronix.spring.api.bean.PayWayBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsPayPageBean {

    private String expire_at;
    private int integral;
    private String order_id;
    /**
     * Pay channels offered for this order, read through getPayChannel, whose name differs from the
     * field's.
     */
    private ArrayList<PayWayBean> pay_channel;
    private String pay_money;
    private String platform_coupon;
    /**
     * One entry per hotel package; it has no initializer, so it stays null until filled.
     */
    private ArrayList<ProductPackage> product_package;
    private String total_discount_amount;

    public String getExpire_at() {
        return expire_at;
    }

    public int getIntegral() {
        return integral;
    }

    public ArrayList<PayWayBean> getPayChannel() {
        return pay_channel;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getPlatform_coupon() {
        return platform_coupon;
    }

    public ArrayList<ProductPackage> getProduct_package() {
        return product_package;
    }

    public String getTotal_discount_amount() {
        return total_discount_amount;
    }

    /**
     * One hotel's share of the order: its id and name, merchant coupon, count, amount to pay and
     * its line items in lives_detail.
     */
    public static class ProductPackage {
        private String hotel_id;
        private String hotel_name;
        private List<LivesDetailBean> lives_detail;
        private String merchant_coupon;
        private String num;
        private String pay_money;

        public String getHotel_id() {
            return hotel_id;
        }

        public String getHotel_name() {
            return hotel_name;
        }

        public List<LivesDetailBean> getLives_detail() {
            return lives_detail;
        }

        public String getMerchant_coupon() {
            return merchant_coupon;
        }

        public String getNum() {
            return num;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

        public void setHotel_name(String hotel_name) {
            this.hotel_name = hotel_name;
        }

        public void setLives_detail(List<LivesDetailBean> lives_detail) {
            this.lives_detail = lives_detail;
        }

        public void setMerchant_coupon(String merchant_coupon) {
            this.merchant_coupon = merchant_coupon;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }
    }

    /**
     * One line item of a package, with product id and name, spec name, quantity and line total.
     */
    public static class LivesDetailBean {
        private String hotel_id;
        private String number;
        private String product_id;
        private String product_name;
        private String specs_name;
        private String total_money;


        public String getHotel_id() {
            return hotel_id;
        }

        /**
         * Prefixes the stored quantity with "x" for display, so "2" gives "x2", and a null
         * quantity gives "xnull" by string concatenation; setNumber stores the bare value.
         */
        public String getNumber() {
            return "x" + number;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getSpecs_name() {
            return specs_name;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setSpecs_name(String specs_name) {
            this.specs_name = specs_name;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }
    }


}
