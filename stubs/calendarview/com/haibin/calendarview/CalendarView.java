// Stand-in for CalendarView (huanghaibin): one month at a time within a date range, with scheme marks,
// a selected day, month-change and intercept listeners. The month view class comes from app:month_view.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {
    private final MonthView monthView;
    private final Map<Calendar, Calendar> schemes = new HashMap<>();
    private Calendar selected;
    private Calendar minDate = day(1900, 1, 1);
    private Calendar maxDate = day(2099, 12, 31);
    private int shownYear;
    private int shownMonth;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarInterceptListener interceptListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String monthViewClass = attrs == null ? null
                : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "month_view");
        monthView = createMonthView(context, monthViewClass);
        monthView.calendarView = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        java.util.Calendar now = java.util.Calendar.getInstance();
        shownYear = now.get(java.util.Calendar.YEAR);
        shownMonth = now.get(java.util.Calendar.MONTH) + 1;
    }

    private static MonthView createMonthView(Context context, String className) {
        if (className != null && !className.isEmpty()) {
            try {
                return (MonthView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("month_view " + className, e);
            }
        }
        // With no app:month_view, this fallback draws only the day number and a box behind the
        // selected day, with no scheme marks, unlike the library's default month view, which marks
        // scheme days.
        return new MonthView(context) {
            @Override
            protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            }

            @Override
            protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
                canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSelectedPaint);
                return false;
            }

            @Override
            protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
                canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                        isSelected ? mSelectTextPaint : hasScheme ? mSchemePaint : mCurMonthTextPaint);
            }
        };
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minDate = day(minYear, minMonth, minDay);
        maxDate = day(maxYear, maxMonth, maxDay);
        int shown = shownYear * 12 + shownMonth - 1;
        int min = minYear * 12 + minMonth - 1;
        int max = maxYear * 12 + maxMonth - 1;
        showMonth(Math.max(min, Math.min(max, shown)));
    }

    public boolean isInRange(Calendar calendar) {
        return calendar.compareTo(minDate) >= 0 && calendar.compareTo(maxDate) <= 0;
    }

    public int getCurYear() {
        return shownYear;
    }

    public int getCurMonth() {
        return shownMonth;
    }

    /**
     * smoothScroll is ignored here and the month switches at once, while the library animates its
     * month pager when it is true.
     */
    public void scrollToPre(boolean smoothScroll) {
        int target = shownYear * 12 + shownMonth - 2;
        if (target >= minDate.getYear() * 12 + minDate.getMonth() - 1) showMonth(target);
    }

    /**
     * As in scrollToPre, smoothScroll is ignored, so the next month appears without animation.
     */
    public void scrollToNext(boolean smoothScroll) {
        int target = shownYear * 12 + shownMonth;
        if (target <= maxDate.getYear() * 12 + maxDate.getMonth() - 1) showMonth(target);
    }

    public void scrollToCalendar(Calendar calendar) {
        if (isInRange(calendar)) showMonth(calendar.getYear() * 12 + calendar.getMonth() - 1);
    }

    private void showMonth(int monthIndex) {
        int year = monthIndex / 12;
        int month = monthIndex % 12 + 1;
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        monthView.invalidate();
        if (changed && monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    public void addSchemeDate(Calendar calendar) {
        schemes.put(calendar, calendar);
        monthView.invalidate();
    }

    public void setSelected(Calendar calendar) {
        selected = calendar;
        monthView.invalidate();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    int firstDayOffset() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    int daysInShownMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** The day of the shown month, carrying the scheme added for it. */
    Calendar dayOfShownMonth(int dayOfMonth) {
        Calendar c = day(shownYear, shownMonth, dayOfMonth);
        Calendar scheme = schemes.get(c);
        if (scheme != null) {
            c.setScheme(scheme.getScheme());
            c.setSchemeColor(scheme.getSchemeColor());
        }
        return c;
    }

    /** A tap on a day: days out of range do nothing, intercepted days are reported, others are selected. */
    void onDayClick(Calendar calendar) {
        if (!isInRange(calendar)) return;
        if (interceptListener != null && interceptListener.onCalendarIntercept(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        setSelected(calendar);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }
}
