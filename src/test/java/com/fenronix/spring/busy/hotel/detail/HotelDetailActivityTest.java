package com.fenronix.spring.busy.hotel.detail;

import android.app.Application;
import android.widget.TextView;

import com.fenronix.spring.App;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.hotel.HotelServer;
import com.flyco.tablayout.GreatSlidingTabLayout;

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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HotelDetailActivityTest {
    private HotelServer server;

    @Before
    public void setUp() throws Exception {
        server = new HotelServer()
                .answer("/api_v3/Hotel/index", "{\"hotel\":{\"hotel_id\":\"7\",\"name\":\"云上温泉\",\"full_name\":\"云上温泉度假酒店\"},"
                        + "\"address\":{\"address\":\"西湖区龙井路1号\"},\"lab\":[{\"name\":\"客房\",\"type\":4},{\"name\":\"商城\",\"type\":5}]}")
                .answer("/api_v3/sku/basicSkuList", "{\"list\":[{\"product_id\":\"31\",\"product_name\":\"山景大床房\",\"hotel_id\":\"7\"}]}")
                .answer("/api_v3/Hotel/hotelExpand", "{\"hotel_id\":\"7\"}");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private List<String> paths() throws InterruptedException {
        List<String> paths = new ArrayList<>();
        RecordedRequest request;
        while ((request = server.server.takeRequest(200, TimeUnit.MILLISECONDS)) != null) {
            paths.add(request.getPath() + " " + request.getBody().readUtf8());
        }
        return paths;
    }

    @Test
    public void theHeaderAndTheTabsComeFromTheServerAndTheRoomTabLoadsItsRooms() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HotelDetailActivity.startHotelDetail(app, "7", 4);
        HotelDetailActivity activity = Robolectric.buildActivity(HotelDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView name = activity.findViewById(R.id.hd_hotel_name);
        GreatSlidingTabLayout tabs = activity.findViewById(R.id.a_SlidingTabLayout);

        HotelServer.await(() -> tabs.getTabCount() == 2);

        assertEquals("云上温泉度假酒店", name.getText().toString());
        assertEquals("西湖区龙井路1号", ((TextView) activity.findViewById(R.id.hd_address)).getText().toString());
        assertEquals(2, tabs.getTabCount());
        HotelServer.await(() -> server.server.getRequestCount() >= 3);
        String sent = String.join("\n", paths());
        assertTrue(sent, sent.contains("/api_v3/Hotel/index hotel_id=7"));
        assertTrue(sent, sent.contains("/api_v3/Hotel/hotelExpand hotel_id=7&sku_type=4"));
    }
}
