/*
 * Forwards item clicks to the activity's onPayConfirmClick, passing the clicked object as a
 * Boolean, and leaves long clicks to ItemClickHelper's shared handling.
 */
package com.fenronix.spring.busy.order.confirm.exhibitors;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class ExhibitorsResultListener implements ItemClickListener {
    public final ConfirmExhibitorsOrderActivity activity;

    public ExhibitorsResultListener(ConfirmExhibitorsOrderActivity confirmExhibitorsOrderActivity) {
        this.activity = confirmExhibitorsOrderActivity;
    }

    @Override
    public final void onItemClick(Object obj) {
        // An object that is not a Boolean fails this cast with ClassCastException.
        this.activity.onPayConfirmClick((Boolean) obj);
    }

    @Override
    public void onItemLongClick(Object obj) {
        ItemClickHelper.onItemLongClick(this, obj);
    }
}
