/*
 * Holds the hotel fields of an order detail, named as the server sends them, and also serves as
 * one list row. Two getters fall back between alternate field names, and only tip and showCategory
 * have setters for changes after parsing.
 */
package com.fenronix.spring.busy.order.detail.hotel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The hotel block of an order detail (the server's "hotel" object); as a row it pairs with
 * DetailRowProvider (2010).
 */
public class HotelInfo implements MultiItemEntity {
    private String id;
    private String hotel_id;
    private String name;
    private String hotel_name;
    private String address;
    private String latitude;
    private String longitude;
    private int category;
    private String label;
    private String room_name;
    private String room_desc;
    private String tip;
    private int showCategory;

    public String getId() {
        return id;
    }

    public String getHotelId() {
        // hotel_id wins when it is not null; otherwise id is returned, so id "5" with no hotel_id
        // gives "5". An empty hotel_id is not null and is returned as is.
        return hotel_id == null ? id : hotel_id;
    }

    public String getName() {
        return name;
    }

    public String getHotelName() {
        // Same fallback: a null hotel_name yields name, which may itself be null.
        return hotel_name == null ? name : hotel_name;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getCategory() {
        return category;
    }

    public String getLabel() {
        return label;
    }

    public String getRoomName() {
        return room_name;
    }

    public String getRoomDesc() {
        return room_desc;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getShowCategory() {
        return showCategory;
    }

    public void setShowCategory(int showCategory) {
        this.showCategory = showCategory;
    }

    @Override
    public int getItemType() {
        // Fixed for every instance, so all hotel blocks go to the same row provider.
        return 2010;
    }
}
