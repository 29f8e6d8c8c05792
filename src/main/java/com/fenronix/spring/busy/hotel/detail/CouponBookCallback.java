/*
 * Carries a coupon across a login flow: when onFinished is called, the detail activity's coupon
 * click handler runs with the coupon captured at construction.
 */
package com.fenronix.spring.busy.hotel.detail;

import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.util.LoginCallback;

public final class CouponBookCallback implements LoginCallback {
    public final HotelDetailActivity activity;
    public final CouponBean coupon;

    public CouponBookCallback(HotelDetailActivity activity, CouponBean coupon) {
        this.activity = activity;
        this.coupon = coupon;
    }

    @Override
    public final void onFinished() {
        activity.onCouponClick(coupon);
    }
}
