package com.fenronix.spring.busy.hotel.list;

import android.app.Application;
import android.content.Intent;
import android.view.View;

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
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HotelListActivityTest {
    @Rule
    public final Answers server = new Answers();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server.on("/api_v2/room/tag_list", "[{\"title\":\"床型\",\"type\":\"bed\",\"tags\":[{\"id\":\"0\",\"name\":\"不限\"},{\"id\":\"b1\",\"name\":\"大床\"}]}]")
                .on("/api_v3/hotel/hotelList", "{\"list\":[{\"hotel\":{\"hotel_id\":\"7\",\"name\":\"云上温泉\",\"address\":\"西湖区\"},"
                        + "\"price\":{\"market_price\":\"399\"}}],\"current_page\":1,\"total_page\":1}");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    private View open() {
        HotelListActivity.start(app, "杭州", false);
        HotelListActivity activity = Robolectric.buildActivity(HotelListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        Answers.waitFor(() -> Answers.shows(root, "云上温泉"));
        return root;
    }

    @Test
    public void theCitysHotelsAreListedAndATapOpensTheHotel() {
        View root = open();
        String body = server.request("/api_v3/hotel/hotelList").getBody().readUtf8();
        assertTrue(body, body.contains("\"city\":\"杭州\"") && body.contains("\"sku_type\":4"));

        Answers.click(root, "云上温泉");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("data"));
    }

    @Test
    public void aChosenFilterIsSentWithTheNextSearch() {
        View root = open();
        root.findViewById(R.id.filter_more).performClick();
        Answers.waitFor(() -> Answers.shows(root, "大床"));

        Answers.click(root, "大床");
        root.findViewById(R.id.confirm_button).performClick();

        Answers.waitFor(() -> server.count("/api_v3/hotel/hotelList") == 2);
        String body = server.request("/api_v3/hotel/hotelList").getBody().readUtf8();
        assertTrue(body, body.contains("room_select") && body.contains("b1"));
    }
}
