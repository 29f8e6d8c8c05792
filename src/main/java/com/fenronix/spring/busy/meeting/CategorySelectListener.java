/*
 * Forwards a tapped category from CategoryAdapter to the activity, casting the untyped item to
 * FilterOption; any other type throws ClassCastException.
 */
package com.fenronix.spring.busy.meeting;

import com.fenronix.library.widget.ItemClickListener;

public final class CategorySelectListener implements ItemClickListener {

    public final MeetingDoorActivity activity;

    public CategorySelectListener(MeetingDoorActivity activity) {this.activity = activity;}

    @Override
    public final void onItemClick(Object category) {
        activity.onCategorySelected( ( FilterOption ) category );
    }
}
