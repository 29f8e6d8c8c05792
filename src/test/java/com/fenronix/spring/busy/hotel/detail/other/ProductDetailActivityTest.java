/*
 * Covers two screens that share the product layout ids: a product page with an order button, and a
 * play-guide page. setUp registers three stubs on a logged-in server rule, so both tests share
 * them. Each test launches its screen through the static start method, waits for the stubbed name
 * to be drawn and then reads the body the screen posted.
 */
package com.fenronix.spring.busy.hotel.detail.other;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.fenronix.spring.App;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;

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
public class ProductDetailActivityTest {
    @Rule
    public final Answers server = new Answers().loggedIn();

    @Before
    public void setUp() throws Exception {
        // on() returns the rule, so the stubs chain. Hotel 7 matches the hotel passed to both
        // start calls, and product 9 and guide 12 match the ids each test launches with.
        server.on("/api_v2/Hotel/otherDetail", "{\"product_id\":\"9\",\"name\":\"温泉下午茶\",\"hotel_id\":\"7\",\"sale_price\":\"88\"}")
                .on("/api_v2/intention/confirm", "{}")
                .on("/api_v2/Hotel/guidedetail", "{\"guide_id\":\"12\",\"name\":\"山间徒步\",\"hotel_id\":\"7\",\"sale_price\":\"20\"}");
        // Runs before either screen is built, so each launch sees the clock two seconds further
        // on.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    @Test
    public void theProductIsShownAndItsOrderIsSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProductDetailActivity.start(app, "7", "9", true);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView name = activity.findViewById(R.id.product_name);
        Answers.waitFor(() -> "温泉下午茶".contentEquals(name.getText()));
        String detail = server.request("/api_v2/Hotel/otherDetail").getBody().readUtf8();
        // The detail request must name both the hotel and the product that were passed to start.
        assertTrue(detail, detail.contains("\"hotel_id\":\"7\"") && detail.contains("\"product_id\":\"9\""));

        activity.findViewById(R.id.product_order).performClick();
        String order = server.request("/api_v2/intention/confirm").getBody().readUtf8();
        // The confirm body must carry product 9 together with a show_category of 16.
        assertTrue(order, order.contains("\"product_id\":\"9\"") && order.contains("\"show_category\":16"));
    }

    @Test
    public void aPlayGuideIsShownWithoutPriceOrOrderBar() {
        Application app = RuntimeEnvironment.getApplication();
        PlayGuideActivity.start(app, "7", "12");
        PlayGuideActivity activity = Robolectric.buildActivity(PlayGuideActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView name = activity.findViewById(R.id.product_name);
        Answers.waitFor(() -> "山间徒步".contentEquals(name.getText()));

        String sent = server.request("/api_v2/Hotel/guidedetail").getBody().readUtf8();
        assertTrue(sent, sent.contains("\"guide_id\":\"12\""));
        // The price row and the bottom order bar are both expected to be GONE on a guide page,
        // even though the guide stub includes a sale_price of 20.
        assertEquals(View.GONE, activity.findViewById(R.id.product_price).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.product_handle_root).getVisibility());
    }
}
