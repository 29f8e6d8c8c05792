/*
 * Immutable heading text for one DIY detail list row.
 */
package com.fenronix.spring.busy.home.diy.my;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Heading row (type 1) of the DIY detail list.
 */
public class TitleBean implements MultiItemEntity {
    private final String title;

    public TitleBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        // Type 1 must differ from DetailItemBean's 0 so headings get their own layout.
        return 1;
    }
}
