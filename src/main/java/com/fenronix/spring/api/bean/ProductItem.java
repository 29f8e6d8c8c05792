/*
 * One product entry for a list, with sale, activity and vip prices, distance, sales count and two
 * label lists; the string flags are turned into booleans when read.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.fenronix.spring.util.AppUtils;

import java.util.List;

public class ProductItem implements MultiItemEntity {

    /**
     * Gson reads the id from id_, relation_id or product_id, and getProduct_id returns it
     * whichever key supplied it.
     */
    @SerializedName(alternate = {"relation_id", "product_id"}, value = "id_")
    private String id;
    private String name;
    private String category;
    private int show_type;
    private String cover;
    private String recommend;//推荐
    private String juli;
    private String sale_price;
    private String activity_pirce;
    private String vip_price;
    private String sold;
    private int is_vip;
    private List<String> label;
    private List<String> use_label;

    public String getActivityPirce() {
        return activity_pirce;
    }

    public String getCover() {
        return cover;
    }

    public String getJuli() {
        return juli;
    }

    public List<String> getLabels() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getProduct_id() {
        return id;
    }

    public String getSale_price() {
        return sale_price;
    }

    public int getShowType() {
        return show_type;
    }

    public String getSold() {
        return sold;
    }

    public List<String> getUseLabels() {
        return use_label;
    }

    public String getVip_price() {
        return vip_price;
    }

    /**
     * Derived from the category string through AppUtils.isTrueValue, not from any hotel field.
     */
    public boolean isHotel() {
        return AppUtils.isTrueValue(category);
    }

    public boolean isRecommed() {
        return AppUtils.isTrueValue(recommend);
    }

    /**
     * Only exactly 1 counts. A value of 0 or 2, or a missing value (which leaves the int at 0),
     * gives false.
     */
    public boolean isVip() {
        return is_vip == 1;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Every instance reports item type 0, so all of them fall under the same view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

}
