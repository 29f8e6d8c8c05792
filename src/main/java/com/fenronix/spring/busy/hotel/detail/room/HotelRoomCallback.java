/*
 * Holds a fragment and a SKU id across a login flow. Each login result is forwarded to LoginHelper
 * together with this callback, and onFinished later hands the stored SKU id to the fragment's
 * openConfirmOrder.
 */
package com.fenronix.spring.busy.hotel.detail.room;

import com.fenronix.spring.util.LoginHelper;
import com.fenronix.spring.util.LoginManager;

/**
 * After login finishes, opens order confirmation for skuId on the fragment.
 */
public final class HotelRoomCallback implements LoginManager.LoginCallback {
    public final HotelRoomFragment fragment;
    public final String skuId;

    public HotelRoomCallback(HotelRoomFragment fragment, String skuId) {
        this.fragment = fragment;
        this.skuId = skuId;
    }

    @Override
    public void onResult(boolean success) {
        LoginHelper.notifyLoginResult(this, success);
    }

    @Override
    public final void onFinished() {
        fragment.openConfirmOrder(skuId);
    }
}
