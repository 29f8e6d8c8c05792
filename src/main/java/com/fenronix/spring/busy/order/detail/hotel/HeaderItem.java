/*
 * Holds one header text, fixed at construction, and reports item type 202 so a multi-type adapter
 * can route it.
 */
package com.fenronix.spring.busy.order.detail.hotel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HeaderItem implements MultiItemEntity {

    private String text;

    public HeaderItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getItemType() {
        return 202;
    }
}
