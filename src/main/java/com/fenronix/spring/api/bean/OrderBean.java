/*
 * Models one order in an order list, with money amounts, hotel and product identity, invoice
 * flags, tags and a list of Goods lines. Several yes/no values arrive as strings and are read
 * through AppUtils.isTrueValue in evaluated, isFree, isGoldPrizeOrder and showRefund, while
 * needPay tests one string directly against "0". getItemType picks the view type from
 * show_category, so one adapter can lay out category 8 orders differently. Setters exist for only
 * some fields, so an order can also be assembled in code.
 */
package com.fenronix.spring.api.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderBean implements MultiItemEntity {
    /**
     * View type that getItemType returns for category 8 orders; every other category gets 0.
     */
    public static final int TYPE = 100;
    private String address;
    private String coupon_pay_money;
    private String create_at;
    private String hotel_id;
    private String hotel_name;
    private String image;
    private String invoice_id;
    /**
     * Kept as text; isGoldPrizeOrder reads it, and a true value also blocks showRefund.
     */
    private String is_gold_activity;
    private String no_invoice;
    private String order_id;
    private String pay_money;
    private String phone;
    private String product_id;
    private String product_name;
    /**
     * An int compared with 8 in getItemType; it has no setter, so it only comes from loading.
     */
    private int show_category;
    private int status;
    private String total_money;
    private String is_free;
    /**
     * The Goods lines of the order; getGoodsList returns this list itself, which may be null.
     */
    private ArrayList<Goods> goods_list;
    private String is_evaluate;
    private String valid;
    /**
     * number, is_invoice and is_order_group are ints, so an absent value reads as 0.
     */
    private int number;
    private int is_invoice;
    private int is_order_group;
    private String show_status;
    private List<String> tags;
    /**
     * Read only by needPay, where any value other than exactly "0" counts as needing payment.
     */
    private String is_need_pay;

    public boolean evaluated() {
        return AppUtils.isTrueValue(is_evaluate);
    }

    public String getAddress() {
        return address;
    }

    public String getCoupon_pay_money() {
        return coupon_pay_money;
    }

    public String getCreate_at() {
        return create_at;
    }

    public ArrayList<Goods> getGoodsList() {
        return goods_list;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public String getImage() {
        return image;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public int getIs_invoice() {
        return is_invoice;
    }

    public int getIs_order_group() {
        return is_order_group;
    }

    @Override
    public int getItemType() {
        // For example, show_category 8 gives 100, while 0 or 7 gives 0.
        if (show_category == 8) {
            return TYPE;
        }

        return 0;
    }

    public String getNo_invoice() {
        return no_invoice;
    }

    public int getNumber() {
        return number;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getPhone() {
        return phone;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public int getShow_category() {
        return show_category;
    }

    public String getShow_status() {
        return show_status;
    }

    public int getStatus() {
        return status;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTotal_money() {
        return total_money;
    }

    public boolean isFree() {
        return AppUtils.isTrueValue(is_free);
    }

    public boolean isGoldPrizeOrder(){
        return AppUtils.isTrueValue(is_gold_activity);
    }

    /**
     * TextUtils.equals is null-safe, so a null is_need_pay gives true; "0" gives false and "1"
     * gives true.
     */
    public boolean needPay(){
        return !TextUtils.equals("0",is_need_pay);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public void setHotel_name(String hotel_name) {
        this.hotel_name = hotel_name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public void setNo_invoice(String no_invoice) {
        this.no_invoice = no_invoice;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the list reference given, so later changes the caller makes to that list show through
     * getTags.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * All three checks must hold: valid must read true, and the order must be neither free nor a
     * gold prize order. For example, a valid free order gives false.
     */
    public boolean showRefund() {
        return AppUtils.isTrueValue(valid) && !isFree() && !isGoldPrizeOrder();
    }

    /**
     * One line of an order. Every field, including number, prices and status, is a string returned
     * unchanged, so totals need parsing.
     */
    public static class Goods {
        private String coupon_id;
        private String coupon_pay_money;
        private String create_at;
        private String give_integral;
        private String hotel_id;
        private String id;
        private String number;
        private String order_id;
        private String pay_money;
        private String product_id;
        private String product_name;
        private String specs_id;
        private String specs_name;
        private String specs_pic;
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
    }
}
