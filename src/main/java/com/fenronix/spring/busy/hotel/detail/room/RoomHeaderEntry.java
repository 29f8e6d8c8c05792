package com.fenronix.spring.busy.hotel.detail.room;

import com.chad.library.a.a.f.c_2;

/**
 * Header row with no data of its own; item type 39 routes it to RoomHeaderAdapter.
 */
public class RoomHeaderEntry implements c_2 {
    @Override
    public int getItemType() {
        return 39;
    }
}
