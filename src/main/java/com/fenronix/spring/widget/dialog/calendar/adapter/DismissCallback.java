/*
 * Shared listener with no state that dismisses the calendar dialog when an item click reports
 * true; the value must be a non-null Boolean, or the cast or the unboxing throws. Long clicks are
 * passed to ItemClickHelper.
 */
package com.fenronix.spring.widget.dialog.calendar.adapter;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class DismissCallback implements ItemClickListener {
    public static final DismissCallback INSTANCE = new DismissCallback();

    private DismissCallback() {
    }

    @Override
    public final void onItemClick(Object value) {
        if ((Boolean) value) {
            CalendarDialog.dismissIfShowing();
        }
    }

    @Override
    public void onItemLongClick(Object value) {
        ItemClickHelper.onItemLongClick(this, value);
    }
}
