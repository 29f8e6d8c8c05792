/*
 * Passes the adapter's pipe-joined booth ids to onExhibitorChanged, which reloads the page; a
 * value that is not a String makes the cast throw.
 */
package com.fenronix.spring.busy.order.refund.exhibition;

import com.fenronix.library.widget.ItemClickListener;

public final class ExhibitorSelectCallback implements ItemClickListener {
    public final ApplyRefundExhibitionActivity activity;

    public ExhibitorSelectCallback(ApplyRefundExhibitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(Object value) {
        this.activity.onExhibitorChanged((String) value);
    }
}
