/*
 * Holds one city entry from the list API. The same bean also serves as a header, a search hit or a
 * tab entry, depending on its item type and its initial.
 */
package com.fenronix.spring.busy.home.city;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.tablayout.listener.ITabEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CityBean implements MultiItemEntity, Serializable, ITabEntity {


    public static final int TITLE_TYPE = 1;
    public static final int SEARCH_TYPE = 99;
    private String area_code;
    private String image;
    private String initial;//标题为空表示是列表
    private String name;
    /**
     * Gson fills site from any one of the keys site_, site or site_id.
     */
    @SerializedName(value = "site_", alternate = {"site", "site_id"})
    private String site;
    private String type;
    /**
     * Defaults to 0, the plain city row; CityPresenter switches it to TITLE_TYPE or SEARCH_TYPE.
     */
    private int itemType = 0;
    private boolean isSite;//是否是site

    public CityBean(String name) {
        this.name = name;
    }

    /**
     * Marking the bean as a site also sets its type to province; clearing the flag leaves the type
     * unchanged.
     */
    public void setIsSite(boolean site) {
        isSite = site;
        if (site) {
            type = "province";
        }
    }

    public boolean isSite() {
        return isSite;
    }

    /**
     * Used for the cities listed under a site in search results.
     */
    public void convertSearchItem() {
        this.itemType = SEARCH_TYPE;
    }

    public String getAreaCode() {
        return area_code;
    }

    public String getImage() {
        return image;
    }

    public String getInitial() {
        return initial;
    }


    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getSiteId() {
        return site;
    }

    @Override
    public String getTabTitle() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isProvince() {
        return TextUtils.equals("province", type);
    }

    /**
     * A non-empty initial makes this a header row, and CityPresenter then switches it to
     * TITLE_TYPE.
     */
    public boolean isTitle() {
        return !TextUtils.isEmpty(initial);
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public CityBean() {
    }
}
