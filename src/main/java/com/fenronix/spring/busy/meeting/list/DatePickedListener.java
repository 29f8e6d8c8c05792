/*
 * Adapts the date dialog's item callback to the presenter. The clicked object is cast to Date and
 * passed to onDateSelected, so the dialog must supply a Date; long clicks go to ItemClickHelper.
 */
package com.fenronix.spring.busy.meeting.list;

import java.util.Date;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class DatePickedListener implements ItemClickListener {
    public final MeetingListPresenter presenter;

    @Override
    public final void onItemClick(Object date) {
        this.presenter.onDateSelected((Date) date);
    }

    public DatePickedListener(MeetingListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemLongClick(Object data) {
        ItemClickHelper.onItemLongClick(this, data);
    }
}
