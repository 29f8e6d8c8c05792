/*
 * Builds one month of eight days by hand, with day 4 the only disabled day, and drives
 * DateSelectAdapter with taps on a laid-out RecyclerView. Each reported range is logged as
 * start-end sort keys, and an end key of 0 appears when only a start is chosen. The header sits at
 * position 0, so the day numbered d sits at position d, both in the adapter and in days. The tests
 * cover how a later tap ends or restarts a range, how the disabled day can end a stay but not
 * start one, and how the longest stay makes later days unselectable.
 */
package com.fenronix.spring.widget.dialog.calendar;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.widget.dialog.calendar.adapter.DateSelectAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The check-in/check-out calendar's rules: range order, full days, and the longest stay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateSelectAdapterTest {
    /**
     * Every callback, in order. JUnit makes a new instance for each test, so the fields start
     * fresh.
     */
    private final List<String> ranges = new ArrayList<>();
    private final List<MultiItemEntity> days = new ArrayList<>();
    private RecyclerView list;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToastUtils.init(activity);
        YearMonthHeader header = new YearMonthHeader();
        header.year = 2026;
        header.month = 12;
        days.add(header);
        for (int d = 1; d <= 8; d++) {
            CalendarDay day = new CalendarDay();
            day.setDate(d, 12, 2026, null, null);
            // Day 4 is disabled and every other day is enabled.
            day.setTagAndEnabled("", d != 4);
            days.add(day);
        }
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    private DateSelectAdapter attach(int maxDays) {
        DateSelectAdapter adapter = new DateSelectAdapter(days, null, null, true, maxDays);
        adapter.setOnDateSelectListener((view, start, end) -> ranges.add(start.getSortKey() + "-" + end.getSortKey()));
        list.setAdapter(adapter);
        layout();
        return adapter;
    }

    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /**
     * Tapping takes a day number because the header shifts every day to the position equal to its
     * number.
     */
    private void tap(int dayOfMonth) {
        list.findViewHolderForAdapterPosition(dayOfMonth).itemView.findViewById(R.id.container).performClick();
        // Idling runs the work the click posted. The new layout then rebinds the cells the click
        // redrew, so the next tap finds current holders.
        shadowOf(Looper.getMainLooper()).idle();
        layout();
    }

    @Test
    public void aLaterDayEndsTheRangeButNotAcrossAFullDay() {
        attach(30);
        tap(2);
        tap(6);
        tap(3);
        tap(7);
        tap(1);
        // Tap 2 starts a range, giving 2-0. Tap 6 reports nothing and keeps 2 as the start,
        // because disabled day 4 lies between. Tap 3 ends the range, giving 2-3. Tap 7 starts
        // afresh, giving 7-0. Tap 1 comes before that start, so it restarts the range, giving 1-0.
        assertEquals(List.of("20261202-0", "20261202-20261203", "20261207-0", "20261201-0"), ranges);
    }

    @Test
    public void aFullDayEndsAStayButCannotStartOne() {
        attach(30);
        tap(2);
        tap(4);
        tap(4);
        // Tap 2 starts a range, and tap 4 ends it on the disabled day, giving 2-4. The next tap 4
        // would start a new range and is refused, so it reports nothing.
        assertEquals(List.of("20261202-0", "20261202-20261204"), ranges);
        // The refused start shows this toast instead of a callback.
        assertEquals("4号,已约满", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void daysPastTheLongestStayCannotEndIt() {
        attach(1);
        tap(5);
        assertTrue(((CalendarDay) days.get(6)).isSelectable());
        // With a longest stay of 1 and a start on day 5, day 6 (index 6) can still end the stay
        // but day 7 cannot.
        assertFalse(((CalendarDay) days.get(7)).isSelectable());
    }
}
