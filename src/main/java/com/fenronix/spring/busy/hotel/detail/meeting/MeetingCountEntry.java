package com.fenronix.spring.busy.hotel.detail.meeting;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Carries no data. Its type, 35, is the value MeetingCountAdapter.viewType() returns.
 */
public class MeetingCountEntry implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 35;
    }
}
