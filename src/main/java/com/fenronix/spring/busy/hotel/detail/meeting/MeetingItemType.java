/*
 * Multi-item entity with no state whose getItemType always returns the fixed type 37.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MeetingItemType implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 37;
    }
}
