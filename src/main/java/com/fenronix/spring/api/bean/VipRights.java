/*
 * Holds one equity entry as a multi-item row of fixed type 12. getDesc returns comment and getUrl
 * returns icon, so the getter names differ from the fields.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VipRights implements MultiItemEntity {

    private String id;
    private String title;
    private String comment;
    private String icon;

    public String getDesc() {
        return comment;
    }

    public String getUrl() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 12;
    }
}
