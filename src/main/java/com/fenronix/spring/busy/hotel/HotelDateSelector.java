/*
 * Holds a hotel stay's check-in and check-out days, the night count between them, and the text
 * built from those days for display. Every date change goes through applyDates, which updates both
 * day fields in place and recomputes the night count in the same step. Resets and explicit date
 * sets can post a CountValue on the default EventBus so other screens refresh, and the number
 * posted tells them which refresh is meant. The constructor resets to today and the next day, so
 * the getters always have a range to work from.
 */
package com.fenronix.spring.busy.hotel;

import com.fenronix.spring.busy.hotel.detail.room.HotelRoomFragment;
import com.fenronix.spring.model.CountValue;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.util.CalendarUtils;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * 酒店日期选择器，聚合所有入住/离店日期相关的数据与逻辑。
 */
public class HotelDateSelector {

    /**
     * These two objects are never reassigned; applyDates updates them through copyFrom, so a
     * caller holding the instance returned by getCheckInDate or getCheckOutDate keeps the same
     * object after later changes.
     */
    private final CalendarDay checkInDate = new CalendarDay();
    private final CalendarDay checkOutDate = new CalendarDay();
    /**
     * Night count stored as text, written only in applyDates.
     */
    private String dateRangeText;

    public HotelDateSelector() {
        resetToToday();
    }

    // ---------- 日期状态操作 ----------

    private void applyDates(CalendarDay checkIn, CalendarDay checkOut) {
        this.checkInDate.copyFrom(checkIn);
        this.checkOutDate.copyFrom(checkOut);
        // The count comes from the arguments' sort keys rather than the fields, and string
        // concatenation turns it into a String.
        this.dateRangeText = AppUtils.daysBetween(checkIn.getSortKey(), checkOut.getSortKey()) + "";
    }

    /** 检查日期是否过期（超过1天），过期则重置并通知刷新 */
    public final void resetIfExpired() {
        // The current time is read before the calendar is moved to the check-in day, so the same
        // instance gives both sides of the comparison.
        Calendar calendar = Calendar.getInstance();
        long current = calendar.getTimeInMillis();
        // CalendarDay months are 1-based and Calendar months are 0-based, hence month - 1; the day
        // is anchored at 06:00:00 local time.
        calendar.set(this.checkInDate.year, this.checkInDate.month - 1, this.checkInDate.day, 6, 0, 0);
        // 1000*60*60*24 is 86,400,000 ms, or 24 hours, which fits in an int. For example, a
        // check-in on the 5th goes stale after 06:00 on the 6th.
        if ((current - calendar.getTimeInMillis()) > 1000 * 60 * 60 * 24) {
            resetToToday();
            // A stale selection posts refresh type 0, the same value setDates uses.
            EventBus.getDefault().post(new CountValue(0));
        }
    }

    // ---------- 日期显示文本 ----------

    public String getDateRange() {
        return dateRangeText;
    }

    public String getDateRangeLabel() {
        return String.format("", dateRangeText);
    }

    public String getCheckOutWeekText() {
        return String.format("", checkOutDate.getLabel());
    }

    public CalendarDay getCheckOutDate() {
        return checkOutDate;
    }

    public String getCheckOutYearText() {
        return checkOutDate.getFullDate();
    }

    public String getCheckOutMonthText() {
        return checkOutDate.getChineseDate();
    }

    public String getCheckOutDayText() {
        return checkOutDate.getMonthDay();
    }

    /**
     * Month and day are each padded to two digits, then a hyphen and the day's label follow;
     * getCheckInDateText uses the same layout for check-in.
     */
    public String getCheckOutDateText() {
        StringBuilder sb = new StringBuilder();
        // Pads single-digit months, so month 3 is written as 03.
        if (checkOutDate.month < 10) {
            sb.append("0");
        }
        sb.append(checkOutDate.month).append("").append((checkOutDate.day < 10 ? "0" : "")).append(checkOutDate.day).append("")
                .append("-").append(checkOutDate.getLabel());


        return sb.toString();
    }

    public String getCheckInLabel() {
        return String.format("", checkInDate.getLabel());
    }

    public CalendarDay getCheckInDate() {
        return checkInDate;
    }

    public String getCheckInYearText() {
        return checkInDate.getFullDate();
    }

    public String getCheckInMonthText() {
        return checkInDate.getChineseDate();
    }

    public String getCheckInDayText() {
        return checkInDate.getMonthDay();
    }

    public String getCheckInDateText() {
        StringBuilder sb = new StringBuilder();
        if (checkInDate.month < 10) {
            sb.append("0");
        }
        sb.append(checkInDate.month).append("").append((checkInDate.day < 10 ? "0" : "")).append(checkInDate.day).append("")
                .append("-").append(checkInDate.getLabel());
        return sb.toString();
    }

    // ---------- 日期重置 ----------

    public final void resetToToday() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to match the 1-based month that resetIfExpired
        // subtracts from again.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        CalendarUtils.initMonth(year, month);
        CalendarDay checkIn = new CalendarDay();
        checkIn.year = year;
        checkIn.day = day;
        checkIn.month = month;
        // DAY_OF_WEEK runs from 1 to 7, so subtracting 1 gives the 0-based index passed to
        // getWeekName; the result is stored in the lunar field.
        checkIn.lunar = CalendarUtils.getWeekName(calendar.get(Calendar.DAY_OF_WEEK) - 1);
        checkIn.holiday = "";
        // Check-out is the day after today, so every reset gives a one-night range.
        CalendarDay checkOut = checkIn.nextDay();
        checkOut.holiday = "";
        applyDates(checkIn, checkOut);
    }

    /**
     * Unlike resetIfExpired, this posts the class hash code of HotelRoomFragment as the refresh
     * type.
     */
    public final void resetAndNotify() {
        resetToToday();
        EventBus.getDefault().post(new CountValue(HotelRoomFragment.class.hashCode()));
    }

    // ---------- 日期更新 ----------

    public void setDates(CalendarDay checkIn, CalendarDay checkOut) {
        // Always posts refresh type 0.
        setDatesAndNotify(checkIn, checkOut, 0);
    }

    public void setDatesAndNotify(CalendarDay checkIn, CalendarDay checkOut, int refreshType) {
        applyDates(checkIn, checkOut);
        // A refreshType of -1 updates the dates without posting an event; any other value is
        // posted as given.
        if (refreshType != -1) {
            EventBus.getDefault().post(new CountValue(refreshType));
        }
    }
}
