/*
 * Fills the header row of the room list from shared app state and turns a tap on the row into
 * RoomActionCallback.onHeaderClick. Each bind reads the current HotelDateSelector from
 * AppDataManager, so the header shows the date range in effect when the row is rebound, not when
 * the entry was created.
 */
package com.fenronix.spring.busy.hotel.detail.room;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.hotel.HotelDateSelector;

/**
 * Binds the stay-date header from HotelDateSelector; the entry itself carries no data.
 */
public class RoomHeaderAdapter extends com.chad.library.adapter.base.provider.BaseItemProvider<RoomHeaderEntry, BaseViewHolder> {
    /**
     * This may be null; when it is, taps on the header do nothing.
     */
    private RoomActionCallback<String> callback;

    public RoomHeaderAdapter(MultipleItemRvAdapter adapter, RoomActionCallback<String> callback) {
        super(adapter);
        this.callback = callback;
    }

    @Override
    public int layout() {
        return R.layout.item_room_header;
    }

    @Override
    public int viewType() {
        // This equals RoomHeaderEntry.getItemType, which routes header entries to this provider.
        return 39;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, RoomHeaderEntry entity, int position) {
        // The listener is set again on every bind, so a recycled view always reports to the
        // current callback.
        baseViewHolder.itemView.setOnClickListener(view -> {
            if (this.callback != null) {
                this.callback.onHeaderClick();
            }
        });
        // The selector is fetched fresh on each bind instead of being cached, so date changes show
        // after the list is refreshed.
        HotelDateSelector hotel = AppDataManager.getInstance().getHotelManager();
        ((TextView) baseViewHolder.getView(R.id.total_nights_text)).setText(hotel.getDateRangeLabel());
        baseViewHolder.setText(R.id.start_month_text, hotel.getCheckInMonthText());
        baseViewHolder.setText(R.id.end_month_text, hotel.getCheckOutMonthText());
        baseViewHolder.setText(R.id.start_week_text, hotel.getCheckInLabel());
        baseViewHolder.setText(R.id.end_week_text, hotel.getCheckOutWeekText());
    }
}
