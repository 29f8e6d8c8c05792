/*
 * Holds a hotel across a login flow so that, once onFinished is called, the detail activity runs
 * its collect handler for that same hotel.
 */
package com.fenronix.spring.busy.hotel.detail;

import com.fenronix.spring.api.bean.HotelBean;
import com.fenronix.spring.util.LoginCallback;

public final class CollectHotelCallback implements LoginCallback {
    public final HotelDetailActivity activity;
    public final HotelBean hotel;

    public CollectHotelCallback(HotelDetailActivity activity, HotelBean hotel) {
        this.activity = activity;
        this.hotel = hotel;
    }

    @Override
    public final void onFinished() {
        activity.onCollectClick(hotel);
    }
}
