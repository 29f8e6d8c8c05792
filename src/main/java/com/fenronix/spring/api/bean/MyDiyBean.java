/*
 * A short list-row form of a DIY record with id, area name, type and status; getName returns
 * area_name, and getItemType always returns 0.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyDiyBean implements MultiItemEntity {
    private String id;
    private String area_name;
    private String type;
    private int status;

    public String getId() {
        return id;
    }

    public String getName() {
        return area_name;
    }

    public String getShow_status() {
        return show_status;
    }

    private String show_status;

    public int getStatus() {
        return status;
    }
    public String getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
