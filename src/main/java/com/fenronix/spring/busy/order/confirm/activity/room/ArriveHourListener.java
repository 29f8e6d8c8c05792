/*
 * Forwards item clicks to the room-order activity as an arrival hour, and hands long clicks to the
 * shared helper.
 */
package com.fenronix.spring.busy.order.confirm.activity.room;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class ArriveHourListener implements ItemClickListener {
    public final ConfirmRoomOrderActivity activity;

    public ArriveHourListener(ConfirmRoomOrderActivity activity) {
        this.activity = activity;
    }

    @Override // com.fenronix.library.widget.ItemClickListener
    public final void onItemClick(Object obj) {
        // The clicked object must be a String; any other type makes this cast throw
        // ClassCastException.
        this.activity.setArriveHour((String) obj);
    }

    @Override // com.fenronix.library.widget.ItemClickListener
    public void onItemLongClick(Object obj) {
        ItemClickHelper.onItemLongClick(this, obj);
    }
}
