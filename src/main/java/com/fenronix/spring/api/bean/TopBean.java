/*
 * Multi-item entry whose getIndex returns the int id and getTitle returns name; its item type is
 * always 0.
 */
package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TopBean implements MultiItemEntity{

    private int id;
    private String name;

    public int getIndex() {
        return id;
    }

    public String getTitle() {
        return name;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
