package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A block of text in a detail list (item type 3).
 */
public class DetailSubContentEntry implements MultiItemEntity {
    private final String content;

    public DetailSubContentEntry(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
