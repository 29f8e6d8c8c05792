/*
 * List-row model of a hotel. It extends HotelItem with a score, comment count, distance label,
 * cover image, price, validity flag, tags, features, opening hours, phone and a recommendation
 * text. Two fields use Gson @SerializedName with alternates, so one class can read responses that
 * name the distance label or image under different keys.
 */
package com.fenronix.spring.api.bean;

import com.google.gson.annotations.SerializedName;
import com.fenronix.spring.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelItemBean extends HotelItem implements Serializable {
    /**
     * This field is public, so it can be read directly as well as through getHotelTag.
     */
    public ArrayList<String> hotel_tage;
    private String score;

    private int comment_number;

    /**
     * Gson fills this from "distance_name_", "distance_name" or "distance_string". If several
     * appear in one object, the last one read wins.
     */
    @SerializedName(value = "distance_name_", alternate = {"distance_name", "distance_string"})
    private String distance_name;

    /**
     * Filled from "image_", "image" or "cover_img", and getImageUrl returns it unchanged.
     */
    @SerializedName(value = "image_", alternate = {"image", "cover_img"})
    private String image;

    private String market_price;

    private String valid;

    private String is_difference;

    private ArrayList<String> feature;

    private String office_hours;

    private String phone;

    //推荐
    private String recommend_desc;

    public String getScore() {
        return score;
    }

    public int getCommentNumber() {
        return comment_number;
    }

    public String getDistanceName() {
        return distance_name;
    }

    public String getImageUrl() {
        return image;
    }

    public String getPrice() {
        return market_price;
    }


    /**
     * Validity is whatever AppUtils.isTrueValue decides for valid.
     */
    public boolean isEnable() {
        return AppUtils.isTrueValue(valid);
    }

    /**
     * The inverse of is_difference. The result is true unless AppUtils.isTrueValue accepts the
     * flag.
     */
    private boolean onLinePay() {
        return !AppUtils.isTrueValue(is_difference);
    }

    public ArrayList<String> getFeature() {
        return feature;
    }

    public ArrayList<String> getHotelTag() {
        return hotel_tage;
    }

    public String getOpenTime() {
        return office_hours;
    }

    public String getPhone() {
        return phone;
    }

    public String getRecommend() {
        return recommend_desc;
    }

}
