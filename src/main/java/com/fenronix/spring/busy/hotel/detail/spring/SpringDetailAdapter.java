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
        d1();
    }

    /**
     * Adds the spring-specific item providers after the ones the parent f1 registers. Several of
     * them receive titleProvider.
     */
    @Override
    public void f1() {
        super.f1();
        addItemProvider(new ExpandToggleAdapter(this));
        addItemProvider(new HotelImageAdapter(this, titleProvider));
        addItemProvider(new KeyValueAdapter(this));
        addItemProvider(new SpringTitleAdapter(this));
        addItemProvider(new ProjectEntryAdapter(this, titleProvider));
        addItemProvider(new TimeTipAdapter(this, titleProvider));
        addItemProvider(new SpringTimeAdapter(this, titleProvider));
        addItemProvider(new GuideListAdapter(this, titleProvider));
    }
}
