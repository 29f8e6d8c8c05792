/*
 * Resumes a pending order navigation once login finishes.
 */
package com.fenronix.spring.busy.hotel.detail;

import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class HotelDetailLoginCallback implements LoginManager.LoginCallback {
    public final BaseHotelDetailUpdateFragment fragment;
    public final boolean flag;
    public final String key;

    public HotelDetailLoginCallback(BaseHotelDetailUpdateFragment hotelDetailUpdateFragment, boolean flag, String key) {
        this.fragment = hotelDetailUpdateFragment;
        this.flag = flag;
        this.key = key;
    }

    /**
     * Calls navigateToOrder on the fragment with the flag and key captured when the callback was
     * created.
     */
    @Override
    public final void onFinished() {
        this.fragment.navigateToOrder(this.flag, this.key);
    }

    /**
     * The login result is passed to LoginHelper along with this callback.
     */
    @Override
    public void onResult(boolean success) {
        LoginHelper.notifyLoginResult(this, success);
    }
}
