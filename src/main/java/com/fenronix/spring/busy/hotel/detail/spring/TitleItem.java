/*
 * List entry holding one title string, reported to a multi-type adapter as view type 24.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TitleItem implements MultiItemEntity {
    public TitleItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    private String text;

    @Override
    public int getItemType() {
        return 24;
    }
}
