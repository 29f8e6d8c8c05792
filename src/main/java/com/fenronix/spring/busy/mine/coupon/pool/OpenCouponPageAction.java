/*
 * Login callback that opens the add-coupon page from onFinished and forwards the login result to
 * LoginHelper.
 */
package com.fenronix.spring.busy.mine.coupon.pool;

import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class OpenCouponPageAction implements LoginManager.LoginCallback {
    public final CouponPoolActivity activity;

    public OpenCouponPageAction(CouponPoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        LoginHelper.notifyLoginResult(this, success);
    }

    @Override
    public final void onFinished() {
        activity.openAddCoupon();
    }
}
