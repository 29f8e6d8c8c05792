package com.fenronix.spring.api.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A titled rule in a detail list (item type 31), also sent by the server as {title, content}.
 */
public class TitleContentEntry implements MultiItemEntity {
    private String title;
    private String content;

    public TitleContentEntry(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getItemType() {
        return 31;
    }
}
