/*
 * A shared ItemClickListener that closes the current TipDialog when it receives Boolean true.
 * False does nothing, and a null or non-Boolean argument fails the unboxing or the cast.
 */
package com.fenronix.spring.busy.order.dialog;

import com.fenronix.library.widget.ItemClickListener;

public final class DismissListener implements ItemClickListener {
    public static final DismissListener instance = new DismissListener();

    private DismissListener() {
    }

    @Override
    public final void onItemClick(Object o) {
        if ((Boolean) o)
            TipDialog.dismissCurrent();
    }
}
