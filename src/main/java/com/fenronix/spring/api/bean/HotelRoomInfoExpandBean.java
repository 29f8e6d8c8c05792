/*
 * Expanded room info for a hotel: introduction, nearby places, tags, check-in and check-out times,
 * and breakfast, buying, pet and child-bed rules. It also carries reservation tips, images,
 * discounts, facilities, a comment summary, price expenses, contact, and buy and refund rules as
 * TitleContent. Getters return the stored references. Some getters use camel-case names while
 * others keep the snake_case field names.
 */
package com.fenronix.spring.api.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelRoomInfoExpandBean implements Serializable {

    private String hotel_id, hotel_introduction;
    private List<String> hotel_nearby;
    private List<String> room_in_out_times;
    private String room_breakfast;
    private String room_buying_rule;
    private List<String> hotel_tags;

    /**
     * Business hours are a list kept apart from room_in_out_times.
     */
    private List<String> room_business_hours;

    private String room_pet_rule;
    private String room_child_bed_rule;
    private String room_reservation_tips;

    //图片集合
    private ArrayList<ImageBean> images;

    /**
     * A plain list of discount strings, returned by getDiscounts.
     */
    private ArrayList<String> discount;

    private ArrayList<FacilitiesEntry> facilities;

    private CommentSummary comment;

    private SkuPriceExpenses expenses;

    //联系
    private ContactEntry contact;

    /**
     * buy_rule is distinct from room_buying_rule. getBuyRlue returns this TitleContent, and
     * getRoomBuyRule returns the plain string.
     */
    private TitleContent buy_rule;


    //退款
    private TitleContent refund_rule;

    public TitleContent getBuyRlue() {
        return buy_rule;
    }

    public CommentSummary getComment() {
        return comment;
    }

    public ContactEntry getContact() {
        return contact;
    }

    public ArrayList<String> getDiscounts() {
        return discount;
    }

    public SkuPriceExpenses getExpenses() {
        return expenses;
    }

    public ArrayList<FacilitiesEntry> getFacilities() {
        return facilities;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public String getHotel_introduction() {
        return hotel_introduction;
    }

    public List<String> getHotel_nearby() {
        return hotel_nearby;
    }

    public List<String> getHotel_tags() {
        return hotel_tags;
    }

    public ArrayList<ImageBean> getImages() {
        return images;
    }

    public TitleContent getRefundRule() {
        return refund_rule;
    }

    public String getRoomBuyRule() {
        return room_buying_rule;
    }

    public String getRoom_breakfast() {
        return room_breakfast;
    }

    public List<String> getRoom_business_hours() {
        return room_business_hours;
    }

    public String getRoom_child_bed_rule() {
        return room_child_bed_rule;
    }

    public List<String> getRoom_in_out_times() {
        return room_in_out_times;
    }

    public String getRoom_pet_rule() {
        return room_pet_rule;
    }

    public String getRoom_reservation_tips() {
        return room_reservation_tips;
    }
}
