/*
 * One order entry for a multi-type list adapter: it implements MultiItemEntity but always reports
 * item type 0, so every instance shares a single view type. Amounts, quantity and ids are held as
 * strings; only type is kept as an int.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RetailOrderBean implements MultiItemEntity {

    private String activity_name;
    private String create_at;
    private String id;
    private String image;
    private String money;
    private String nick_name;
    private String number;
    private String order_detail_id;
    private String order_id;
    private String pay_money;
    private String suit_name;
    private int type;
    private String type_tip;
    private String photo;

    public String getActivity_name() {
        return activity_name;
    }

    /**
     * create_at is the only field with a setter; every other field is read-only once the bean is
     * filled.
     */
    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMoney() {
        return money;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getNumber() {
        return number;
    }

    public String getOrder_detail_id() {
        return order_detail_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getSuit_name() {
        return suit_name;
    }

    /**
     * type is a primitive int, so an unset type reads as 0 rather than null, unlike the text
     * fields.
     */
    public int getType() {
        return type;
    }

    public String getType_tip() {
        return type_tip;
    }

    public String getPhoto() {
        return photo;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
