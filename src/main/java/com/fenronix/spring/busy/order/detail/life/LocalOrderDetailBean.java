/*
 * Response model for one local-life order, received by LocalOrderDetailPresenter.loadDetail. It
 * adds the goods list, contact name and phone to the shared order fields of OrderDetailBaseBean.
 * Every Goods value is held as a String, including prices, counts and status codes, so readers
 * either parse them or print them as given.
 */
package com.fenronix.spring.busy.order.detail.life;

import com.fenronix.spring.busy.order.detail.OrderDetailBaseBean;

import java.util.ArrayList;

public class LocalOrderDetailBean extends OrderDetailBaseBean {

    /**
     * May be null or empty; LocalOrderGoodsBinder checks both before it inflates one entry per
     * element.
     */
    private ArrayList<Goods> goods_list;
    /**
     * phone and link_name each produce a contact row in buildItems, but only when the value is not
     * empty.
     */
    private String phone;
    private String link_name;

    public ArrayList<Goods> getGoodsList() {
        return goods_list;
    }

    public String getLinkName() {
        return link_name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * One purchased item of the order, with snake_case accessors that mirror the field names. The
     * goods binder reads the picture, product name, spec name, spec price, count and hotel id.
     */
    public static class Goods {
        /**
         * coupon_id and coupon_pay_money describe a coupon per item. The price row instead reads
         * its coupon amount from the order object.
         */
        private String coupon_id;
        private String coupon_pay_money;
        private String create_at;
        private String give_integral;
        /**
         * Passed to openStoreDetail together with the fixed value 8 when the goods entry is
         * tapped.
         */
        private String hotel_id;
        private String id;
        /**
         * Printed after an "x" prefix, so a value of "2" shows as x2.
         */
        private String number;
        private String order_id;
        private String pay_money;
        private String product_id;
        private String product_name;
        /**
         * refund_status and status stay as text, unlike the numeric getStatus() that buildItems
         * tests on the parent bean.
         */
        private String refund_status;
        private String specs_id;
        private String specs_name;
        /**
         * Image source handed to ImageLoader.load for the entry thumbnail.
         */
        private String specs_pic;
        /**
         * Money stays a string here; the binder hands specs_price straight to
         * PriceSpanBuilder.setValue.
         */
        private String specs_price;
        private String status;
        private String total_money;
        private String update_at;
        private String user_id;

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getCoupon_pay_money() {
            return coupon_pay_money;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getGive_integral() {
            return give_integral;
        }

        public String getHotel_id() {
            return hotel_id;
        }

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getRefund_status() {
            return refund_status;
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

        public String getSpecs_price() {
            return specs_price;
        }

        public String getStatus() {
            return status;
        }

        public String getTotal_money() {
            return total_money;
        }

        public String getUpdate_at() {
            return update_at;
        }

        public String getUser_id() {
            return user_id;
        }

        /**
         * Setters only assign; no value is checked or converted.
         */
        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setCoupon_pay_money(String coupon_pay_money) {
            this.coupon_pay_money = coupon_pay_money;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public void setGive_integral(String give_integral) {
            this.give_integral = give_integral;
        }

        public void setHotel_id(String hotel_id) {
            this.hotel_id = hotel_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setRefund_status(String refund_status) {
            this.refund_status = refund_status;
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

        public void setSpecs_price(String specs_price) {
            this.specs_price = specs_price;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
