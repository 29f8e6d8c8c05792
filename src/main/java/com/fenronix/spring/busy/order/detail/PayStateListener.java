package com.fenronix.spring.busy.order.detail;

import com.fenronix.library.widget.ItemClickListener;

/**
 * Forwards this order's key and the clicked Boolean to deleteOrderRequest.
 */
public final class PayStateListener implements ItemClickListener {

    public final BaseOrderDetailActivity activity;

    public final String key;

    public PayStateListener(BaseOrderDetailActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void onItemClick(Object o) {
        // The click value must be a Boolean or null. Any other type throws ClassCastException.
        activity.deleteOrderRequest(key, (Boolean) o);
    }
}
