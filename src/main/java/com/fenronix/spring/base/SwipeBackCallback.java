/*
 * Adapts a BaseSwipeBackActivity to ItemClickListener<Boolean>: a click passes its Boolean to
 * onSwipeBackRequested, which finishes the activity, and a long click goes to ItemClickHelper.
 */
package com.fenronix.spring.base;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class SwipeBackCallback implements ItemClickListener<Boolean> {
    public final BaseSwipeBackActivity activity;

    public SwipeBackCallback(BaseSwipeBackActivity activity) { this.activity = activity; }

    @Override
    public final void onItemClick(Boolean obj) {
        activity.onSwipeBackRequested(obj);
    }

    @Override
    public void onItemLongClick(Object obj) {
        ItemClickHelper.onItemLongClick(this, obj);
    }
}
