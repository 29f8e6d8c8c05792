/*
 * Carries the start time in milliseconds, the duration option and the category list from the map
 * step in loadCategories to its observer. Fields are set only in the constructor and read through
 * getters.
 */
package com.fenronix.spring.busy.meeting;

import java.util.ArrayList;

public class MeetingData {

    private long time;
    private FilterOption days;
    private ArrayList<FilterOption> categories;

    public MeetingData(long timeMillis, FilterOption daysOption, FilterOption peoplesOption, ArrayList<FilterOption> categories) {
        this.time = timeMillis;
        this.days = daysOption;
        this.categories = categories;
    }

    public ArrayList<FilterOption> getCategories() {
        return categories;
    }

    public FilterOption getDays() {
        return days;
    }

    public long getTime() {
        return time;
    }
}
