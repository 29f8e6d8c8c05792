/*
 * Carries one intention order as plain text fields with matching getters and setters, and reports
 * itself to the multi-type list adapter as item type 0. No method validates, parses or converts a
 * value, so callers handle formats and nulls themselves.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class IntentionOrder implements MultiItemEntity {
    /**
     * Every field is a String and stays null until set, including prices, counts and timestamps,
     * so numeric or date use needs parsing at the call site.
     */
    private String activity_type;
    private String city;
    private String cover_img;
    private String create_at;
    private String duration;
    private String end_time;
    private String full_name;
    private String hotel_id;
    /**
     * id, order_id and product_id are separate fields with separate accessors; nothing here links
     * or derives one from another.
     */
    private String id;
    /**
     * link_phone and phone are kept apart, and setting one leaves the other as it was.
     */
    private String link_phone;
    private String number;
    private String order_id;
    private String phone;
    /**
     * price is kept as text, so any arithmetic or comparison needs a parse first.
     */
    private String price;
    private String product_id;
    private String product_name;
    private String province;
    private String remark;
    private String show_category;
    /**
     * start_time and end_time are independent strings; nothing checks that one precedes the other.
     */
    private String start_time;
    /**
     * status is free text; no code here maps it to a state, so callers compare strings.
     */
    private String status;
    private String update_at;
    private String user_id;
    private String user_type;

    /**
     * Every instance returns 0, so an adapter sees all intention orders as one view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Getter and setter names keep the snake_case field names, for example getActivity_type for
     * activity_type. Keep them in step when renaming a field.
     */
    public String getActivity_type() {
        return this.activity_type;
    }

    public String getCity() {
        return this.city;
    }

    public String getCover_img() {
        return this.cover_img;
    }

    public String getCreate_at() {
        return this.create_at;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getEnd_time() {
        return this.end_time;
    }

    public String getFull_name() {
        return this.full_name;
    }

    public String getHotel_id() {
        return this.hotel_id;
    }

    public String getId() {
        return this.id;
    }

    public String getLink_phone() {
        return this.link_phone;
    }

    public String getNumber() {
        return this.number;
    }

    public String getOrder_id() {
        return this.order_id;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPrice() {
        return this.price;
    }

    public String getProduct_id() {
        return this.product_id;
    }

    public String getProduct_name() {
        return this.product_name;
    }

    public String getProvince() {
        return this.province;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getShow_category() {
        return this.show_category;
    }

    public String getStart_time() {
        return this.start_time;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUpdate_at() {
        return this.update_at;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public String getUser_type() {
        return this.user_type;
    }

    /**
     * Setters store the argument as given, null included, with no trimming or checks.
     */
    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShow_category(String show_category) {
        this.show_category = show_category;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
