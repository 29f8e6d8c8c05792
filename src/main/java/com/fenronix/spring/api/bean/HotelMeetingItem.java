/*
 * A meeting product row: name, market, card and activity prices, discount text, ids, images,
 * score, sold and comment counts, tags, marketing labels and discount explanations. It implements
 * MultiItemEntity with the view type 0 and offers only getters.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.fenronix.spring.busy.hotel.detail.entry.DiscountInfoBean;

import java.util.ArrayList;

public class HotelMeetingItem implements MultiItemEntity {

    /**
     * Gson reads the name from "name_", "name" or "product_name". When several are present, the
     * last one in the object wins.
     */
    @SerializedName(value = "name_", alternate = {"name", "product_name"})
    private String product_name;
    private String market_price;
    private String card_price;
    private String discount;

    private String product_id;
    /**
     * getImagesSize returns images as the raw string with no numeric parsing, unlike
     * HotelItem.getImageSize.
     */
    private String hotel_id, images, img_url, activity_price;

    private String score;

    private String sold, comment_number;

    private ArrayList<String> tag;

    //营销标签
    private ArrayList<String> activity;

    private ArrayList<DiscountInfoBean> discoout_explain;

    public String getProductId() {
        return product_id;
    }

    public String getHotelId() {
        return hotel_id;
    }

    public String getImagesSize() {
        return images;
    }

    public String getSoldSize() {
        return sold;
    }

    public String getImgUrl() {
        return img_url;
    }

    public String getProductName() {
        return product_name;
    }


    public String getMarketPrice() {
        return market_price;
    }

    public String getVipPrice() {
        return card_price;
    }

    public String getActivityPrice() {
        return activity_price;
    }


    public ArrayList<String> getTags() {
        return tag;
    }

    public ArrayList<String> getActivities() {
        return activity;
    }

    /**
     * The VIP tip text is the discount field, returned unchanged.
     */
    public String getVipTips() {
        return discount;
    }

    public ArrayList<DiscountInfoBean> getDiscoutExplain() {
        return discoout_explain;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public String getScore() {
        return score;
    }

    public String getCommentNumber() {
        return comment_number;
    }
}
