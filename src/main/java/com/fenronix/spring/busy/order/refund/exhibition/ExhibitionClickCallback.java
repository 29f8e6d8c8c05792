/*
 * Forwards a tapped booth from ExhibitorAdapter to onExhibitorClicked; the value must be a
 * RefundPageBean.ExhibitionInfo or the cast throws ClassCastException.
 */
package com.fenronix.spring.busy.order.refund.exhibition;

import com.fenronix.library.widget.ItemClickListener;

public final class ExhibitionClickCallback implements ItemClickListener {
    public final ApplyRefundExhibitionActivity activity;

    public ExhibitionClickCallback(ApplyRefundExhibitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(Object value) {
        this.activity.onExhibitorClicked((RefundPageBean.ExhibitionInfo) value);
    }
}
