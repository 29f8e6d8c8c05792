/*
 * Holds a promotion attached to an SKU or order: its id, type, status, price, gift names and pay
 * state, with int flags exposed as booleans. Gson alternates let business_id and promotion_price
 * be read under several keys, and the three-argument constructor builds a minimal promotion
 * locally.
 */
package com.fenronix.spring.api.bean.v3;

import com.google.gson.annotations.SerializedName;
import com.fenronix.library.util.NumberUtils;

import java.io.Serializable;
import java.util.List;

public class PromotionBean implements Serializable {
    /**
     * Read from "business_id_", "business_id" or "promotion_business_id".
     */
    @SerializedName(value = "business_id_", alternate = {"business_id","promotion_business_id"})
    private String business_id;
    private String promotion_action;
    /**
     * Stored from "pay_price_", "activity_price" or "promotion_price".
     */
    @SerializedName(value = "pay_price_",alternate = {"activity_price","promotion_price"})
    private String promotion_price;
    private int promotion_status;
    private String promotion_id;
    private int promotion_is_gift;
    private String promotion_type;
    private String promotion_status_name;
    private String countdown;
    private List<String> gift_sku_name;
    private String explain;
    private String sku_img;
    private int promotion_pay_status;

    public PromotionBean() {
    }

    public PromotionBean(String promotion_type, String promotion_id, String business_id) {
        this.promotion_type = promotion_type;
        this.promotion_id = promotion_id;
        this.business_id = business_id;
    }

    public String getPromotionType() {
        return promotion_type;
    }

    public String getSkuImage() {
        return sku_img;
    }

    public String getStatusName() {
        return promotion_status_name;
    }

    public String getPromotionId() {
        return promotion_id;
    }

    public String getBusinessId() {
        return business_id;
    }

    public String getAction() {
        return promotion_action;
    }

    public String getPrice() {
        return promotion_price;
    }

    public int getStatus() {
        return promotion_status;
    }

    /**
     * Only a flag of exactly 1 counts as a gift order; any other value, including the unset 0,
     * does not.
     */
    public boolean isGiftOrder() {
        return promotion_is_gift == 1;
    }

    public String getExplain() {
        return explain;
    }

    public List<String> getGifts() {
        return gift_sku_name;
    }

    public boolean needPay() {
        return promotion_pay_status == 1;
    }

    /**
     * Nulls business_id, so getBusinessId returns null afterwards.
     */
    public void clearBusinessId(){
        business_id = null;
    }

    /**
     * Parses the countdown string through NumberUtils.toInt on every call.
     */
    public int getCountDown() {
        return NumberUtils.toInt(countdown);
    }
}
