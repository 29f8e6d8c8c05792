package com.fenronix.spring.busy.hotel.detail.meeting;

import com.chad.library.a.a.f.c_2;

/**
 * Every instance reports item type 37, whatever data it carries.
 */
public class MeetingItemType implements c_2 {

    @Override
    public int getItemType() {
        return 37;
    }
}
