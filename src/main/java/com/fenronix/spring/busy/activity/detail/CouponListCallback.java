/*
 * Login callback that shows the coupon list for the detail bean captured at construction once
 * login handling finishes; onResult only reports the success flag to LoginHelper.
 */
package com.fenronix.spring.busy.activity.detail;

import com.fenronix.spring.api.bean.v3.ActivitySkuDetailBean;
import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class CouponListCallback implements LoginManager.LoginCallback {
    public final ActivitySkuActivity mActivity;
    public final ActivitySkuDetailBean mDetailBean;

    public CouponListCallback(ActivitySkuActivity activitySkuActivity, ActivitySkuDetailBean activitySkuDetailBean) {
        mActivity = activitySkuActivity;
        mDetailBean = activitySkuDetailBean;
    }

    @Override // com.fenronix.spring.util.LoginManager.LoginCallback
    public void onResult(boolean success) {
        LoginHelper.notifyLoginResult(this, success);
    }

    @Override // com.fenronix.spring.util.LoginManager.LoginCallback
    public final void onFinished() {
        // No state from onResult is stored, so onCouponListClick runs on every call to onFinished.
        mActivity.onCouponListClick(mDetailBean);
    }
}
