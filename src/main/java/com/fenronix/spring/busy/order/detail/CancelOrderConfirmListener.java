/*
 * Connects a confirmation click to the cancel request for one fixed order on the owning detail
 * activity.
 */
package com.fenronix.spring.busy.order.detail;

import com.fenronix.library.widget.ItemClickListener;

/**
 * Forwards this order's id and the clicked Boolean to cancelOrderRequest.
 */
public final class CancelOrderConfirmListener implements ItemClickListener {

    public final BaseOrderDetailActivity activity;

    public final String orderId;

    public CancelOrderConfirmListener(BaseOrderDetailActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public final void onItemClick(Object o) {
        // The cast throws ClassCastException for any non-Boolean argument; null passes through as
        // a null Boolean.
        activity.cancelOrderRequest(orderId, (Boolean) o);
    }
}
