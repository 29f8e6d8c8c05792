/*
 * Connects a login prompt to a favorite toggle: onResult passes the login outcome to LoginHelper,
 * and onFinished asks the fragment to collect or uncollect the stored hotel.
 */
package com.fenronix.spring.busy.home.sub;

import com.fenronix.spring.api.bean.HotelItem;
import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

/**
 * Login callback that toggles the collect state of a hotel.
 */
public final class CollectCallback implements LoginManager.LoginCallback {
    public final SubHomeFragment fragment;
    public final HotelItem hotelItem;

    public CollectCallback(SubHomeFragment fragment, HotelItem hotelItem) {
        this.fragment = fragment;
        this.hotelItem = hotelItem;
    }

    @Override
    public void onResult(boolean result) {
        LoginHelper.notifyLoginResult(this, result);
    }

    @Override
    public final void onFinished() {
        // The presenter picks the new state from the hotel's current flag.
        this.fragment.collectHotel(this.hotelItem);
    }
}
