/*
 * A list row that carries a single string for a text provider to display.
 */
package com.fenronix.spring.busy.hotel.detail.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TextItem implements MultiItemEntity {
    private String text;

    public TextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    @Override
    public int getItemType() {
        return 36;
    }
}
