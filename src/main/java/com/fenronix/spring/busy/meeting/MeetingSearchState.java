/*
 * Holds the meeting search filters shared across screens: category, city, the day-count and
 * people-count options, and the start time with its derived date strings. Setting the time
 * recomputes both strings. resetDateIfStale moves a past time to now and posts it on the default
 * EventBus as a LongValue so that subscribers can refresh.
 */
package com.fenronix.spring.busy.meeting;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import com.fenronix.spring.model.LongValue;

public class MeetingSearchState {
    private String category;
    private String cityId;
    private FilterOption daysOption;
    private FilterOption peoplesOption;
    private long timeMillis;
    private String city;
    private String date;
    private String displayDate;

    /**
     * The stored time is cut back to midnight of its day and compared with now. For example, a
     * stored 5th 15:00 becomes 5th 00:00, so a now of 5th 23:00 (23 h later) keeps it, while 6th
     * 00:30 (24.5 h later) replaces it. In effect, the time is reset once the stored day has
     * passed.
     */
    public final void resetDateIfStale() {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.setTimeInMillis(this.timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        if (now - calendar.getTimeInMillis() > 86400000L) {
            setTimeMillis(now);
            EventBus.getDefault().post(new LongValue(now));
        }
    }

    public String getCategory() {
        return this.category;
    }

    public String getCity() {
        return this.city;
    }

    public FilterOption getDaysOption() {
        return this.daysOption;
    }

    /**
     * Dereferences daysOption, so a days option must be set before this is called;
     * getPeoplesLabel, in contrast, null-checks its option.
     */
    public String getDaysValue() {
        return this.daysOption.getValue();
    }

    public String getDaysLabel() {
        return this.daysOption.getLabel();
    }

    public String getPeoplesLabel() {
        return this.peoplesOption == null ? "" : this.peoplesOption.getLabel();
    }

    public long getTimeMillis() {
        return this.timeMillis;
    }

    public String getDate() {
        return this.date;
    }

    public String getDisplayDate() {
        return this.displayDate;
    }

    public FilterOption getPeoplesOption() {
        return this.peoplesOption;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCity(String cityId, String city) {
        this.cityId = cityId;
        this.city = city;
    }

    public void setDaysOption(FilterOption daysOption) {
        this.daysOption = daysOption;
    }

    public void setPeoplesOption(FilterOption peoplesOption) {
        this.peoplesOption = peoplesOption;
    }

    /**
     * Month is zero-based, hence +1.
     * Month 3 and day 5 give the suffix "-03-05" and the display "3月5日".
     */
    public void setTimeMillis(long millis) {
        // Stores the raw millis first. The strings below are derived from it through
        // Calendar.getInstance, so they follow the device's default time zone.
        this.timeMillis = millis;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        StringBuffer sb = new StringBuffer();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        sb.append(year);
        sb.append("-");
        if (month < 10) {
            sb.append(0);
        }
        sb.append(month);
        sb.append("-");
        if (day < 10) {
            sb.append(0);
        }
        sb.append(day);
        this.date = sb.toString();
        this.displayDate = String.format("%s月%s日", month, day);
    }
}
