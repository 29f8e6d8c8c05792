package com.fenronix.spring.busy.hotel.detail.room;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.hotel.detail.entry.HotelDetailAdapter;
import com.fenronix.spring.busy.hotel.detail.spring.ExpandToggleAdapter;
import com.fenronix.spring.widget.f0.item.WebItemProvider;

import java.util.List;

/**
 * Room detail list adapter that adds room-specific row providers to those of HotelDetailAdapter.
 */
public class RoomSkuAdapter extends HotelDetailAdapter {
    private RoomActionCallback<String> callback;

    public RoomSkuAdapter(List<MultiItemEntity> list, RoomActionCallback<String> cb) {
        super(list, cb);
        this.callback = cb;
        finishInitialize();
    }

    // Registers the row providers of the room detail list
    @Override
    public void registerItemProvider() {
        // Parent providers are registered first, then the room ones; each serves the item type its
        // viewType() returns.
        super.registerItemProvider();
        registerProvider(new RoomHeaderAdapter(this, this.callback));
        registerProvider(new RoomProjectAdapter(this, this.callback));
        registerProvider(new RoomSectionAdapter(this));
        registerProvider(new RoomContentAdapter(this));
        registerProvider(new ExpandToggleAdapter(this));
        registerProvider(new WebItemProvider(this));
    }
}
