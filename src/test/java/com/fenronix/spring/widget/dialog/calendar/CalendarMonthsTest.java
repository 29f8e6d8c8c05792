/*
 * Walks the cell list that the picker package's CalendarDialog.buildCalendar returns. It checks
 * the cells against a Calendar that steps one day at a time from the first day of last month. A
 * header starts each month and resets the column count. Padding cells, with day 0, fill columns
 * without moving the expected date.
 */
package com.fenronix.spring.widget.dialog.calendar;

import android.app.Application;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.widget.dialog.calendar.picker.CalendarDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The month bounds of the picker: every day once, in its week-day column, whole weeks, past days shut. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarMonthsTest {

    /**
     * Packs a date into one int as year times 10000 plus the 1-based month times 100 plus the day.
     * Month and day each take two digits, so the keys sort by date and match getSortKey.
     */
    private static int key(Calendar c) {
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void monthsAcrossAYearHoldEachDayInItsWeekDayColumn() {
        // The checks below expect 14 months starting one month before the current one. The exact
        // cells therefore depend on the day the test runs.
        List<MultiItemEntity> cells = CalendarDialog.buildCalendar(1, 12, true);
        int today = key(Calendar.getInstance());
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.MONTH, -1);
        expected.set(Calendar.DAY_OF_MONTH, 1);
        int months = 0;
        int column = 0;
        for (MultiItemEntity cell : cells) {
            if (cell instanceof YearMonthHeader) {
                // Each month must fill whole weeks, so the column count is a multiple of 7 before
                // the next header.
                assertEquals(0, column % 7);
                months++;
                column = 0;
                continue;
            }
            CalendarDay day = (CalendarDay) cell;
            // Day 0 marks a padding cell: it takes a column but has no date.
            if (day.day > 0) {
                assertEquals(key(expected), day.getSortKey());
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 makes column
                // 0 Sunday and column 6 Saturday.
                assertEquals(expected.get(Calendar.DAY_OF_WEEK) - 1, column % 7);
                // Days before today are disabled, and today and later days are enabled.
                assertEquals(day.getSortKey() >= today, day.isEnabled());
                expected.add(Calendar.DAY_OF_MONTH, 1);
            }
            column++;
        }
        assertEquals(0, column % 7);
        assertEquals(14, months);
        // After the final month the expected date has rolled over to the 1st. This shows that no
        // day was skipped or repeated at the end.
        assertEquals(1, expected.get(Calendar.DAY_OF_MONTH));
    }
}
