/*
 * Result of a card payment, with its orders, a success flag and a price-difference marker. The
 * marker and card id are set together through setPriceDifferences. Every part implements
 * Serializable so the whole result can be passed as one object.
 */
package com.fenronix.spring.api.bean;

import com.fenronix.spring.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 支付结果
 */
public class CardPayResultBean implements Serializable{

    private ArrayList<SimpleOrder> list;
    private String success;
    private String status;
    private String is_pay;
    private String cardId;
    /**
     * Stays false until setPriceDifferences is called.
     */
    private boolean priceDifferences;

    public String getCardId() {
        return cardId;
    }

    public ArrayList<SimpleOrder> getList() {
        return list;
    }

    public boolean isPriceDifferent() {
        return priceDifferences;
    }

    /**
     * Any value that AppUtils.isTrueValue rejects, including a missing one, counts as failure;
     * status and is_pay have no getters.
     */
    public boolean isSuccess() {
        return AppUtils.isTrueValue(success);
    }

    public void setPriceDifferences(boolean priceDifferences, String cardId) {
        this.priceDifferences = priceDifferences;
        this.cardId = cardId;
    }

    /**
     * One paid order, given by activity, order and order-detail ids.
     */
    public static class SimpleOrder implements Serializable{
        private String activity_id;
        private String order_detail_id;
        private String order_id;

        public String getActivityId() {
            return activity_id;
        }

        public String getOrderDetailId() {
            return order_detail_id;
        }

        public String getOrderId() {
            return order_id;
        }
    }
}
