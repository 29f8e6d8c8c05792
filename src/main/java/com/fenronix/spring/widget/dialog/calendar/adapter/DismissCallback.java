package com.fenronix.spring.widget.dialog.calendar.adapter;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class DismissCallback implements ItemClickListener {
    /**
     * Shared stateless instance; the constructor is private.
     */
    public static final DismissCallback INSTANCE = new DismissCallback();

    private DismissCallback() {
    }

    @Override
    public final void onResult(Object value) {
        // value must be a Boolean, or the cast throws.
        CalendarDialog.Builder.access$11800((Boolean) value);
    }

    @Override
    public void dispatch(Object value) {
        ItemClickHelper.dispatch(this, value);
    }
}
