/*
 * Drives the meeting-room screen under Robolectric. Before each test a stubbed meeting/show answer
 * is registered. The test then launches the screen through its own start method and checks what
 * was sent, what is shown and where the back-to-hotel button leads. The started intent is taken
 * from the application shadow and handed to buildActivity, so the launch path inside start is
 * exercised rather than a hand-built intent.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenronix.spring.App;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MeetingSkuActivityTest {
    @Rule
    public final Answers server = new Answers();

    @Before
    public void setUp() throws Exception {
        // The stub carries product id 61 and hotel id 7, the same ids passed to start below, plus
        // one basic_information entry whose value is later looked for in the laid-out view tree.
        server.on("/api_v2/meeting/show", "{\"product\":{\"product_id\":\"61\",\"product_name\":\"大会议厅\",\"market_price\":\"3000\",\"hotel_id\":\"7\"},"
                + "\"meeting\":{\"max\":\"200\",\"basic_information\":[{\"name\":\"面积\",\"value\":\"300㎡\"}]}}");
    }

    @Test
    public void theMeetingRoomIsShownWithItsDayPriceAndLeadsBackToTheHotelsMeetings() {
        Application app = RuntimeEnvironment.getApplication();
        MeetingSkuActivity.start(app, "61", "7");
        MeetingSkuActivity activity = Robolectric.buildActivity(MeetingSkuActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView name = activity.findViewById(R.id.product_name);
        // The name appears only after the stubbed answer has been applied, so the request, price
        // and layout checks below are made against a loaded screen.
        Answers.waitFor(() -> "大会议厅".contentEquals(name.getText()));

        String sent = server.request("/api_v2/meeting/show").getBody().readUtf8();
        assertTrue(sent, sent.contains("\"product_id\":\"61\""));
        String price = ((TextView) activity.findViewById(R.id.product_sale_price)).getText().toString();
        assertTrue(price, price.contains("3000") && price.endsWith("/天"));
        View root = activity.getWindow().getDecorView();
        // Measures the window at exactly 1080 wide and at most 4000 tall, then lays it out, so the
        // row built from basic_information has a size and place before shows() inspects the tree.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, 4000);
        assertTrue(Answers.shows(root, "300㎡"));

        activity.findViewById(R.id.product2hotel).performClick();
        Intent hotel = shadowOf(app).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), hotel.getComponent().getClassName());
        // The hotel screen must be opened with a type extra of 2; getIntExtra falls back to 0 when
        // the extra is missing, so a missing extra fails this check.
        assertEquals(2, hotel.getIntExtra("type", 0));
    }
}
