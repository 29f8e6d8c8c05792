/*
 * Holds one calendar cell's date (year, month 1–12 and day, where day 0 marks a blank cell) with
 * lunar and holiday labels, and formats it several ways for display. getSortKey turns the date
 * into a yyyymmdd integer that the adapter uses for every range comparison. copyFrom and clear are
 * how the adapter's start and end selections are set and reset. Per-day booking state (tag,
 * enabled, selectable, full) is inherited from DayStateBase.
 */
package com.fenronix.spring.widget.dialog.calendar;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.util.CalendarUtils;

import java.io.Serializable;

public class CalendarDay extends DayStateBase implements MultiItemEntity, Serializable {
    public int day;//0不是当月的
    public int month;//1 - 12
    public int year;
    public String lunar;//农历日期

    public String holiday;

    public CalendarDay() {

    }

    /**
     * Resets only the date and lunar text and leaves holiday and the DayStateBase flags alone;
     * afterwards getSortKey returns 0, which the adapter reads as no date selected.
     */
    public void clear() {
        day = 0;
        month = 0;
        year = 0;
        lunar = null;
    }

    /**
     * Zero-pads month and day but not year, e.g. year 2017, month 5, day 2 gives 2017/05/02.
     */
    public String getSlashDate() {
        StringBuilder dateSb = new StringBuilder();
        dateSb.append(year + "/");
        if (month < 10) {
            dateSb.append("0");
        }
        dateSb.append(month + "/");

        if (day < 10) {
            dateSb.append("0");
        }
        dateSb.append(day);

        return dateSb.toString();
    }

    /**
     * 获取日期的中文显示格式   如： 05月02日
     */
    public String getChineseDate() {
        StringBuilder sb = new StringBuilder();
        if (month < 10) {
            sb.append("0");
        }
        sb.append(month + "月");

        if (day < 10) {
            sb.append("0");
        }

        sb.append(day + "日");
        return sb.toString();
    }

    /**
     * 获取日期的  格式   如： 05-02
     */
    public String getMonthDay() {
        StringBuilder sb = new StringBuilder();
        if (month < 10) {
            sb.append("0");
        }
        sb.append(month + "-");

        if (day < 10) {
            sb.append("0");
        }

        sb.append(day);
        return sb.toString();
    }

    /**
     * 获取完整日期的  格式   如： 2017-05-02
     */
    public String getFullDate() {
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        sb.append("-");
        if (month < 10) {
            sb.append("0");
        }
        sb.append(month + "-");

        if (day < 10) {
            sb.append("0");
        }

        sb.append(day);
        return sb.toString();
    }

    /**
     * Prints the magnitude, so a negative day shows the same number as its positive value.
     */
    public String getDayText() {
        return String.valueOf(Math.abs(day));
    }

    /**
     * Holiday wins whenever it is non-empty; otherwise lunar is returned, which may be null.
     */
    public String getLabel() {
        if (TextUtils.isEmpty(holiday)) {
            return lunar;
        } else {
            return holiday;
        }
    }

    /**
     * Builds a new day one date later: if getDaysInMonth reports 31 for 2017/12, day 31 is not
     * below it, so the result is 2018/01/01. Holiday stays empty, lunar is recomputed, and no tag
     * or enabled state is carried over.
     */
    public CalendarDay nextDay() {
        CalendarDay nextDate = new CalendarDay();
        nextDate.setDate(day, month, year, "", "");

        if (CalendarUtils.getDaysInMonth(nextDate.year, nextDate.month) > nextDate.day) {
            nextDate.day++;
        } else {
            nextDate.day = 1;
            if (nextDate.month < 12) {
                nextDate.month++;
            } else {
                nextDate.month = 1;
                nextDate.year++;
            }
        }
        nextDate.lunar = CalendarUtils.getLunarText(CalendarUtils.getDate(nextDate.year, nextDate.month, nextDate.day));

        return nextDate;
    }

    /**
     * The order differs by case: holiday then date when a holiday is set, otherwise date then
     * lunar, e.g. 05-02 followed by the lunar text.
     */
    public String getLabelAndDate() {
        if (TextUtils.isEmpty(holiday)) {
            return getMonthDay() + " " + lunar;
        } else {
            return holiday + " " + getMonthDay();
        }
    }

    /**
     * Packs the date as yyyymmdd, e.g. 2017-05-02 gives 20170502, so integer order matches date
     * order; a cleared day gives 0.
     */
    public int getSortKey() {
        return year * 10000 + month * 100 + Math.abs(day);
    }

    public void setDate(int day, int month, int year, String holiday, String lunar) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.holiday = holiday;
        this.lunar = lunar;
    }

    /**
     * 拷贝
     */
    public void copyFrom(CalendarDay d) {
        if (d != null) {
            day = d.day;
            month = d.month;
            year = d.year;
            lunar = d.lunar;
            this.holiday = d.holiday;
            setTagAndEnabled(d.getTag(), d.isEnabled());
        }
    }


    public boolean isBlank() {
        return day == 0;
    }


    /**
     * Must match the day layout key that DateSelectAdapter registers.
     */
    @Override
    public int getItemType() {
        return 1111;
    }
}
