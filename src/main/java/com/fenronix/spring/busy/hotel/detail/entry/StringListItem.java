/*
 * A list row that keeps the caller's string list by reference, with no copy and no null check.
 */
package com.fenronix.spring.busy.hotel.detail.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class StringListItem implements MultiItemEntity {
    private List<String> items;

    public StringListItem(List<String> items) {
        this.items = items;
    }

    /**
     * May return null, or a list the caller still changes, because the constructor stores its
     * argument as given.
     */
    public List<String> getItems() {
        return this.items;
    }

    @Override
    public int getItemType() {
        return 102;
    }
}
