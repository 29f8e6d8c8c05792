/*
 * Builds a SpringTimeView row with an empty day list and opens its picker-package CalendarDialog
 * through the more view. Confirming with no day chosen must show a toast and keep the dialog open.
 * The test then lays out the dialog's list and taps the first enabled real day. After 400 ms of
 * looper time it expects that day's sort key in the row's listener and the dialog dismissed. A tap
 * alone therefore hands the day back, with no second confirm.
 */
package com.fenronix.spring.widget.spring;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;
import com.fenronix.spring.widget.dialog.calendar.picker.CalendarDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The single-date calendar behind a day row's "more": the day tapped goes back to the row's listener. */
@RunWith(RobolectricTestRunner.class)
public class SpringTimeViewTest {

    @Test
    public void aDayTappedInTheCalendarIsHandedBackAndConfirmWantsOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // ToastUtils is set up with the activity before the row can show a toast, and ShadowToast
        // reads that toast below.
        ToastUtils.init(activity);
        SpringTimeView row = new SpringTimeView(activity);
        activity.setContentView(row);
        List<Integer> picked = new ArrayList<>();
        row.setSelectTimeListener(day -> picked.add(day.getSortKey()));
        row.setData(new ArrayList<>(), "h1", null, true, null, true, null);

        row.findViewById(R.id.spring_time_more).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirm is pressed before any day is picked.
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertTrue(ShadowToast.showedToast("请选择游玩日期"));
        assertTrue(dialog.isShowing());

        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // The tall layout binds holders far down the list, so the position found below has one to
        // click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        int first = -1;
        // Stops at the first cell that is a real day (day above 0) and is enabled. first stays -1
        // only if there is none, and then the holder lookup below fails.
        for (int i = 0; i < data.size() && first < 0; i++) {
            if (data.get(i) instanceof CalendarDay && ((CalendarDay) data.get(i)).day > 0 && ((CalendarDay) data.get(i)).isEnabled()) {
                first = i;
            }
        }
        list.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.container).performClick();
        // Lets 400 ms of looper time pass so the delayed work from the tap runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        assertEquals(List.of(((CalendarDay) data.get(first)).getSortKey()), picked);
        assertTrue(CalendarDialog.isDismissed());
    }
}
