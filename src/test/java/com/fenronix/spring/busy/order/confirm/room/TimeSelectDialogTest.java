/*
 * Robolectric test of TimeSelectDialog on a bare activity. It offers three hours that cross
 * midnight, with 23:00 preselected and a listener that records every callback. The list is laid
 * out by hand, and the test taps the after-midnight row.
 */
package com.fenronix.spring.busy.order.confirm.room;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class TimeSelectDialogTest {

    @Test
    public void marksTheChosenHourAndReportsAnHourAfterMidnightAsNextDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Collects both callbacks in call order, so the final check shows which one got which
        // value.
        List<Object> picked = new ArrayList<>();
        TimeSelectDialog.showDialog(activity, new ArrayList<>(Arrays.asList("22:00", "23:00", "00:00")), "23:00",
                new ItemClickListener<String>() {
                    @Override
                    public void onItemClick(String value) {
                        picked.add(value);
                    }

                    @Override
                    public void onItemLongClick(Object shown) {
                        picked.add(shown);
                    }
                });
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.option_list);
        // The list is sized by hand and the looper is run so that all three rows exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 2000);
        ShadowLooper.idleMainLooper();

        // Only the preselected 23:00 row shows the check mark. 00:00 follows 23:00 in the list, so
        // it gets the next-day prefix.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.selected_img).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.selected_img).getVisibility());
        assertEquals("次日", ((TextView) list.getChildAt(2).findViewById(R.id.tv_time_prefix)).getText().toString());
        list.getChildAt(2).performClick();

        // Tapping 00:00 reports the bare hour through onItemClick, then the prefixed text through
        // onItemLongClick, and closes the dialog.
        assertEquals(Arrays.asList("00:00", "次日00:00"), picked);
        assertFalse(dialog.isShowing());
    }
}
