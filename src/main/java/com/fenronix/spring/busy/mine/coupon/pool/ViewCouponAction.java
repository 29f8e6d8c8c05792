/*
 * Login callback for using a taken coupon. onResult passes the login outcome to LoginHelper, and
 * onFinished opens the detail page for the coupon captured at construction.
 */
package com.fenronix.spring.busy.mine.coupon.pool;

import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class ViewCouponAction implements LoginManager.LoginCallback {
    public final CouponPoolActivity activity;
    public final CouponBean coupon;

    public ViewCouponAction(CouponPoolActivity activity, CouponBean coupon) {
        this.activity = activity;
        this.coupon = coupon;
    }

    @Override
    public void onResult(boolean success) {
        LoginHelper.notifyLoginResult(this, success);
    }

    @Override
    public final void onFinished() {
        activity.openCouponDetail(coupon);
    }
}
