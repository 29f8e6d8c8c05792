package com.fenronix.spring.busy.hotel.detail.meeting;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.busy.meeting.FilterOption;

public final /* synthetic */ class MeetingSummaryListener implements ItemClickListener {
    public final HotelMeetingFragment fragment;

    public MeetingSummaryListener(HotelMeetingFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.fenronix.library.widget.ItemClickListener
    public final void onItemClick(Object obj) {
        // Casts to FilterOption, so any other type throws ClassCastException. Null reaches
        // onMeetingChanged unchanged.
        this.fragment.onMeetingChanged((FilterOption) obj);
    }
}
