package com.fenronix.spring.busy.hotel.detail.spring;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.hotel.detail.entry.HotelDetailAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.KeyValueAdapter;

import java.util.List;

public class SpringDetailAdapter extends HotelDetailAdapter {
    private SpringCallback<String> titleProvider;

    public SpringDetailAdapter(List<MultiItemEntity> data, SpringCallback<String> titleProvider) {
        super(data, titleProvider);
        // Kept in a field so that f1 can hand the same callback to each provider that needs it.
        this.titleProvider = titleProvider;
        finishInitialize();
    }

    /**
     * Adds the spring-specific item providers after the ones the parent f1 registers. Several of
     * them receive titleProvider.
     */
    @Override
    public void registerItemProvider() {
        super.registerItemProvider();
        registerProvider(new ExpandToggleAdapter(this));
        registerProvider(new HotelImageAdapter(this, titleProvider));
        registerProvider(new KeyValueAdapter(this));
        registerProvider(new SpringTitleAdapter(this));
        registerProvider(new ProjectEntryAdapter(this, titleProvider));
        registerProvider(new TimeTipAdapter(this, titleProvider));
        registerProvider(new SpringTimeAdapter(this, titleProvider));
        registerProvider(new GuideListAdapter(this, titleProvider));
    }
}
