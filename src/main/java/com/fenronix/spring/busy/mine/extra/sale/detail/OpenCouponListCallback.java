/*
 * Waits for a LoginCallback to finish, then opens the coupon list for the stored bean.
 */
package com.fenronix.spring.busy.mine.extra.sale.detail;

import com.fenronix.spring.util.LoginCallback;

/**
 * Fields are fixed at construction, so the list opened is for the bean captured then.
 */
public final class OpenCouponListCallback implements LoginCallback {
    public final ActivitySkuDetailActivity activity;
    public final GoodsActSkuDetailBean bean;

    public OpenCouponListCallback(ActivitySkuDetailActivity activity, GoodsActSkuDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onFinished() {
        activity.openCouponList(bean);
    }
}
