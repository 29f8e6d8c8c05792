package com.fenronix.spring.widget.dialog;

import com.fenronix.library.widget.ItemClickListener;

/**
 * Stateless singleton that forwards the item to CouponDialog.Builder.onWillDismiss.
 */
public final class DismissCallback3 implements ItemClickListener {
    public static final DismissCallback3 INSTANCE = new DismissCallback3();

    private DismissCallback3() {
    }

    @Override
    public final void onItemClick(Object view) {
        // The argument must be a Boolean, or the cast throws.
        CouponDialog.Builder.onWillDismiss((Boolean) view);
    }

}
