package com.fenronix.spring.busy.order.detail.hotel;

import com.chad.library.a.a.f.c_2;

/**
 * Type 201 row holding one text, stored as given.
 */
public class NoticeItem implements c_2 {
    private String text;

    public NoticeItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getItemType() {
        return 201;
    }
}
