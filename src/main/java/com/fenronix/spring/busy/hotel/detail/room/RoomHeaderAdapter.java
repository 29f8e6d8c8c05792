package com.fenronix.spring.busy.hotel.detail.room;

import android.widget.TextView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.fenronix.spring.AppManager;
import com.fenronix.spring.busy.hotel.HotelManager;

/**
 * Binds the stay-date header from HotelManager; the entry itself carries no data.
 */
public class RoomHeaderAdapter extends com.chad.library.a.a.h.a<RoomHeaderEntry, c_2> {
    private RoomActionCallback<String> callback;

    public RoomHeaderAdapter(d_2 adapter, RoomActionCallback<String> callback) {
        super(adapter);
        this.callback = callback;
    }

    @Override
    public int c() {
        return 2131559034;
    }

    @Override
    public int e() {
        return 39;
    }

    @Override
    public void a(c_2 baseViewHolder, RoomHeaderEntry entity, int i) {
        // A tap anywhere on the row calls onHeaderClick; nothing happens when the callback is
        // null.
        baseViewHolder.a.setOnClickListener(view -> {
            RoomActionCallback<String> listener = this.callback;
            if (listener != null) {
                listener.onHeaderClick();
            }
        });
        // Dates are read at bind time, so the header shows changed dates only after the row is
        // bound again.
        HotelManager hotel = AppManager.getInstance().getHotelManager();
        ((TextView) baseViewHolder.O(2131364435)).setText(hotel.getDateRangeLabel());
        baseViewHolder.Z(2131364307, hotel.getCheckInMonthText());
        baseViewHolder.Z(2131362309, hotel.getCheckOutMonthText());
        baseViewHolder.Z(2131364308, hotel.getCheckInLabel());
        baseViewHolder.Z(2131362310, hotel.getCheckOutWeekText());
    }
}
