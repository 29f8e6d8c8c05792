/*
 * Multi-type adapter for the hotel meeting list. On top of the providers that HotelDetailAdapter
 * registers, it adds the day-count, map, product, confirm-button and title providers. Three of
 * them share the one MeetingCountCallback. The map provider is kept so release can pass the call
 * on to it.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.hotel.detail.entry.HotelDetailAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.HotelMapAdapter;

import java.util.List;

public class MeetingListAdapter extends HotelDetailAdapter {
    private MeetingCountCallback<String> countCallback;
    HotelMapAdapter detailHeader;

    public MeetingListAdapter(List<MultiItemEntity> extraData, MeetingCountCallback<String> callback) {
        super(extraData, callback);
        countCallback = callback;
        // finishInitialize registers the providers by calling registerItemProvider, so it must run
        // after countCallback is set. Otherwise the count, product and confirm providers would
        // receive a null callback and ignore taps.
        finishInitialize();
    }

    @Override
    public void release() {
        // Null until registerItemProvider assigns the map adapter. The check lets release run earlier without failing.
        if (detailHeader != null) {
            detailHeader.release();
        }
    }

    @Override
    public void registerItemProvider() {
        // The parent's providers are registered first, then the meeting-specific ones.
        super.registerItemProvider();
        registerProvider(new MeetingCountAdapter(this,countCallback));
        // The map provider is also stored in detailHeader so release can reach it.
        registerProvider(detailHeader = new HotelMapAdapter(this));
        registerProvider(new MeetingProductAdapter(this,countCallback));
        registerProvider(new ConfirmButtonAdapter(this, countCallback));
        registerProvider(new MeetingTitleProvider(this));
    }
}
