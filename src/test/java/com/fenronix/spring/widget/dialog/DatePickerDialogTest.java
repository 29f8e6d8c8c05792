/*
 * Opens DatePickerDialog on a day three days ahead and presses 确定 without turning the wheel, given
 * the decor view and the button's text. The callback must get a Date on that same calendar day,
 * and the dialog must close.
 */
package com.fenronix.spring.widget.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.fenronix.spring.busy.home.Answers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The meeting date wheel: confirming hands the day shown back to the caller and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatePickerDialogTest {

    @Test
    public void confirmHandsTheShownDayBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Calendar meeting = Calendar.getInstance();
        // The date is three days ahead of now. Only the year and the day of the year are compared
        // later, so the time of day in the millis need not survive.
        meeting.add(Calendar.DAY_OF_MONTH, 3);
        List<Date> picked = new ArrayList<>();
        DatePickerDialog.Builder builder = DatePickerDialog.getBuilder(activity);
        builder.setTimeMillis(meeting.getTimeInMillis());
        // Each confirm adds one Date, and the test reads the first.
        builder.setCallback(picked::add);
        builder.create().show();

        Dialog dialog = ShadowDialog.getLatestDialog();
        Answers.click(dialog.getWindow().getDecorView(), "确定");
        assertFalse(dialog.isShowing());
        Calendar chosen = Calendar.getInstance();
        chosen.setTime(picked.get(0));
        // Comparing the year together with the day of the year pins the calendar day, even when
        // the three days cross a year's end.
        assertEquals(meeting.get(Calendar.YEAR), chosen.get(Calendar.YEAR));
        assertEquals(meeting.get(Calendar.DAY_OF_YEAR), chosen.get(Calendar.DAY_OF_YEAR));
    }
}
