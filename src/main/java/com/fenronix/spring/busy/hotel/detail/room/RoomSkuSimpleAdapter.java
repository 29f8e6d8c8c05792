package com.fenronix.spring.busy.hotel.detail.room;

import com.chad.library.a.a.f.c_2;
import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;
import com.fenronix.spring.busy.hotel.detail.entry.HotelDetailAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.TitleLargeAdapter;
import com.fenronix.spring.widget.f0.item.WebItemProvider;

import java.util.List;

/**
 * Reduced room list that has large title, section, content and web rows, but no header, project or
 * expand-toggle rows.
 */
public class RoomSkuSimpleAdapter extends HotelDetailAdapter {

    public RoomSkuSimpleAdapter(List<c_2> list, EntryCallback<String> entryCallback) {
        super(list, entryCallback);
        d1();
    }

    @Override
    public void f1() {
        super.f1();
        g1(new TitleLargeAdapter(this));
        g1(new RoomSectionAdapter(this));
        g1(new RoomContentAdapter(this));
        g1(new WebItemProvider(this));
    }

    @Override
    public void D(com.chad.library.a.a.c_2 baseViewHolder) {
        super.D(baseViewHolder);
    }
}
