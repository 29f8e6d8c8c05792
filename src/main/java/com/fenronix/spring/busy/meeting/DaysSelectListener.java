/*
 * Passes the duration chosen in the picker dialog to the presenter, which stores it, shows its
 * label and records its value.
 */
package com.fenronix.spring.busy.meeting;

import com.fenronix.library.widget.ItemClickListener;

public final class DaysSelectListener implements ItemClickListener {
    public final MeetingPresenter presenter;

    public DaysSelectListener(MeetingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onItemClick(Object option) {
        presenter.onDaysSelected( ( FilterOption ) option );
    }
}
