/*
 * Checks the room SKU screen against a stubbed skuBasicShow answer whose valid field decides
 * whether the room can be booked. open() registers the stub, launches through
 * RoomSkuActivity.start and waits for the buy button's label, so each test begins on a loaded
 * screen. The dates in the request are compared with those held by the app-wide hotel date
 * selector, which is state shared between the screen and the test.
 */
package com.fenronix.spring.busy.hotel.detail.room;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.fenronix.spring.App;
import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.hotel.HotelDateSelector;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.order.confirm.room.ConfirmRoomOrderActivity;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RoomSkuActivityTest {
    @Rule
    public final Answers server = new Answers().loggedIn();
    /**
     * Taken once per test instance; the same application shadow supplies both the launch intent
     * and the confirmation intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    /**
     * valid is spliced into the JSON as a string: the two tests pass "1" for a bookable room and
     * "0" for a full one.
     */
    private RoomSkuActivity open(String valid) {
        server.on("/api_v3/sku/skuBasicShow", "{\"sku_info\":{\"product_id\":\"31\",\"product_name\":\"山景大床房\",\"activity_price\":\"599\","
                + "\"valid\":\"" + valid + "\",\"hotel_id\":\"7\"},\"extends\":{\"hotel_id\":\"7\"}}");
        RoomSkuActivity.start(app, "31", true, true, "7");
        RoomSkuActivity activity = Robolectric.buildActivity(RoomSkuActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView buy = activity.findViewById(R.id.product_buy);
        // The full-room test reaches this same label with valid "0", so this wait shows only that
        // the answer was applied, not that booking is allowed.
        Answers.waitFor(() -> "预 订".contentEquals(buy.getText()));
        return activity;
    }

    @Test
    public void theChosenRoomForTheChosenDatesGoesOnToTheOrderConfirmation() throws Exception {
        RoomSkuActivity activity = open("1");
        // The request body is matched against this manager's check-in and check-out texts joined
        // by a comma, so the screen must read its dates from the same shared manager.
        HotelDateSelector dates = AppDataManager.getInstance().getHotelManager();
        String sent = server.request("/api_v3/sku/skuBasicShow").getBody().readUtf8();
        // Besides the dates, the body must carry sku id 31 and an sku_type of 4.
        assertTrue(sent, sent.contains("\"sku_id\":\"31\"") && sent.contains("\"sku_type\":4")
                && sent.contains(dates.getCheckInYearText() + "," + dates.getCheckOutYearText()));
        assertTrue(((TextView) activity.findViewById(R.id.product_name)).getText().toString().startsWith("山景大床房"));

        activity.findViewById(R.id.product_buy).performClick();

        Intent confirm = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmRoomOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // The confirmation screen receives the sku id as its data extra.
        assertEquals("31", confirm.getStringExtra("data"));
    }

    @Test
    public void aFullRoomCannotBeBooked() {
        RoomSkuActivity activity = open("0");
        TextView buy = activity.findViewById(R.id.product_buy);
        // Checks both that the button is disabled and that a click still starts nothing;
        // getNextStartedActivity returns null when no activity was started.
        assertFalse(buy.isEnabled());
        buy.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
