package com.fenronix.spring.busy.hotel.detail.meeting;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.MeetingDetail;

/**
 * Binds one name/value pair of a meeting's basic info into the item_hotel_meeting_basic_info row.
 */
public class MeetingInfoProvider extends com.chad.library.a.a.h.a<MeetingDetail.MeetingBasicInfo, c_2> {


    public MeetingInfoProvider(d_2 adapter) {
        super(adapter);
    }

    @Override
    public void a(c_2 helper, MeetingDetail.MeetingBasicInfo data, int position) {
        helper.Z(R.id.name, data.getName());
        helper.Z(R.id.value, data.getValue());
    }

    @Override
    public int e() {
        return 32;
    }

    @Override
    public int c() {
        return R.layout.item_hotel_meeting_basic_info;
    }
}
