/*
 * Read-only detail of a product: id, name, hotel id, sale price, phone, content and a url list.
 */
package com.fenronix.spring.api.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductDetailBean {
    /**
     * Gson fills id from the key id_ or from product_id or guide_id, so one class serves responses
     * keyed either way; serialization writes id_.
     */
    @SerializedName(alternate = {"product_id", "guide_id"}, value = "id_")
    private String id;
    private String name;
    private String hotel_id;
    private String sale_price;
    private String phone;
    private String content;
    private ArrayList<String> url;

    public String getContent() {
        return content;
    }

    public String getHotelId() {
        return hotel_id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSalePrice() {
        return sale_price;
    }

    public ArrayList<String> getUrl() {
        return url;
    }
}
