/*
 * Forwards item clicks to the detail activity's VIP card handler, casting the clicked object to
 * Boolean, so any other type throws ClassCastException.
 */
package com.fenronix.spring.busy.hotel.detail;

import com.fenronix.library.widget.ItemClickListener;

public final class VipCardClickListener implements ItemClickListener {
    public final HotelDetailActivity activity;

    public VipCardClickListener(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(Object o) {
        activity.onVipCardClick((Boolean) o);
    }
}
