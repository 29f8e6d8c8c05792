/*
 * Serializable result of a payment, carrying the card and order ids, a SKU type and a flag marking
 * a different order.
 */
package com.fenronix.spring.api.bean;

import com.fenronix.spring.util.AppUtils;

import java.io.Serializable;

public class PayResultBean implements Serializable {

    private String cardId;
    private String success;
    private String orderId;
    private String status;
    private String is_pay;
    private boolean differentOrder;//不同的订单
    private int sku_type;

    public String getCardId() {
        return cardId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getSkuType() {
        return sku_type;
    }

    public boolean isDifferentOrder() {
        return differentOrder;
    }

    /**
     * Success is decided from is_pay through AppUtils.isTrueValue; the success and status strings
     * are not consulted.
     */
    public boolean isSuccess() {
        return AppUtils.isTrueValue(is_pay);
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Stores the value that getSkuType returns.
     */
    public void setShowCategory(int sku_type) {
        this.sku_type = sku_type;
    }

    /**
     * Writes the flag; the overload with no argument reads it.
     */
    public void isDifferentOrder(boolean differentOrder) {
        this.differentOrder = differentOrder;
    }


}
