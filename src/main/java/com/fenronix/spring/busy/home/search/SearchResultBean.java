/*
 * Gson model of one search result. The hotel id and activity id each accept any of the JSON keys
 * listed in their annotations. type chooses both the row layout in SearchResultAdapter and the tap
 * action in SearchActivity.
 */
package com.fenronix.spring.busy.home.search;

import com.google.gson.annotations.SerializedName;

public class SearchResultBean {

    @SerializedName(value = "hotel_id_", alternate = {"hotel_id", "owner_id"})
    private String hotel_id;
    private int sku_type;
    private String name;
    private String address;
    @SerializedName(value = "activity_id_", alternate = {"sku_id", "activity_id"})
    private String activity_id;
    private String p_id;
    private int type;
    private String contestant_id;
    private String classify_id;
    private int show_category;

    public int getSkuType() {
        return sku_type;
    }

    public String getHotelId() {
        return hotel_id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getActivityId() {
        return activity_id;
    }

    public String getPid() {
        return p_id;
    }

    public int getType() {
        return type;
    }

    public String getDetailId() {
        return contestant_id;
    }

    public String getClassifyId() {
        return classify_id;
    }

    public int getShow_category() {
        return show_category;
    }

    /**
     * A type of 1 means a hotel row with an address line, opened in the hotel detail.
     */
    public boolean toHotelDetail() {
        return type == 1;
    }
}
