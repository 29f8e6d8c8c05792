/*
 * Holds a level id, image URL and activity id as read-only strings. It is Serializable, and as a
 * multi-item row its type is fixed at 7.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class VipCardEntry implements Serializable, MultiItemEntity {

    private String level_id;
    private String img_url;
    private String activity_id;

    public String getLevelId() {
        return level_id;
    }

    public String getImgUrl() {
        return img_url;
    }

    public String getActivityId() {
        return activity_id;
    }

    @Override
    public int getItemType() {
        return 7;
    }
}
