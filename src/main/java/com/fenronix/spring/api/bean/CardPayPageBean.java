/*
 * Data for the card payment page: the activity, order id, payment channels, a price breakdown,
 * product packages and the sale and pay prices, all kept as strings with no arithmetic here. The
 * setters let the order id and prices be replaced after the page data arrives.
 */
package com.fenronix.spring.api.bean;

import java.util.ArrayList;

/**
 * 选择支付方式
 */
public class CardPayPageBean {
    /**
     * Resolves to the nested CardPayPageBean.ActivityBean, not the top-level ActivityBean in the
     * same package, which has different fields.
     */
    private ActivityBean activity;
    private String order_id;
    private ArrayList<PayWayBean> pay_channel;
    private String pay_price;
    private PriceListBean price_list;
    private ArrayList<ProductPackageBean> product_package;
    private String sale_price;

    public ActivityBean getActivity() {
        return activity;
    }

    public String getOrder_id() {
        return order_id;
    }

    /**
     * Returns pay_channel as stored, which may be null.
     */
    public ArrayList<PayWayBean> getPayChannel() {
        return pay_channel;
    }

    public String getPay_price() {
        return pay_price;
    }

    public PriceListBean getPrice_list() {
        return price_list;
    }

    public ArrayList<ProductPackageBean> getProduct_package() {
        return product_package;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public void setPrice_list(PriceListBean price_list) {
        this.price_list = price_list;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    /**
     * Holds activity_id with no getter, so only the activity name can be read.
     */
    public static class ActivityBean {
        private String activity_id;
        private String activity_name;

        public String getActivityName() {
            return activity_name;
        }
    }

    /**
     * Holds a hotel name behind a getter and setter.
     */
    public static class HotelBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


    /**
     * Price breakdown whose pay money and total discount can be changed, while subtotal can only
     * be read.
     */
    public static class PriceListBean {
        private String pay_money;
        private String subtotal;
        private String total_discount_amount;


        public String getPay_money() {
            return pay_money;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public String getTotal_discount_amount() {
            return total_discount_amount;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public void setTotal_discount_amount(String total_discount_amount) {
            this.total_discount_amount = total_discount_amount;
        }
    }

}
