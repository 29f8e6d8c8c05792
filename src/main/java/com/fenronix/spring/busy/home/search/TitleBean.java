/*
 * Holds an immutable heading string. The multi-type adapter reads getItemType to choose its
 * layout.
 */
package com.fenronix.spring.busy.home.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Section title row (type 991) of the search suggestions.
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
        return 991;
    }
}
