package com.fenronix.spring.busy.hotel.detail.spring;

import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

/**
 * Login gate callback for HotelSpringFragment. When login finishes, it passes the stored SKU id
 * to openConfirmOrder.
 */
public final class HotelSpringGateCallback implements LoginManager.LoginCallback {
    public final HotelSpringFragment fragment;
    public final String skuId;

    public HotelSpringGateCallback(HotelSpringFragment fragment, String skuId) {
        this.fragment = fragment;
        this.skuId = skuId;
    }

    @Override
    public void onResult(boolean success) {
        LoginHelper.notifyLoginResult(this, success);
    }

    @Override
    public final void onFinished() {
        this.fragment.openConfirmOrder(this.skuId);
    }
}
