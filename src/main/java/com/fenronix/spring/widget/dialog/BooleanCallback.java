/*
 * Stateless singleton listener: a click forwards the Boolean to
 * OrderSkuDialog.Builder.onPullDismiss, and a long click is passed to ItemClickHelper along with
 * this listener.
 */
package com.fenronix.spring.widget.dialog;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class BooleanCallback implements ItemClickListener<Boolean> {
    public static final BooleanCallback INSTANCE = new BooleanCallback();

    private BooleanCallback() {
    }

    @Override public final void onItemClick(Boolean isContinue) {
        OrderSkuDialog.Builder.onPullDismiss(isContinue);
    }

    @Override public void onItemLongClick(Object err) {
        ItemClickHelper.onItemLongClick(this, err);
    }
}
