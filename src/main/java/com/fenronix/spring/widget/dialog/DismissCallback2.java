package com.fenronix.spring.widget.dialog;

import com.fenronix.library.widget.ItemClickListener;

/**
 * Stateless singleton forwarding the pull layout's untyped callback to DiscountDialog2. The
 * argument must be a Boolean.
 */
public final class DismissCallback2 implements ItemClickListener {
    public static final DismissCallback2 INSTANCE = new DismissCallback2();

    private DismissCallback2() {
    }

    @Override
    public final void onItemClick(Object obj) {
        DiscountDialog2.Builder.onPullDismiss((Boolean) obj);
    }
}
