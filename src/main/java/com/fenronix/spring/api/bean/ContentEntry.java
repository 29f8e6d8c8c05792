package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A block of text in a detail list (item type 5).
 */
public class ContentEntry implements MultiItemEntity {
    private final String content;

    public ContentEntry(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return 5;
    }
}
