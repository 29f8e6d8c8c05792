/*
 * Forwards item clicks to the room-order activity's commit handler with the clicked object
 * unchanged, and hands long clicks to the shared helper.
 */
package com.fenronix.spring.busy.order.confirm.activity.room;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class CommitListener implements ItemClickListener {
    public final ConfirmRoomOrderActivity activity;

    public CommitListener(ConfirmRoomOrderActivity activity) {
        this.activity = activity;
    }

    @Override // com.fenronix.library.widget.ItemClickListener
    public final void onItemClick(Object obj) {
        // No cast or null check happens here, so the activity receives whatever object the click
        // source supplied.
        this.activity.onCommitClicked(obj);
    }

    @Override // com.fenronix.library.widget.ItemClickListener
    public void onItemLongClick(Object obj) {
        ItemClickHelper.onItemLongClick(this, obj);
    }
}
