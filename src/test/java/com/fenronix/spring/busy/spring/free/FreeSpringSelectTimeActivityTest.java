/*
 * Tests the free-spring booking-time screen. Every test first gets a reservation-rules answer,
 * opens the screen for hotel h1 with a given date, and waits until the tips text is filled from
 * that answer. With a date, confirm submits a booking, the screen finishes, and the returned order
 * id is passed on. Without a date, confirm shows a toast and sends no further request.
 */
package com.fenronix.spring.busy.spring.free;

import android.content.Intent;
import android.widget.TextView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreeSpringSelectTimeActivityTest {
    @Rule
    public final Answers answers = new Answers();

    @Before
    public void start() throws Exception {
        // The JSON holds an escaped backslash before n, so the app receives the two characters
        // backslash and n. The first test expects a real line break in the tips, so the screen
        // must turn them into a newline.
        answers.on("/api_v2/free/reservation", "{\"rule\":\"每日限一次\\\\n需提前预约\",\"options\":[\"1\",\"0\",\"1\"]}");
    }

    /**
     * launchWithDate only records an intent, so the helper builds the activity from it. It waits
     * for non-empty tips so every test starts after the rules request has completed.
     */
    private FreeSpringSelectTimeActivity open(String date) {
        FreeSpringSelectTimeActivity.launchWithDate(RuntimeEnvironment.getApplication(), "h1", date);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FreeSpringSelectTimeActivity activity = Robolectric.buildActivity(FreeSpringSelectTimeActivity.class, intent).setup().get();
        TextView tips = activity.findViewById(R.id.spring_select_time_tips);
        Answers.waitFor(() -> tips.getText().length() > 0);
        return activity;
    }

    @Test
    public void thePickedDayIsBooked() {
        answers.on("/api_v2/free/submit", "{\"order_id\":\"o9\"}");
        FreeSpringSelectTimeActivity activity = open("2027-01-05");
        assertEquals("每日限一次\n需提前预约", ((TextView) activity.findViewById(R.id.spring_select_time_tips)).getText().toString());

        activity.findViewById(R.id.spring_time_confirm).performClick();

        RecordedRequest order = answers.request("/api_v2/free/submit");
        String body = order.getBody().readUtf8();
        // The submit body must carry both the hotel id passed to launchWithDate and the picked
        // date.
        assertTrue(body, body.contains("h1") && body.contains("2027-01-05"));
        // The screen finishes only after the submit answer arrives. The intent it started then
        // carries order_id o9 as its "data" extra.
        Answers.waitFor(activity::isFinishing);
        assertEquals("o9", shadowOf(activity).getNextStartedActivity().getStringExtra("data"));
    }

    @Test
    public void nothingIsBookedWithoutADay() {
        // A null date means no day is picked.
        FreeSpringSelectTimeActivity activity = open(null);

        activity.findViewById(R.id.spring_time_confirm).performClick();

        assertEquals("请先选择日期", ShadowToast.getTextOfLatestToast());
        // The single request is the rules request made in open, so confirm sent nothing.
        assertEquals(1, answers.requests.size());
    }
}
