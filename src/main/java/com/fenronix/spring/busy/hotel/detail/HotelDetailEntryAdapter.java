package com.fenronix.spring.busy.hotel.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;
import com.fenronix.spring.busy.hotel.detail.entry.HotelDetailAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.HotelMapAdapter;

import java.util.List;

public class HotelDetailEntryAdapter extends HotelDetailAdapter {
    private HotelMapAdapter mapAdapter;

    public HotelDetailEntryAdapter(List<MultiItemEntity> list, EntryCallback<String> entryCallback) {
        super(list, entryCallback);
        finishInitialize();
    }

    /**
     * Destroys the map adapter's maps; does nothing if registerItemProvider() has not created the map adapter yet.
     */
    @Override
    public void release() {
        if (this.mapAdapter != null) {
            this.mapAdapter.release();
        }
    }

    /**
     * Keeps a reference to the map adapter so release() can destroy its maps later.
     */
    @Override
    public void registerItemProvider() {
        super.registerItemProvider();
        this.mapAdapter = new HotelMapAdapter(this);
        registerProvider(this.mapAdapter);
        registerProvider(new HotelContentItemDelegate(this));
    }
}
