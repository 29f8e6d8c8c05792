/*
 * Routes a list item click to the order screen as a chosen arrival time, casting the clicked
 * object to String; long clicks fall back to the ItemClickHelper default.
 */
package com.fenronix.spring.busy.order.confirm.goldprize;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class ConfirmGoldPrizeArrivalTimeCallback implements ItemClickListener {
    public final ConfirmGoldPrizeOrderActivity activity;

    public ConfirmGoldPrizeArrivalTimeCallback(ConfirmGoldPrizeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onItemClick(Object data) {
        // A payload that is not a String throws ClassCastException here, before the activity is
        // reached.
        activity.onArrivalTimeSelected((String) data);
    }

    @Override
    public void onItemLongClick(Object data) {
        ItemClickHelper.onItemLongClick(this, data);
    }
}
