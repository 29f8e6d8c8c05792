/*
 * Login callback for claiming a coupon. onResult forwards the login outcome to LoginHelper, and
 * onFinished asks the activity to claim the coupon captured at construction.
 */
package com.fenronix.spring.busy.mine.coupon.pool;

import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class ClaimCouponAction implements LoginManager.LoginCallback {
    public final CouponPoolActivity activity;
    public final CouponBean coupon;

    public ClaimCouponAction(CouponPoolActivity activity, CouponBean coupon) {
        this.activity = activity;
        this.coupon = coupon;
    }

    @Override
    public void onResult(boolean success) {
        LoginHelper.notifyLoginResult(this, success);
    }

    @Override
    public final void onFinished() {
        activity.claimCoupon(coupon);
    }
}
