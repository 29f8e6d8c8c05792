/*
 * Passes the flag that an untyped item-click listener receives to the coupon dialog builder's
 * static dismiss hook, using one shared instance.
 */
package com.fenronix.spring.widget.dialog;

import com.fenronix.library.widget.ItemClickListener;

/**
 * Stateless singleton that forwards the item to CouponDialog.Builder.onWillDismiss.
 */
public final class CouponPullDismissCallback implements ItemClickListener {
    public static final CouponPullDismissCallback INSTANCE = new CouponPullDismissCallback();

    private CouponPullDismissCallback() {
    }

    @Override
    public final void onItemClick(Object willDismiss) {
        // Callers must pass a Boolean; any other item type fails this cast.
        CouponDialog.Builder.onWillDismiss((Boolean) willDismiss);
    }

}
