/*
 * Multi-type adapter for the hotel entry screen. It adds address, facilities, meeting-info,
 * key/value pair and meeting-style rows to the providers that HotelEntryAdapter registers.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.busy.hotel.detail.entry.HotelEntryAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.AddressAdapter;

import java.util.List;

public class MeetingMultiAdapter extends HotelEntryAdapter {

    /**
     * The item list and click callback go straight to HotelEntryAdapter, and this class keeps no
     * state of its own.
     */
    public MeetingMultiAdapter(List<MultiItemEntity> extraData, ItemClickListener<String> callback) {
        super(extraData, callback);
    }

    @Override
    public void registerItemProvider() {
        // super.registerItemProvider() runs first. Then the five meeting adapters are registered,
        // each built with this adapter as its parent.
        super.registerItemProvider();
        registerProvider(new AddressAdapter(this));
        registerProvider(new FacilitiesAdapter(this));
        registerProvider(new MeetingInfoProvider(this));
        registerProvider(new MeetingPairAdapter(this));
        registerProvider(new MeetingStyleAdapter(this));
    }
}
