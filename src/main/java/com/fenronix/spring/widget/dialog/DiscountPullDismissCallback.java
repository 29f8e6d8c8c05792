/*
 * Stateless singleton that forwards a pull layout's will-dismiss event to
 * DiscountDialog2.Builder.onPullDismiss, casting the event object to Boolean first.
 */
package com.fenronix.spring.widget.dialog;

import com.fenronix.library.widget.ItemClickListener;

public final class DiscountPullDismissCallback implements ItemClickListener {
    public static final DiscountPullDismissCallback INSTANCE = new DiscountPullDismissCallback();

    private DiscountPullDismissCallback() {
    }

    @Override
    public final void onItemClick(Object obj) {
        DiscountDialog2.Builder.onPullDismiss((Boolean) obj);
    }
}
