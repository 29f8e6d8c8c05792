/*
 * Forwards item clicks to the detail activity's album handler with the hotel fixed at construction
 * and the clicked object cast to Integer; any other type throws ClassCastException.
 */
package com.fenronix.spring.busy.hotel.detail;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.api.bean.HotelBean;

public final class HotelSelectListener implements ItemClickListener {
    public final HotelDetailActivity activity;
    public final HotelBean hotel;

    public HotelSelectListener(HotelDetailActivity activity, HotelBean hotel) {
        this.activity = activity;
        this.hotel = hotel;
    }

    @Override
    public final void onItemClick(Object o) {
        activity.onAlbumClick(hotel, (Integer) o);

    }
}
