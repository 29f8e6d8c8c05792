/*
 * Holds one text, fixed at construction, and reports type 211, the row that TextProvider binds
 * from getText.
 */
package com.fenronix.spring.busy.order.detail.hotel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TextItem implements MultiItemEntity {
    private String text;

    public TextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getItemType() {
        return 211;
    }
}
