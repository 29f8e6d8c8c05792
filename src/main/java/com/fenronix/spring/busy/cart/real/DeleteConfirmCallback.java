/*
 * Listener given to the delete confirmation dialog. It keeps the fragment and the ids captured
 * when the dialog was built. On a click it passes them, with the dialog's result cast to Boolean,
 * to onDeleteConfirmed.
 */
package com.fenronix.spring.busy.cart.real;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class DeleteConfirmCallback implements ItemClickListener {
    public final RealCartFragment fragment;
    public final String selectedIds;

    public DeleteConfirmCallback(RealCartFragment fragment, String selectedIds) {
        this.fragment = fragment;
        this.selectedIds = selectedIds;
    }

    @Override
    public final void onItemClick(Object result) {
        this.fragment.onDeleteConfirmed(this.selectedIds, (Boolean) result);
    }

    @Override
    public void onItemLongClick(Object data) {

        ItemClickHelper.onItemLongClick(this, data);
    }
}
