/*
 * Forwards the confirmation dialog's answer to onRefundConfirmed; the raw listener passes an
 * Object, which must be a Boolean or the cast throws.
 */
package com.fenronix.spring.busy.order.refund.exhibition;

import com.fenronix.library.widget.ItemClickListener;

public final class ConfirmResultCallback implements ItemClickListener {
    public final ApplyRefundExhibitionActivity activity;

    public ConfirmResultCallback(ApplyRefundExhibitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(Object value) {
        this.activity.onRefundConfirmed((Boolean) value);
    }
}
