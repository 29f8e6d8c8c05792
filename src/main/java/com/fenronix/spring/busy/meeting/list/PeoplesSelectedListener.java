/*
 * Forwards a pick from the people popup to the presenter. The item is cast to FilterOption and
 * passed along with the filter view captured at construction, which the presenter uses to schedule
 * the popup's delayed dismiss.
 */
package com.fenronix.spring.busy.meeting.list;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.busy.meeting.FilterOption;
import com.fenronix.spring.widget.HotelListFilterView;

public final class PeoplesSelectedListener implements ItemClickListener {
    public final MeetingListPresenter presenter;
    /**
     * Captured once when the popup is built and reused for every later pick.
     */
    public final HotelListFilterView filterView;

    @Override
    public final void onItemClick(Object option) {
        this.presenter.onPeoplesSelected(this.filterView, (FilterOption) option);
    }

    public PeoplesSelectedListener(MeetingListPresenter presenter, HotelListFilterView filterView) {
        this.presenter = presenter;
        this.filterView = filterView;
    }

    @Override
    public void onItemLongClick(Object data) {
        ItemClickHelper.onItemLongClick(this, data);
    }
}
