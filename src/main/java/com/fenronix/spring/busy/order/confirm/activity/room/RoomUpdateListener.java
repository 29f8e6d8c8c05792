/*
 * Holds one room row fixed at construction. Each item click passes that row and the clicked object
 * to the activity's room update, and long clicks go to the shared helper.
 */
package com.fenronix.spring.busy.order.confirm.activity.room;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class RoomUpdateListener implements ItemClickListener {
    public final ConfirmRoomOrderActivity activity;
    /**
     * Fixed for the listener's lifetime, so every click refers to this same room row.
     */
    public final RoomItemBean roomItem;

    public RoomUpdateListener(ConfirmRoomOrderActivity activity,
                              RoomItemBean roomItemBean) {
        this.activity = activity;
        this.roomItem = roomItemBean;
    }

    @Override // com.fenronix.library.widget.ItemClickListener
    public final void onItemClick(Object obj) {
        this.activity.updateRoom(this.roomItem, obj);
    }

    @Override // com.fenronix.library.widget.ItemClickListener
    public void onItemLongClick(Object obj) {
        ItemClickHelper.onItemLongClick(this, obj);
    }
}
