/*
 * Base hotel summary shared by HotelBean and HotelItemBean: identity, names, location, star
 * rating, texts, image count and a favourite flag. It implements MultiItemEntity with the fixed
 * view type 0. favorites is the one field with both a reader and a writer, so the collect state
 * can be changed locally.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.util.AppUtils;

import java.io.Serializable;

public class HotelItem implements MultiItemEntity, Serializable {

    /**
     * favorites is a string flag. isCollect reads it through AppUtils.isTrueValue, and
     * setCollectStatus writes "1" or "0".
     */
    private String hotel_id, favorites, name, full_name;

    private String city, province, tips;

    //详细地址
    private String address;

    private int star;

    // 介绍
    private String hotel_introduction;
    private String description;
    //图片数量
    private String image_number;

    /**
     * These are doubles, so a missing coordinate reads as 0.0 rather than null.
     */
    private double latitude, longitude;

    public boolean isCollect() {
        return AppUtils.isTrueValue(favorites);
    }

    public String getTips() {
        return tips;
    }


    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public int getStar() {
        return star;
    }

    public String getDescription() {
        return description;
    }

    public String getFullName() {
        return full_name;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }


    public String getHotelId() {
        return hotel_id;
    }

    public String getHotelIntroduction() {
        return hotel_introduction;
    }

    /**
     * Passes image_number through NumberUtils.toInt and back to a string, so the result is always
     * the decimal form of an int. For example, "12" returns "12". What non-numeric input becomes
     * depends on NumberUtils.
     */
    public String getImageSize() {
        return String.valueOf(NumberUtils.toInt(image_number));
    }

    @Override
    public int getItemType() {
        // Every HotelItem reports view type 0, including HotelBean and HotelItemBean, which do not
        // override this.
        return 0;
    }

    /**
     * A later isCollect reflects this change, as long as AppUtils.isTrueValue reads "1" as true
     * and "0" as false.
     */
    public void setCollectStatus(boolean collect) {
        this.favorites = collect ? "1" : "0";
    }
}
