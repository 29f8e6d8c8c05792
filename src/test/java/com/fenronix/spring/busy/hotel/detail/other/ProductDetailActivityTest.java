package com.fenronix.spring.busy.hotel.detail.other;

import android.app.Application;
import android.widget.TextView;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.App;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.hotel.HotelServer;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ProductDetailActivityTest {
    private HotelServer server;

    @Before
    public void setUp() throws Exception {
        server = new HotelServer()
                .answer("/api_v2/Hotel/otherDetail", "{\"product_id\":\"9\",\"name\":\"温泉下午茶\",\"hotel_id\":\"7\",\"sale_price\":\"88\"}")
                .answer("/api_v2/intention/confirm", "{}");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void theProductIsShownAndItsOrderIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProductDetailActivity.start(app, "7", "9", false);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView name = activity.findViewById(R.id.product_name);
        HotelServer.await(() -> "温泉下午茶".contentEquals(name.getText()));
        RecordedRequest detail = server.server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("hotel_id=7&product_id=9", detail.getBody().readUtf8());

        activity.findViewById(R.id.product_order).performClick();
        HotelServer.await(() -> server.server.getRequestCount() == 2);
        String order = server.server.takeRequest(1, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(order, order.contains("\"product_id\":\"9\"") && order.contains("\"show_category\":16"));
    }
}
