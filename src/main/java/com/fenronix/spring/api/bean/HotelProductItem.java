/*
 * A product list row built on BigMutiItemEntity. It holds the product name and introduction,
 * marketing labels, summary key-value pairs, facilities, a ListPriceBean, a comment summary,
 * distance and distance label, and the owning hotel. Every member is a field with a plain getter.
 * The item type is not overridden here.
 */
package com.fenronix.spring.api.bean;

import java.util.ArrayList;

public class HotelProductItem extends BigMutiItemEntity {

    //营销标签
    private ArrayList<String> activity;

    private String product_name;
    private String introduce;

    private ArrayList<KeyValue> hotel_summary;
    private ArrayList<FacilitiesEntry> facilities;

    private ListPriceBean price;

    //评论总结
    private CommentSummary comment;

    //距离
    private String distance;

    private String distance_name;

    /**
     * The nested hotel is a HotelItemBean, so it reads its image and distance label under that
     * class's alternate keys.
     */
    private HotelItemBean hotel;

    public ArrayList<String> getActivity() {
        return activity;
    }

    public CommentSummary getComment() {
        return comment;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistanceName() {
        return distance_name;
    }

    public ArrayList<FacilitiesEntry> getFacilities() {
        return facilities;
    }

    public HotelItemBean getHotel() {
        return hotel;
    }

    public ArrayList<KeyValue> getHotelSummary() {
        return hotel_summary;
    }

    public String getIntroduce() {
        return introduce;
    }

    public ListPriceBean getPrice() {
        return price;
    }

    public String getProductName() {
        return product_name;
    }

}
