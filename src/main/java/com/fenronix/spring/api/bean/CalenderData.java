/*
 * Builds the day list for a quick date choice: today, tomorrow and the day after, labelled 今天, 明天
 * and 后天, then a selected day as a fourth entry. Each entry gets its weekday name from
 * CalendarUtils.weekName, stored in the lunar field. getTodayDate builds the same first entry on
 * its own.
 */
package com.fenronix.spring.api.bean;

import com.fenronix.spring.util.CalendarUtils;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;

import java.util.ArrayList;
import java.util.Calendar;

public class CalenderData {

    public static ArrayList<CalendarDay> getDateInfos(CalendarDay item) {
        ArrayList<CalendarDay> rtn = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so January comes back as 0 and is stored as 1.
        currentMonth = currentMonth + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        CalendarDay headerItem = new CalendarDay();
        headerItem.year = currentYear;
        headerItem.day = currentDay;
        headerItem.month = currentMonth;
        // DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting 1 gives a 0 to 6 index for weekName.
        headerItem.lunar = CalendarUtils.weekName(calendar.get(Calendar.DAY_OF_WEEK) - 1);
        headerItem.holiday = "今天";
        rtn.add(headerItem);
        // The shared Calendar still holds today, so it is moved to each following day before that
        // day's weekday is read.
        CalendarDay date = headerItem.nextDay();
        // Moves the month back to the zero-based form Calendar.set expects.
        calendar.set(date.year, date.month - 1, date.day);
        date.lunar = CalendarUtils.weekName(calendar.get(Calendar.DAY_OF_WEEK) - 1);
        date.holiday = "明天";
        rtn.add(date);

        date = date.nextDay();
        calendar.set(date.year, date.month - 1, date.day);
        date.lunar = CalendarUtils.weekName(calendar.get(Calendar.DAY_OF_WEEK) - 1);
        date.holiday = "后天";
        rtn.add(date);

        // a selected day that falls on one of the first three days is replaced by the day after them
        if (item == null) {
            // With no selection, the fourth entry defaults to three days from today.
            item = date.nextDay();
        } else {
            // Days are matched by sort key; for example, a selected tomorrow turns into three days
            // from today, so the list never shows one day twice.
            int key = item.getSortKey();
            if (headerItem.getSortKey() == key || key == rtn.get(1).getSortKey() || key == rtn.get(2).getSortKey()) {
                item = date.nextDay();
            }
        }
        calendar.set(item.year, item.month - 1, item.day);
        item.lunar = CalendarUtils.weekName(calendar.get(Calendar.DAY_OF_WEEK) - 1);
        // The list always has exactly four entries.
        rtn.add(item);
        return rtn;
    }

    public static CalendarDay getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        currentMonth = currentMonth + 1;
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        CalendarDay headerItem = new CalendarDay();
        headerItem.year = currentYear;
        headerItem.day = currentDay;
        headerItem.month = currentMonth;
        headerItem.lunar = CalendarUtils.weekName(calendar.get(Calendar.DAY_OF_WEEK) - 1);
        headerItem.holiday = "今天";
        return headerItem;
    }

}
