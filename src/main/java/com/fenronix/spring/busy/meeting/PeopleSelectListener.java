/*
 * Connects the people-count picker to the presenter: the clicked FilterOption goes to
 * onPeopleSelected, which stores it under the "people" extra.
 */
package com.fenronix.spring.busy.meeting;

import com.fenronix.library.widget.ItemClickListener;

public final class PeopleSelectListener implements ItemClickListener {
    public final MeetingPresenter presenter;

    public PeopleSelectListener(MeetingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onItemClick(Object option) {
        presenter.onPeopleSelected( ( FilterOption ) option );
    }
}
