package com.fenronix.spring.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar sums for the date pickers. Months are 1 to 12 except where a parameter is named
 * month0 (0 to 11, as in Calendar); week days run from 0 (Sunday) to 6.
 */
public class CalendarUtils {

    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String weekName(int weekDay) {
        return WEEK_NAMES[weekDay];
    }

    public static String getWeekName(int weekDay) {
        return weekName(weekDay);
    }

    public static String getWeekDay(int weekDay) {
        return weekName(weekDay);
    }

    public static String weekDayOf(int weekDay) {
        return weekName(weekDay);
    }

    public static int daysInMonth(int year, int month) {
        return initMonth(year, month).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getDaysOfMonth(int year, int month) {
        return daysInMonth(year, month);
    }

    public static int getDaysInMonth(int year, int month) {
        return daysInMonth(year, month);
    }

    /**
     * The week day of the month's first day, which is the number of blank cells before it.
     */
    public static int getFirstDayOfWeek(int year, int month0) {
        return initMonth(year, month0 + 1).get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static int getFirstWeekdayOfMonth(int year, int month0) {
        return getFirstDayOfWeek(year, month0);
    }

    /**
     * A calendar at the first day of the month.
     */
    public static Calendar initMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar;
    }

    public static Date getDate(int year, int month, int day) {
        Calendar calendar = initMonth(year, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    /**
     * The text shown under a day: its week day name.
     */
    public static String getLunarText(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return weekName(calendar.get(Calendar.DAY_OF_WEEK) - 1);
    }
}
