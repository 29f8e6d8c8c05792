/*
 * Holds one listing entry with hotel and product details, location, sale window, price and tag
 * lists, all exposed through read-only getters. Flag-like values arrive as strings and are turned
 * into booleans by AppUtils.isTrueValue in getIsFree and isEnable, so callers never see the raw
 * text. Nothing in the class writes its fields; the getters rename the underscore fields to camel
 * case.
 */
package com.fenronix.spring.api.bean;

import com.fenronix.spring.util.AppUtils;

import java.util.List;

public class ListItem extends BigMutiItemEntity {

    private String address;
    private String city;
    private String cover_img;
    private String distance;
    /**
     * hotel_tag and hotel_tags are separate lists: getHotelTags returns hotel_tag and
     * getHotelLabels returns hotel_tags, so the getter names do not follow the field names
     * one-to-one.
     */
    private List<String> hotel_tag;
    private List<String> hotel_tags;
    private String hotel_id;
    private String name;
    private String product_id;
    private String sale_start;
    private String sale_end;
    /**
     * Primitive doubles, so an absent coordinate reads as 0.0 rather than null.
     */
    private double latitude;
    private double longitude;
    private String area;
    private String area_code;
    private String province;
    private String price;
    private List<String> feature;
    private List<String> activity;
    /**
     * valid is never returned raw; isEnable reads it as a boolean.
     */
    private String valid;
    private String is_free;
    private String product;
    private String available_date;
    private String reception_hour;

    public List<String> getActivity() {
        return activity;
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getAreaCode() {
        return area_code;
    }

    public String getAvailableDate() {
        return available_date;
    }

    public String getCity() {
        return city;
    }

    public String getCoverImg() {
        return cover_img;
    }

    public String getDistance() {
        return distance;
    }

    public List<String> getFeature() {
        return feature;
    }

    public String getHotelId() {
        return hotel_id;
    }

    public List<String> getHotelLabels() {
        return hotel_tags;
    }

    public List<String> getHotelTags() {
        return hotel_tag;
    }

    public boolean getIsFree() {
        return AppUtils.isTrueValue(is_free);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getProduct() {
        return product;
    }

    public String getProductId() {
        return product_id;
    }

    public String getProvince() {
        return province;
    }

    public String getReceptionHour() {
        return reception_hour;
    }

    public String getSaleEnd() {
        return sale_end;
    }

    public String getSaleStart() {
        return sale_start;
    }

    public boolean isEnable() {
        return AppUtils.isTrueValue(valid);
    }
}
