/*
 * Follows a ticket from its SKU screen to order confirmation. setUp stubs skuBasicShow with a
 * valid item for hotel 7. The test launches through SpringSkuActivity.launch and waits until the
 * buy button has a click listener. It then checks that the request carried the sku id and the
 * start date held by the app-wide cart manager, and that the confirmation intent gets both the sku
 * id and the hotel id.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.fenronix.spring.App;
import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.order.confirm.spring.ConfirmSpringOrderActivity;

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
public class SpringSkuActivityTest {
    @Rule
    public final Answers server = new Answers().loggedIn();

    @Before
    public void setUp() throws Exception {
        server.on("/api_v3/sku/skuBasicShow", "{\"sku_info\":{\"product_id\":\"55\",\"product_name\":\"露天温泉票\",\"activity_price\":\"128\","
                        + "\"valid\":\"1\",\"hotel_id\":\"7\"},\"extends\":{\"hotel_id\":\"7\"}}");
        // Advanced after the stub is set, but still before the test builds the screen.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    @Test
    public void theTicketForTheChosenDayGoesOnToTheOrderConfirmation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SpringSkuActivity.launch(app, "55", true, "7");
        SpringSkuActivity activity = Robolectric.buildActivity(SpringSkuActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView buy = activity.findViewById(R.id.product_buy);
        // Waits until a click listener is attached, so the performClick below reaches a handler.
        Answers.waitFor(() -> buy.hasOnClickListeners());

        // The date is read from the shared cart manager after the screen has loaded, and the
        // body's date field must hold exactly this text.
        String day = AppDataManager.getInstance().getCartManager().getStartDateText();
        String sent = server.request("/api_v3/sku/skuBasicShow").getBody().readUtf8();
        assertTrue(sent, sent.contains("\"sku_id\":\"55\"") && sent.contains("\"date\":\"" + day + "\""));

        buy.performClick();
        Intent confirm = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmSpringOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("55", confirm.getStringExtra("data"));
        // Both ids travel as string extras: data holds the sku id and hotel_id holds the hotel id.
        assertEquals("7", confirm.getStringExtra("hotel_id"));
    }
}
