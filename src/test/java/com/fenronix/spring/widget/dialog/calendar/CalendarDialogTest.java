/*
 * Opens the adapter package's CalendarDialog and collects the adapter positions of the selectable
 * day cells. It taps the second and the fourth of them as check-in and check-out. The checks
 * expect one range with those sort keys and a hidden dialog. The list is laid out again between
 * the taps, and after the second tap 600 ms of main-looper time pass before the checks.
 */
package com.fenronix.spring.widget.dialog.calendar;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenronix.spring.R;
import com.fenronix.spring.widget.dialog.calendar.adapter.CalendarDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The check-in/check-out picker the booking screens open: the chosen range goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarDialogTest {

    @Test
    public void theChosenRangeIsHandedBackAndTheDialogCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One pair of start and end sort keys per callback.
        List<int[]> ranges = new ArrayList<>();
        CalendarDialog.Builder builder = CalendarDialog.obtainBuilder(activity);
        builder.setMonthRangeToday(2, true);
        builder.setListener((start, end) -> ranges.add(new int[]{start.getSortKey(), end.getSortKey()}));
        builder.show();

        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        layOut(list);
        // The adapter data mixes headers and day cells. Only CalendarDay cells that are selectable
        // are kept, by position.
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        List<Integer> bookable = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof CalendarDay && ((CalendarDay) data.get(i)).isSelectable()) {
                bookable.add(i);
            }
        }
        // These are indexes into the selectable positions, not day numbers. Check-in is the second
        // selectable day and check-out the fourth, with one selectable day between them.
        int checkIn = bookable.get(1);
        int checkOut = bookable.get(3);
        // The click goes to the container view inside the item, not to the item view itself.
        list.findViewHolderForAdapterPosition(checkIn).itemView.findViewById(R.id.container).performClick();
        layOut(list); // the click redraws every day
        list.findViewHolderForAdapterPosition(checkOut).itemView.findViewById(R.id.container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // Only the second tap completes a range, so there is exactly one callback.
        assertEquals(1, ranges.size());
        assertEquals(((CalendarDay) data.get(checkIn)).getSortKey(), ranges.get(0)[0]);
        assertEquals(((CalendarDay) data.get(checkOut)).getSortKey(), ranges.get(0)[1]);
        assertTrue(CalendarDialog.isHidden());
    }

    private static void layOut(RecyclerView list) {
        // A 30000-pixel height binds holders for far more positions than a screen would. That way
        // findViewHolderForAdapterPosition finds the tapped cells even when they lie well down the
        // list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
    }
}
