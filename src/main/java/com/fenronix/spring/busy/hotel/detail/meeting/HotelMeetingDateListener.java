/*
 * Adapts the generic item-click callback to HotelMeetingFragment: each click casts its argument to
 * Date and passes it to the fragment's onDateChanged.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import com.fenronix.library.widget.ItemClickListener;

import java.util.Date;

public final /* synthetic */ class HotelMeetingDateListener implements ItemClickListener {
    public final HotelMeetingFragment fragment;

    public HotelMeetingDateListener(HotelMeetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.fenronix.library.widget.ItemClickListener
    public final void onItemClick(Object obj) {
        // A non-Date argument throws ClassCastException here.
        this.fragment.onDateChanged((Date) obj);
    }
}
