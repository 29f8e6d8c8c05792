package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A section title in a detail list (item type 1001; subclasses choose their own).
 */
public class TitleEntry implements MultiItemEntity {
    public final String title;

    public TitleEntry(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 1001;
    }
}
