package com.fenronix.spring.busy.hotel.detail.room;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Section title row carrying a resource id alongside its text; item type 41 routes it to
 * RoomSectionAdapter.
 */
public class RoomSectionEntry implements MultiItemEntity {
    private int titleRes;
    private String title;

    public RoomSectionEntry(String str, int i) {
        this.titleRes = i;
        this.title = str;
    }

    public int getTitleRes() {
        return this.titleRes;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public int getItemType() {
        return 41;
    }
}
