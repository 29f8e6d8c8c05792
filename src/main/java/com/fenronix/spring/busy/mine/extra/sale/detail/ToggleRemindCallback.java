/*
 * Waits for a LoginCallback to finish, then passes the stored product to the activity's reminder
 * handling.
 */
package com.fenronix.spring.busy.mine.extra.sale.detail;

import com.fenronix.spring.util.LoginCallback;

/**
 * Fields are fixed at construction, so the reminder acts on the bean captured then.
 */
public final class ToggleRemindCallback implements LoginCallback {
    public final ActivitySkuDetailActivity activity;
    public final GoodsActSkuDetailBean bean;

    public ToggleRemindCallback(ActivitySkuDetailActivity activity, GoodsActSkuDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onFinished() {
        activity.onRemindClick(bean);
    }
}
