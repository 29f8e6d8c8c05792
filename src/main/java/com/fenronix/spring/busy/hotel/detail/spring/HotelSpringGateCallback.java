package com.fenronix.spring.busy.hotel.detail.spring;

import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

/**
 * Login gate callback for HotelSpringFragment. When login finishes, it passes the stored hotel id
 * to openConfirmOrder.
 */
public final class HotelSpringGateCallback implements LoginManager.LoginCallback {
    public final HotelSpringFragment fragment;
    public final String hotelId;

    public HotelSpringGateCallback(HotelSpringFragment fragment, String hotelId) {
        this.fragment = fragment;
        this.hotelId = hotelId;
    }

    @Override
    public void onResult(boolean success) {
        LoginHelper.notifyLoginResult(this, success);
    }

    @Override
    public final void onFinished() {
        this.fragment.openConfirmOrder(this.hotelId);
    }
}
