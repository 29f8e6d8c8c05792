/*
 * Describes one map filter option with a key, name, tag id, sort value and selected and unselected
 * icons. Only key has a setter, so callers can reassign the key after the rest is loaded.
 * getItemType always returns 0, so all filters share one view type.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MapFilter implements MultiItemEntity {
    private String key;
    private String name;
    private String tag_id;
    private String sort;
    private String icon_selected;
    private String icon_unselected;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getSelectedIcon() {
        return icon_selected;
    }

    public String getSort() {
        return sort;
    }

    public String getTagId() {
        return tag_id;
    }

    public String getUnSelectedIcon() {
        return icon_unselected;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
