package com.fenronix.spring.widget.spring;

import com.fenronix.spring.widget.dialog.calendar.CalendarDay;

/**
 * Told of the day picked in a row of dates or in its calendar.
 */
public interface SelectTimeListener {
    void onDateSelected(CalendarDay day);
}
