/*
 * Binds the three filter views of MeetingListActivity by id on top of the base bindings, and
 * clears them again on unbind.
 */
package com.fenronix.spring.busy.meeting.list;

import android.view.View;

import butterknife.internal.Utils;

import com.fenronix.spring.extend.BigPicRefreshListActivity_ViewBinding;
import com.fenronix.spring.widget.HotelListFilterView;

public class MeetingListActivity_ViewBinding extends BigPicRefreshListActivity_ViewBinding {
    private MeetingListActivity target;

    public MeetingListActivity_ViewBinding(MeetingListActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if a view is missing or has another type, so the layout
        // must contain all three filters.
        target.filterStarttime = Utils.findRequiredViewAsType(source, 2131362438, "field 'filterStarttime'", HotelListFilterView.class);
        target.filterDays = Utils.findRequiredViewAsType(source, 2131362420, "field 'filterDays'", HotelListFilterView.class);
        target.filterPeoples = Utils.findRequiredViewAsType(source, 2131362435, "field 'filterPeoples'", HotelListFilterView.class);
    }

    @Override
    public void unbind() {
        MeetingListActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target != null) {
            this.target = null;
            target.filterStarttime = null;
            target.filterDays = null;
            target.filterPeoples = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
