/*
 * Turns an item click that carries an image index into RoomSkuActivity.showImageAt, using the
 * preview config given at construction. Long clicks are passed to ItemClickHelper.
 */
package com.fenronix.spring.busy.hotel.detail.room;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class RoomImageClickListener implements ItemClickListener {
    public final RoomSkuActivity activity;
    public final TransferConfig transfer;

    public RoomImageClickListener(RoomSkuActivity activity, TransferConfig transfer) {
        this.activity = activity;
        this.transfer = transfer;
    }

    @Override
    public final void onItemClick(Object obj) {
        // The clicked object must be an Integer index; any other type makes the cast throw
        // ClassCastException.
        activity.showImageAt(transfer, (Integer) obj);
    }

    @Override
    public void onItemLongClick(Object obj) {
        ItemClickHelper.onItemLongClick(this, obj);
    }
}
