/*
 * Turns an item click that carries a string into RoomSkuActivity.callMerchant. Long clicks are
 * passed to ItemClickHelper.
 */
package com.fenronix.spring.busy.hotel.detail.room;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class RoomSkuSelectListener implements ItemClickListener {
    public final RoomSkuActivity activity;

    public RoomSkuSelectListener(RoomSkuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(Object obj) {
        // The clicked object must be a String or null; any other type makes the cast throw.
        this.activity.callMerchant((String) obj);
    }

    @Override
    public void onItemLongClick(Object obj) {
        ItemClickHelper.onItemLongClick(this, obj);
    }
}
