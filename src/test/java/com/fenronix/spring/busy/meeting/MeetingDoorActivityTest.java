package com.fenronix.spring.busy.meeting;


import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeetingDoorActivityTest {
    private final Answers answers = new Answers();
    private MeetingDoorActivity door;

    @Before
    public void open() throws Exception {
        answers.start();
        door = Robolectric.buildActivity(MeetingDoorActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        answers.stop();
    }

    @Test
    public void theAreaPickerListsTheOpenCities() {
        answers.on("/api_v2/cities/open", "[{\"name\":\"南京\",\"area_code\":\"320100\"},{\"name\":\"福州\",\"area_code\":\"350100\"}]");

        door.findViewById(R.id.meeting_address_root).performClick();

        answers.request("/api_v2/cities/open");
        Answers.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Answers.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "福州"));
    }

    @Test
    public void noSearchWithoutACity() {
        door.findViewById(R.id.find_meeting_view).performClick();

        assertEquals("请选择举办城市", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(door).getNextStartedActivity());
    }
}
