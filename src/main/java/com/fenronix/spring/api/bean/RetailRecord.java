/*
 * List row always reported as item type 0 in a multi-item adapter. The getters rename fields:
 * getCreateAt reads update_at, getMoney reads total_money and getOrders reads tatal_order.
 */
package com.fenronix.spring.api.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RetailRecord implements MultiItemEntity {

    private String nick_name;
    private String photo;
    private String tatal_order;
    private String total_money;
    private String type;
    private String update_at;

    public String getCreateAt() {
        return update_at;
    }

    public String getMoney() {
        return total_money;
    }

    public String getNickName() {
        return nick_name;
    }

    public String getOrders() {
        return tatal_order;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * True only when type is exactly "1"; TextUtils.equals is null-safe, so a null type gives
     * false.
     */
    public boolean income() {
        return TextUtils.equals("1", type);
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
