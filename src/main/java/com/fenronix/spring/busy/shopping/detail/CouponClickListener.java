/*
 * Implements a login callback that, once login finishes, asks the stored ShoppingSkuActivity to
 * open the coupon list for the stored SKU detail bean.
 */
package com.fenronix.spring.busy.shopping.detail;

import com.fenronix.spring.api.bean.v3.ActivitySkuDetailBean;
import com.fenronix.spring.util.LoginCallback;

public final class CouponClickListener implements LoginCallback {
    public final ShoppingSkuActivity activity;
    public final ActivitySkuDetailBean bean;

    public CouponClickListener(ShoppingSkuActivity activity, ActivitySkuDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onFinished() {
        activity.openCouponList(bean);
    }
}
