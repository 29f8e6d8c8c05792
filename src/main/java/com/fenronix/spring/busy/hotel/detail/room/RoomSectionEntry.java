/*
 * A heading row for a notes section that holds a title and a drawable resource id. Its type, 41,
 * routes it to RoomSectionAdapter.
 */
package com.fenronix.spring.busy.hotel.detail.room;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RoomSectionEntry implements MultiItemEntity {
    private int titleRes;
    private String title;

    /**
     * The title comes first and the resource id second, as in RoomInfoLoader's calls.
     */
    public RoomSectionEntry(String title, int titleRes) {
        this.titleRes = titleRes;
        this.title = title;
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
