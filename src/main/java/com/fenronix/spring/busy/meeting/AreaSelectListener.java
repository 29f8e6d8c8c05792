/*
 * Adapts the generic item-click callback to the presenter: the picked row is cast to FilterOption
 * and handed to applyArea.
 */
package com.fenronix.spring.busy.meeting;

import com.fenronix.library.widget.ItemClickListener;

public final class AreaSelectListener implements ItemClickListener {
    public final MeetingPresenter presenter;

    public AreaSelectListener(MeetingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onItemClick(Object option) {
        presenter.applyArea( ( FilterOption ) option );
    }
}
