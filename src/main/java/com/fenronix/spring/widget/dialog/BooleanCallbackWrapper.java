/*
 * Adapts a generic ItemClickListener event into a call to DiscountDialog.Builder.onConfirmed,
 * casting the event object to Boolean, so a non-Boolean argument throws ClassCastException.
 */
package com.fenronix.spring.widget.dialog;

import com.fenronix.library.widget.ItemClickListener;

public final class BooleanCallbackWrapper implements ItemClickListener {
    public final DiscountDialog.Builder callback;

    @Override
    public final void onItemClick(Object obj) {
        this.callback.onConfirmed((Boolean) obj);
    }

    public BooleanCallbackWrapper(DiscountDialog.Builder builder) {
        this.callback = builder;
    }
}
