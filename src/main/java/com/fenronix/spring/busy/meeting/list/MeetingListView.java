/*
 * The display calls the meeting presenter makes: clear the filter highlights and show the
 * start-date, day-count and people-count labels.
 */
package com.fenronix.spring.busy.meeting.list;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.base.PagedListView;

public interface MeetingListView extends PagedListView<MultiItemEntity> {
    void resetFilters();

    void showBeginTime(String begin);

    void showDays(String days);

    void showPeoples(String label);
}
