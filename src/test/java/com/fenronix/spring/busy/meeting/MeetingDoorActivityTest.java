/*
 * Drives the meeting search screen in four tests: the city picker filled from the open-cities
 * answer, the toast that blocks a search with no city, a full search whose choices reach the hotel
 * list's request body, and the list's days filter sending a second request. The door and the list
 * share one search state kept in AppDataManager's singleton, so every test releases it afterwards.
 * pick waits for a dialog that shows the option, clicks it, then lets the clock run so the next
 * dialog can open.
 */
package com.fenronix.spring.busy.meeting;


import android.content.Intent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.meeting.list.MeetingListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeetingDoorActivityTest {
    @Rule
    public final Answers answers = new Answers();
    private MeetingDoorActivity door;

    @Before
    public void open() throws Exception {
        door = Robolectric.buildActivity(MeetingDoorActivity.class).setup().get();
    }

    /**
     * Runs after every test so that a city or people choice left by one test does not leak into
     * the next, because the singleton outlives the activity.
     */
    @After
    public void stop() throws Exception {
        // the search the screens share is kept in a static too
        AppDataManager.getInstance().release();
    }

    @Test
    public void theAreaPickerListsTheOpenCities() {
        answers.on("/api_v2/cities/open", "[{\"name\":\"南京\",\"area_code\":\"320100\"},{\"name\":\"福州\",\"area_code\":\"350100\"}]");

        door.findViewById(R.id.meeting_address_root).performClick();

        // Reading the recorded request first ties the dialog check to a call that the click
        // actually made.
        answers.request("/api_v2/cities/open");
        Answers.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Answers.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "福州"));
    }

    @Test
    public void noSearchWithoutACity() {
        door.findViewById(R.id.find_meeting_view).performClick();

        // With no city chosen, the screen shows a toast and starts nothing, so the queue of
        // started screens stays empty.
        assertEquals("请选择举办城市", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(door).getNextStartedActivity());
    }

    @Test
    public void aFullSearchListsTheMeetingHotels() {
        answers.on("/api_v2/cities/open", "[{\"name\":\"福州\",\"area_code\":\"350100\"}]")
                .on("/api_v2/meeting/index", "{\"list\":[{\"hotel\":{\"hotel_id\":\"7\",\"name\":\"云上温泉\"},\"price\":{\"market_price\":\"399\"}}],\"current_page\":1,\"total_page\":1}");
        door.findViewById(R.id.meeting_address_root).performClick();
        pick("福州");
        door.findViewById(R.id.meeting_people_root).performClick();
        pick("30-60人");
        // The event type is a plain on-screen option, clicked by its text rather than through a
        // dialog.
        Answers.click(door.getWindow().getDecorView(), "年会");
        door.findViewById(R.id.find_meeting_view).performClick();

        Intent next = shadowOf(door).getNextStartedActivity();
        assertEquals(MeetingListActivity.class.getName(), next.getComponent().getClassName());
        // The list is built from the door's intent, and building it sends the index request whose
        // body is read below.
        MeetingListActivity list = Robolectric.buildActivity(MeetingListActivity.class, next).setup().get();
        String body = answers.request("/api_v2/meeting/index").getBody().readUtf8();
        // The body carries the city name and the category label. For people it carries the
        // option's value 30,60, not its label 30-60人.
        assertTrue(body, body.contains("\"city\":\"福州\"") && body.contains("\"category\":\"年会\"") && body.contains("\"people\":\"30,60\""));
        View root = list.getWindow().getDecorView();
        Answers.waitFor(() -> Answers.shows(root, "云上温泉"));
    }

    @Test
    public void theListsDaysFilterReloadsIt() {
        answers.on("/api_v2/meeting/index", "{\"list\":[],\"current_page\":1,\"total_page\":1}");
        // what the door's search leaves for the list
        MeetingSearchState search = AppDataManager.getInstance().getMeetingManager();
        search.setCity("350100", "福州");
        search.setPeoplesOption(new FilterOption("30-60人", "30,60"));
        MeetingListActivity.start(door);
        ActivityController<MeetingListActivity> list = Robolectric.buildActivity(MeetingListActivity.class, shadowOf(door).getNextStartedActivity()).setup();
        // A count of 1 is the list's first load; the filter click must raise it to 2.
        Answers.waitFor(() -> answers.count("/api_v2/meeting/index") == 1);

        list.get().findViewById(R.id.filter_days).performClick();
        View root = list.get().getWindow().getDecorView();
        Answers.waitFor(() -> Answers.shows(root, "5天以上"));
        Answers.click(root, "5天以上");

        Answers.waitFor(() -> answers.count("/api_v2/meeting/index") == 2);
        String body = answers.request("/api_v2/meeting/index").getBody().readUtf8();
        // The reload keeps the city from the shared state and adds days 5 for the 5天以上 label, and
        // that label is also written back into the search state.
        assertTrue(body, body.contains("\"days\":\"5\"") && body.contains("\"city\":\"福州\""));
        assertEquals("5天以上", search.getDaysLabel());
        list.destroy(); // its presenter listens on the bus, a static
    }

    /**
     * Waits until the latest dialog is showing and lists the option, clicks it, then advances the
     * main looper 200 ms so that the work the click posted runs before the next step.
     */
    private static void pick(String option) {
        Answers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Answers.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option));
        Answers.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }
}
