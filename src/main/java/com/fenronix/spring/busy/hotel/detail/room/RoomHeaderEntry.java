/*
 * A data-less marker row whose type, 39, routes it to RoomHeaderAdapter.
 */
package com.fenronix.spring.busy.hotel.detail.room;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RoomHeaderEntry implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 39;
    }
}
