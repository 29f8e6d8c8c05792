/*
 * A bookable item used in room listings. It extends VipPriceDataBean with a name, ids, images,
 * tags, prices, validity, sold and comment counts, booking rules and discount text. Four fields
 * accept alternate JSON keys, so one class can read both product-style and SKU-style responses.
 * showAvg, isDistribution and isFull are booleans derived from string flags, and isFull inverts
 * valid.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.fenronix.spring.api.bean.v3.VipPriceDataBean;
import com.fenronix.spring.busy.hotel.detail.entry.DiscountInfoBean;
import com.fenronix.spring.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 酒店 项目
 */

public class HotelProjectEntry extends VipPriceDataBean implements MultiItemEntity, Serializable {

    /**
     * Gson fills the name from "name_", "name", "product_name" or "sku_name". When several are
     * present, the last one read wins.
     */
    @SerializedName(value = "name_", alternate = {"name", "product_name", "sku_name"})
    private String product_name;

    /**
     * Also accepts "sku_id", so getProductId can return a SKU id.
     */
    @SerializedName(value = "sku_id_", alternate = {"product_id", "sku_id"})
    private String product_id;
    private String hotel_id, avg;

    private String img_url, score;
    private int images;
    /**
     * A list of string lists, unlike the flat label list returned by getActivities.
     */
    private ArrayList<ArrayList<String>> tag;
    /**
     * Also accepts "sold_price", so getActivityPrice returns whichever of the two keys the
     * response carries.
     */
    @SerializedName(value = "sold_price_", alternate = {"sold_price", "activity_price"})
    private String activity_price;

    /**
     * Also accepts "cost_price", so getMarketPrice can return a cost price when that key is the
     * one present.
     */
    @SerializedName(value = "market_price_", alternate = {"market_price", "cost_price"})
    private String market_price;
    private String card_price;
    //是否是全渠道商品
    private String is_retail_product;

    private String valid, sold;
    //标签
    private ArrayList<String> label;
    //评论数量
    private String comment_number;

    //预订规则
    private String explain;

    private String discount;

    //折扣说明
    private ArrayList<DiscountInfoBean> discount_explain;

    public ArrayList<ArrayList<String>> getTags() {
        return tag;
    }

    /**
     * Returns the label field; this class has no activity field.
     */
    public ArrayList<String> getActivities() {
        return label;
    }

    public ArrayList<DiscountInfoBean> getDiscoutExplain() {
        return discount_explain;
    }

    public String getVipTips() {
        return discount;
    }

    public String getBuyRule() {
        return explain;
    }

    public String getCommentNumber() {
        return comment_number;
    }

    public boolean showAvg() {
        return AppUtils.isTrueValue(avg);
    }

    public String getScore() {
        return score;
    }

    public String getProductName() {
        return product_name;
    }

    public String getProductId() {
        return product_id;
    }

    public String getHotelId() {
        return hotel_id;
    }

    public String getSoldSize() {
        return sold;
    }

    /**
     * images is an int, so a missing count reads as 0.
     */
    public int getImagesSize() {
        return images;
    }


    public String getImgUrl() {
        return img_url;
    }

    public String getMarketPrice() {
        return market_price;
    }

    public String getActivityPrice() {
        return activity_price;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public boolean isDistribution() {
        return AppUtils.isTrueValue(is_retail_product);
    }

    /**
     * The inverse of valid: the item counts as full whenever AppUtils.isTrueValue rejects valid.
     */
    public boolean isFull() {
        return !AppUtils.isTrueValue(valid);
    }
}
