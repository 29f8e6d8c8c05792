package com.fenronix.spring.busy.hotel.list;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenronix.spring.App;
import com.fenronix.spring.busy.hotel.HotelServer;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HotelListActivityTest {
    private HotelServer server;

    @Before
    public void setUp() throws Exception {
        server = new HotelServer()
                .answer("/api_v2/room/tag_list", "[]")
                .answer("/api_v3/hotel/hotelList", "{\"list\":[{\"hotel\":{\"hotel_id\":\"7\",\"name\":\"云上温泉\",\"address\":\"西湖区\"},"
                        + "\"price\":{\"market_price\":\"399\"}}],\"current_page\":1,\"total_page\":1}");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theCitysHotelsAreListedAndATapOpensTheHotel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HotelListActivity.start(app, "杭州", false);
        HotelListActivity activity = Robolectric.buildActivity(HotelListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();

        HotelServer.await(() -> findText(root, "云上温泉") != null);
        RecordedRequest request;
        do {
            request = server.server.takeRequest(1, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().equals("/api_v3/hotel/hotelList"));
        assertNotNull(request);
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"city\":\"杭州\"") && body.contains("\"sku_type\":4"));

        TextView name = findText(root, "云上温泉");
        assertNotNull(name);
        ((View) name.getParent()).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("data"));
    }
}
