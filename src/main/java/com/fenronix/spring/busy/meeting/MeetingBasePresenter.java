/*
 * Fixes the presenter base type to MeetingView for the meeting screen's presenter.
 */
package com.fenronix.spring.busy.meeting;

import com.fenronix.spring.base.BasePresenter;

public abstract class MeetingBasePresenter extends BasePresenter<MeetingView> {

}
