/*
 * Forwards a price detail dialog item click to the activity's onConfirm, which submits the order
 * through commit.
 */
package com.fenronix.spring.busy.order.confirm.activity.spring;

import com.fenronix.library.widget.ItemClickListener;

public final class PriceDetailListener implements ItemClickListener {
    public final ConfirmSpringOrderActivity activity;

    public PriceDetailListener(ConfirmSpringOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(Object obj) {
        activity.onConfirm(obj);
    }
}
