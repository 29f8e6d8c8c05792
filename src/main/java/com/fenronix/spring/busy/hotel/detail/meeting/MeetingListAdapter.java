package com.fenronix.spring.busy.hotel.detail.meeting;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.hotel.detail.entry.HotelDetailAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.HotelMapAdapter;

import java.util.List;

public class MeetingListAdapter extends HotelDetailAdapter {
    /**
     * MeetingCountCallback extends EntryCallback, so the same object goes to super. It is also
     * kept here with its own type for MeetingCountAdapter.
     */
    private MeetingCountCallback<String> callback2;
    HotelMapAdapter detailHeader;

    public MeetingListAdapter(List<MultiItemEntity> extraData, MeetingCountCallback<String> callback) {
        super(extraData, callback);
        callback2 = callback;
        d1();
    }

    @Override
    public void R0() {
        // Null until f1 assigns the map adapter. The check lets R0 run earlier without failing.
        if (detailHeader != null) {
            detailHeader.destroyMaps();
        }
    }

    @Override
    public void f1() {
        super.f1();
        g1(new MeetingCountAdapter(this,callback2));
        g1(detailHeader = new HotelMapAdapter(this));
        g1(new MeetingProductAdapter(this,callback2));
        g1(new ConfirmButtonAdapter(this, callback2));
        g1(new MeetingTitleProvider(this));
    }
}
