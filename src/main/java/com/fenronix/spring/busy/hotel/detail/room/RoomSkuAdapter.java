package com.fenronix.spring.busy.hotel.detail.room;

import com.chad.library.a.a.f.c_2;
import com.fenronix.spring.busy.hotel.detail.entry.HotelDetailAdapter;
import com.fenronix.spring.busy.hotel.detail.spring.ExpandToggleAdapter;
import com.fenronix.spring.widget.f0.item.WebItemProvider;

import java.util.List;

/**
 * Room detail list adapter that adds room-specific row providers to those of HotelDetailAdapter.
 */
public class RoomSkuAdapter extends HotelDetailAdapter {
    private RoomActionCallback<String> callback;

    public RoomSkuAdapter(List<c_2> list, RoomActionCallback<String> cb) {
        super(list, cb);
        this.callback = cb;
        d1();
    }

    // Registers the row providers of the room detail list
    @Override
    public void f1() {
        // Parent providers are registered first, then the room ones; each serves the item type its
        // e() returns.
        super.f1();
        g1(new RoomHeaderAdapter(this, this.callback));
        g1(new RoomProjectAdapter(this, this.callback));
        g1(new RoomSectionAdapter(this));
        g1(new RoomContentAdapter(this));
        g1(new ExpandToggleAdapter(this));
        g1(new WebItemProvider(this));
    }
}
