/*
 * Stateless shared listener that dismisses the currently tracked CalendarDialog when given true
 * and does nothing on false.
 */
package com.fenronix.spring.widget.dialog.calendar.picker;

import com.fenronix.library.widget.ItemClickListener;

public final class DismissCallback implements ItemClickListener<Boolean> {
    public static final DismissCallback INSTANCE = new DismissCallback();

    private DismissCallback() {
    }

    @Override
    public final void onItemClick(Boolean dismiss) {
        if (dismiss) {
            CalendarDialog.dismissCurrent();
        }
    }
}
