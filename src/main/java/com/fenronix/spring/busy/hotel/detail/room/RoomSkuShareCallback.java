/*
 * A login callback that shares a product when login handling finishes. onResult passes the outcome
 * to LoginHelper, and onFinished calls RoomSkuActivity.shareProduct with the detail and SKU stored
 * at construction.
 */
package com.fenronix.spring.busy.hotel.detail.room;

import com.fenronix.spring.api.bean.v3.SkuDetailBean;
import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

public final class RoomSkuShareCallback implements LoginManager.LoginCallback {
    public final RoomSkuActivity activity;
    /**
     * The detail and SKU are stored up front, so the share uses the SKU chosen when login began.
     */
    public final SkuDetailBean skuDetail;
    public final SkuDetailBean.SkuEntry skuEntry;

    public RoomSkuShareCallback(RoomSkuActivity activity, SkuDetailBean skuDetail, SkuDetailBean.SkuEntry skuEntry) {
        this.activity = activity;
        this.skuDetail = skuDetail;
        this.skuEntry = skuEntry;
    }

    @Override
    public void onResult(boolean success) {
        LoginHelper.notifyLoginResult(this, success);
    }

    @Override
    public final void onFinished() {
        this.activity.shareProduct(this.skuDetail, this.skuEntry);
    }
}
