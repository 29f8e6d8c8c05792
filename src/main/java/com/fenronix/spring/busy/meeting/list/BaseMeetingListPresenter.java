/*
 * Binds the special-tip paged presenter to MeetingListView for meeting lists.
 */
package com.fenronix.spring.busy.meeting.list;

import com.fenronix.spring.extend.SpecialTipPagedPresenter;

public abstract class BaseMeetingListPresenter extends SpecialTipPagedPresenter<MeetingListView> {
}
