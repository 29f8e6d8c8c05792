package com.fenronix.spring.busy.hotel.detail.meeting;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Key/value pair fixed at construction. Type 33 is the value MeetingPairAdapter.viewType() returns. A
 * null or empty value shows only the key.
 */
public class MeetingPairEntry implements MultiItemEntity {

    private String key, value;

    public MeetingPairEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    @Override
    public int getItemType() {
        return 33;
    }
}
