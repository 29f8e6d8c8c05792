/*
 * One sku in a list: prices, sold count, name, image, labels, remind state, hotel, validity and a
 * countdown in seconds, plus VIP price data from VipPriceDataBean. getStrCountDown() formats
 * whatever countdown value is currently held, so a display has to re-format after setCountDown()
 * replaces it. getLabels() merges the sku labels and the promotion tags into a new list.
 */
package com.fenronix.spring.api.bean.v3;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.fenronix.library.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class SkuItemBean extends VipPriceDataBean implements MultiItemEntity {


    private String sold_price;
    private String cost_price;
    private String sold;
    private String sku_id;
    private String sku_type;
    private String sku_name;
    private String img_url;
    private String retail_free;
    private String sku_category;
    //标签
    @SerializedName(value = "label_", alternate = {"label", "sku_label"})
    private List<String> sku_label;

    private List<String> promotion_tags;
    private String sale_tip;

    private int remind;
    private String sell_start;
    private String hotel_id;
    private String valid;

    private long countdown;


    public int getSkuType() {
        // sku_type arrives as a string and is parsed to an int here.
        return NumberUtils.toInt(sku_type);
    }


    public String getSale_tip() {
        return sale_tip;
    }

    public void setSale_tip(String sale_tip) {
        this.sale_tip = sale_tip;
    }

    public int getRemindStatus() {
        return remind;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getValid() {
        return valid;
    }

    public String getRetail_free() {
        return retail_free;
    }

    public void setRetail_free(String retail_free) {
        this.retail_free = retail_free;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(String hotelId) {
        this.hotel_id = hotelId;
    }

    public String getCost_price() {
        return cost_price;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public String getSku_category() {
        return sku_category;
    }

    public void setSku_category(String sku_category) {
        this.sku_category = sku_category;
    }

    public SkuItemBean() {
    }


    public String getSold_price() {
        return sold_price;
    }

    public String getImg_url() {
        return img_url;
    }

    public List<String> getSku_label() {
        return sku_label;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getSold() {
        return sold;
    }

    public void setSold_price(String sold_price) {
        this.sold_price = sold_price;
    }

    public List<String> getPromotionTags() {
        return promotion_tags;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }

    public void setSku_label(List<String> sku_label) {
        this.sku_label = sku_label;
    }

    public void setRemindStatus(int remind) {
        this.remind = remind;
    }

    /**
     * Writes the prefix, then a day part only when at least one full day remains, then hours,
     * minutes and seconds each padded to two digits. E.g. 90061 seconds is 1 day with 3661 left,
     * which is 1 hour, 1 minute and 1 second, giving prefix + "1天 01:01:01"; 59 seconds gives
     * prefix + "00:00:59".
     */
    public String getStrCountDown(String prefix) {

        long countdown = this.countdown;
        StringBuffer sb = new StringBuffer();
        sb.append(prefix);
        int day = (int) (countdown / (60 * 60 * 24));

        if (day > 0) {
            sb.append(day);
            sb.append("天 ");
            countdown -= day * 60 * 60 * 24;
        }

        // With whole days removed, a non-negative countdown leaves fewer than 24 hours, so two
        // digits suffice.
        int hour = (int) (countdown / 3600);
        countdown -= hour * 60 * 60;

        if (hour < 10) {
            sb.append("0");
        }

        sb.append(hour);
        sb.append(":");
        int min = (int) (countdown / 60);
        countdown -= min * 60;
        if (min < 10) {
            sb.append("0");
        }
        sb.append(min);
        sb.append(":");

        // What is left here is whole seconds, 0 to 59.
        if (countdown < 10) {
            sb.append("0");
        }
        sb.append(countdown);
        return sb.toString();
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getSaleType() {
        return sell_start;
    }


    @Override
    public int getItemType() {
        // Every item reports type 0, a single layout.
        return 0;
    }

    public void setCountDown(long countDown) {
        this.countdown = countDown;
    }

    public long getCountDown() {
        return countdown;
    }

    public List<String> getLabels() {

        // Always returns a fresh list, empty when both sources are null or empty, with sku labels
        // ahead of promotion tags.
        ArrayList<String> list = new ArrayList<>();

        if (sku_label != null && sku_label.size() > 0) {
            list.addAll(sku_label);
        }
        if (promotion_tags != null && promotion_tags.size() > 0) {
            list.addAll(promotion_tags);
        }
        return list;
    }
}
