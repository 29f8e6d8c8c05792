/*
 * Describes one card level with price, images, validity and discount, and acts as a row for the
 * multi-item adapters of BaseRecyclerViewAdapterHelper. Only isVip can be changed afterwards,
 * through setIsVip.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VipCard implements MultiItemEntity {

    private String level_id;
    private String level_name;
    private String price;
    private String card_surface;
    private boolean is_business;
    private int valid_date;
    private String remarks;
    private double discount;

    private boolean isVip;


    public String getLevel_id() {
        return level_id;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getPrice() {
        return price;
    }

    public String getCard_surface() {
        return card_surface;
    }

    public boolean isIs_business() {
        return is_business;
    }

    public int getValid_date() {
        return valid_date;
    }

    public String getRemarks() {
        return remarks;
    }

    public double getDiscount() {
        return discount;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public String getMini_card_surface() {
        return mini_card_surface;
    }

    private String mini_card_surface;

    @Override
    public int getItemType() {
        return 1;
    }
}
