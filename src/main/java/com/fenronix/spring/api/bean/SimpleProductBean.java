/*
 * Product summary that implements Serializable, so it can pass through Java serialization. Gson
 * reads name from "name_", "name" or "product_name", and url is the only field that can be
 * written.
 */
package com.fenronix.spring.api.bean;

import com.google.gson.annotations.SerializedName;
import com.fenronix.spring.util.AppUtils;

import java.io.Serializable;

public class SimpleProductBean implements Serializable {

    private String product_id;
    @SerializedName(value = "name_", alternate = {"name", "product_name"})
    private String name;
    private String sale_price;
    private String valid;
    private String hotel_id;
    private String url;

    public String getProductId() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getSalePrice() {
        return sale_price;
    }

    public String getHotelId() {
        return hotel_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Clickability is whatever AppUtils.isTrueValue decides for the valid string; no other field
     * is consulted.
     */
    public boolean isClickable() {
        return AppUtils.isTrueValue(valid);
    }


}
