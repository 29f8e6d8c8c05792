/*
 * Holds the activity, detail and hotel in final fields from the moment the callback is made, so
 * the click is replayed with those values after login rather than with whatever the activity holds
 * later.
 */
package com.fenronix.spring.busy.hotel.detail;

import com.fenronix.spring.api.bean.HotelBean;
import com.fenronix.spring.api.bean.HotelDetail;
import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

/**
 * When login finishes, passes the captured detail and hotel to the activity's onFreeSpringClick;
 * the login result goes to LoginHelper.
 */
public final class FreeSpringClickCallback implements LoginManager.LoginCallback {
    public final HotelDetailActivity activity;
    public final HotelDetail hotelDetail;
    public final HotelBean hotelBean;

    public FreeSpringClickCallback(HotelDetailActivity hotelDetailActivity, HotelDetail hotelDetail, HotelBean hotelBean) {
        this.activity = hotelDetailActivity;
        this.hotelDetail = hotelDetail;
        this.hotelBean = hotelBean;
    }

    @Override
    public final void onFinished() {
        // onFinished receives no success flag, so nothing here checks the login outcome before
        // calling the activity.
        this.activity.onFreeSpringClick(this.hotelDetail, this.hotelBean);
    }

    @Override
    public void onResult(boolean success) {
        LoginHelper.notifyLoginResult(this, success);
    }
}
