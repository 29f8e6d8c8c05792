package com.fenronix.spring.busy.hotel.detail.spring;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.hotel.detail.entry.HotelDetailAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.KeyValueAdapter;

import java.util.List;

public class SpringDetailAdapter extends HotelDetailAdapter {
    private SpringCallback<String> callback;

    public SpringDetailAdapter(List<MultiItemEntity> data, SpringCallback<String> callback) {
        super(data, callback);
        // Kept in a field so that registerItemProvider can hand the same callback to each provider
        // that needs it.
        this.callback = callback;
        finishInitialize();
    }

    /**
     * Adds the spring-specific item providers after the ones the parent registers. Several of them
     * receive callback.
     */
    @Override
    public void registerItemProvider() {
        super.registerItemProvider();
        registerProvider(new ExpandToggleAdapter(this));
        registerProvider(new HotelImageAdapter(this, callback));
        registerProvider(new KeyValueAdapter(this));
        registerProvider(new SpringTitleAdapter(this));
        registerProvider(new ProjectEntryAdapter(this, callback));
        registerProvider(new TimeTipAdapter(this, callback));
        registerProvider(new SpringTimeAdapter(this, callback));
        registerProvider(new GuideListAdapter(this, callback));
    }
}
