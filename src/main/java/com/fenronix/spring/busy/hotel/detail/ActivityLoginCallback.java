/*
 * Defers a booking until login completes: when the login flow calls onFinished, the stored
 * presenter submits the booking using the stored activity.
 */
package com.fenronix.spring.busy.hotel.detail;

import android.app.Activity;

import com.fenronix.spring.util.LoginCallback;

public final class ActivityLoginCallback implements LoginCallback {
    public final HotelDetailActionPresenter router;
    public final Activity activity;

    public ActivityLoginCallback(HotelDetailActionPresenter router, Activity activity) {
        this.router = router;
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        router.submitBooking(activity);
    }
}
