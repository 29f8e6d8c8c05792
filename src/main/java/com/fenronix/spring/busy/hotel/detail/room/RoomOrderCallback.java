/*
 * Carries a RoomSkuActivity and the full SKU detail through LoginManager.requireLogin for the buy
 * button. Each login result is forwarded to LoginHelper with this callback, and onFinished opens
 * order confirmation through the activity.
 */
package com.fenronix.spring.busy.hotel.detail.room;

import com.fenronix.spring.api.bean.v3.SkuDetailBean;
import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class RoomOrderCallback implements LoginManager.LoginCallback {
    public final RoomSkuActivity activity;
    public final SkuDetailBean skuDetail;

    public RoomOrderCallback(RoomSkuActivity activity, SkuDetailBean skuDetail) {
        this.activity = activity;
        this.skuDetail = skuDetail;
    }

    @Override
    public void onResult(boolean success) {
        LoginHelper.notifyLoginResult(this, success);
    }

    @Override
    public final void onFinished() {
        activity.openConfirmOrder(skuDetail);
    }
}
