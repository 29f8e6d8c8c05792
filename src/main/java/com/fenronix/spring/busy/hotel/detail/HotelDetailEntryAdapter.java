package com.fenronix.spring.busy.hotel.detail;

import com.chad.library.a.a.f.c_2;
import com.fenronix.spring.busy.hotel.detail.entry.EntryCallback;
import com.fenronix.spring.busy.hotel.detail.entry.HotelDetailAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.adapter.HotelMapAdapter;

import java.util.List;

public class HotelDetailEntryAdapter extends HotelDetailAdapter {
    private HotelMapAdapter mapAdapter;

    public HotelDetailEntryAdapter(List<c_2> list, EntryCallback<String> entryCallback) {
        super(list, entryCallback);
        d1();
    }

    /**
     * Destroys the map adapter's maps; does nothing if f1() has not created the map adapter yet.
     */
    @Override
    public void R0() {
        HotelMapAdapter hotelMapAdapter = this.mapAdapter;
        if (hotelMapAdapter != null) {
            hotelMapAdapter.destroyMaps();
        }
    }

    /**
     * Keeps a reference to the map adapter so R0() can destroy its maps later.
     */
    @Override
    public void f1() {
        super.f1();
        HotelMapAdapter hotelMapAdapter = new HotelMapAdapter(this);
        this.mapAdapter = hotelMapAdapter;
        g1(hotelMapAdapter);
        g1(new HotelContentItemDelegate(this));
    }
}
