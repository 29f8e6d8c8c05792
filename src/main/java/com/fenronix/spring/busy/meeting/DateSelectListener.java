/*
 * Bridges the date picker callback to the presenter. The clicked item must be a java.util.Date,
 * which onDateSelected turns into epoch milliseconds.
 */
package com.fenronix.spring.busy.meeting;

import com.fenronix.library.widget.ItemClickListener;

import java.util.Date;

public final class DateSelectListener implements ItemClickListener {
    public final MeetingPresenter presenter;

    public DateSelectListener(MeetingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onItemClick(Object date) {
        presenter.onDateSelected( ( Date ) date );
    }
}
