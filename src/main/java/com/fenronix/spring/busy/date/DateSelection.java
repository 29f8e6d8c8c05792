/*
 * Holds a start and an end CalendarDay in two fixed instances that the setters fill via copyFrom.
 * getStartDate hands out a copy, while getEndDate returns the stored end itself. Both dates begin
 * as today. ensureNotBeforeToday moves either one to today once it lies more than a day in the
 * past, posting an EmptyStub for the start and a TokenValue with the end text for the end. A start
 * with sort key 0 counts as unset: getStartDateText returns null for it, and getStartDate first
 * fills it with today.
 */
package com.fenronix.spring.busy.date;

import com.fenronix.spring.model.EmptyStub;
import com.fenronix.spring.model.TokenValue;
import com.fenronix.spring.util.CalendarUtils;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps track of the selected start and end dates.
 */
public class DateSelection {

    private final CalendarDay startDate = new CalendarDay();
    private final CalendarDay endDate = new CalendarDay();

    public DateSelection() {
        resetToToday();
        // The end starts on the same day as the start, copied into its own instance.
        setEndDate(startDate);
    }

    /**
     * Calendar's month is 0-based and is made 1-based here. Its day of week, 1 for Sunday, becomes
     * the 0-based index given to getWeekName.
     */
    private CalendarDay createToday() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        CalendarDay today = new CalendarDay();
        today.year = year;
        today.day = day;
        today.month = month;
        int index = dayOfWeek - 1;
        today.lunar = CalendarUtils.getWeekName(index);
        today.holiday = "今日";
        return today;
    }

    private void resetToToday() {
        applyStartDate(createToday());
    }

    private void applyStartDate(CalendarDay start) {
        this.startDate.copyFrom(start);
    }

    //确保选择的日期时,未选择前和选择后   为今日时间   或者晚与今日时间
    public final void ensureNotBeforeToday() {
        Calendar todayC = Calendar.getInstance();
        long todayM = todayC.getTimeInMillis();

        // 开始时间
        {
            // A start whose sort key is 0 is left as it is. The end date has no such check.
            if (startDate.getSortKey() > 0) {
                CalendarDay start = startDate;
                // Midnight of the start day, with the month turned back to Calendar's 0-based
                // form.
                todayC.set(start.year, start.month - 1, start.day, 0, 0, 0);
                long startM = todayC.getTimeInMillis();
                long dM = todayM - startM;

                // 开始时间早于今天   需要重新设置
                if (dM > 24 * 60 * 60 * 1000) {
                    resetToToday();

                    //通知外部 改变
                    EventBus.getDefault().post(new EmptyStub());
                }
            }
        }

        // 结束时间
        {

            // The same Calendar is reused; set() overwrites the date and time fields the start
            // check gave it.
            CalendarDay end = getEndDate();
            todayC.set(end.year, end.month - 1, end.day, 0, 0, 0);
            long endM = todayC.getTimeInMillis();
            long dM = todayM - endM;
            // The same more-than-a-day rule applies to the end, which is moved to today and its
            // new text posted.
            if (dM > 24 * 60 * 60 * 1000) {
                CalendarDay today = createToday();
                setEndDate(today);

                EventBus.getDefault().post(new TokenValue(getEndDateText()));
            }
        }
    }

    public CalendarDay getStartDate() {
        CalendarDay date = new CalendarDay();
        // A sort key of 0 counts as unset and is replaced with today first. The caller gets a
        // copy, not the stored start.
        if (startDate.getSortKey() == 0) {
            resetToToday();
        }
        date.copyFrom(startDate);
        return date;
    }

    public CalendarDay getEndDate() {
        // Returns the stored instance, so changes made by the caller change this selection.
        return endDate;
    }

    public String getEndDateText() {
        return endDate.getFullDate();
    }

    public String getStartDateText() {
        // Null while the start is unset.
        if (startDate.getSortKey() == 0) return null;
        return startDate.getFullDate();
    }

    public void resetStartDate() {
        resetToToday();
    }

    public final void setStartDate(CalendarDay startDate) {
        // No unset check runs here, so a day with sort key 0 is stored as it is and later reads as
        // unset.
        applyStartDate(startDate);
    }

    public void setEndDate(CalendarDay endDate) {
        this.endDate.copyFrom(endDate);
    }
}
