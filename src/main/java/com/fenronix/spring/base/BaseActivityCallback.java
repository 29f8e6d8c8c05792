/*
 * Adapts a BaseActivity to ItemClickListener<Boolean>: a click passes its Boolean straight to the
 * activity's onFinishEvent, and a long click is handed to ItemClickHelper.
 */
package com.fenronix.spring.base;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class BaseActivityCallback implements ItemClickListener<Boolean> {
    public final BaseActivity activity;

    public BaseActivityCallback(BaseActivity activity) { this.activity = activity; }

    @Override
    public final void onItemClick(Boolean obj) {
        activity.onFinishEvent(obj);
    }

    @Override
    public void onItemLongClick(Object obj) {
        ItemClickHelper.onItemLongClick(this, obj);
    }
}
