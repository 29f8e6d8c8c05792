/*
 * Callbacks through which the presenter shows the chosen labels and the category list;
 * MeetingDoorActivity implements them.
 */
package com.fenronix.spring.busy.meeting;

import com.fenronix.spring.base.BaseView;

import java.util.ArrayList;

public interface MeetingView extends BaseView {
    void showAddress(String address);

    void showStartTime(String startTime);

    void showTotalTime(String days);

    void showCategories(ArrayList<FilterOption> categories);

    void showPeople(String people);
}
