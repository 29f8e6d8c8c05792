package com.fenronix.spring.busy.meeting.list;

import com.chad.library.a.a.f.c_2;
import com.fenronix.spring.base.PagedListView;

/**
 * Paged meeting list plus the texts of the three filter buttons.
 */
public interface MeetingListView extends PagedListView<c_2> {
    void resetFilters();

    void showBeginTime(String str);

    void showDays(String str);

    void showPeoples(String str);
}
