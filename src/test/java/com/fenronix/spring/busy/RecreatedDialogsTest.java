/*
 * Each test opens a screen, waits until a dialog or list shows given text, recreates the activity
 * through its controller, and waits for the same text again. The dialog and open helpers come from
 * RecreatedFragmentsTest. Answers is given a JSON reply per API path and is later asked how many
 * requests reached a path and what a request body held. Two requests with the expected parameters
 * therefore show that the recreated screen asked again for the same data.
 */
package com.fenronix.spring.busy;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fenronix.library.util.GsonUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.v3.PromotionResultBean;
import com.fenronix.spring.busy.activity.ActivityListActivity;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.busy.mine.card.CardScreens;
import com.fenronix.spring.widget.dialog.HelpSuccessDialog;
import com.fenronix.spring.widget.dialog.ToastDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import static com.fenronix.spring.busy.RecreatedFragmentsTest.dialog;
import static com.fenronix.spring.busy.RecreatedFragmentsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Screens recreated, as on rotation, with their lists and dialogs attached: each comes back with its data. */
@RunWith(RobolectricTestRunner.class)
public class RecreatedDialogsTest {
    /**
     * JUnit creates a new test object, and so a new rule, for each test.
     */
    @Rule
    public final Answers answers = new Answers().loggedIn();

    /** Lays the screen out on a phone, so that its pager makes its pages, and looks in them for text. */
    private static boolean pageShows(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        // The decor view is measured and laid out by hand to a fixed 1080 by 2400. Each poll of
        // waitFor repeats this, so pages made late are still searched.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
        return Answers.shows(root.findViewById(R.id.view_pager), text);
    }

    @Test
    public void theToastAndTheHelpResultKeepWhatTheyShow() {
        ShadowSystemClock.advanceBy(Duration.ofDays(1)); // the toast's double-show guard is a static
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // A duration of 60000 keeps this toast open for the whole test; the next test shows 2000
        // closing within 3 seconds.
        ToastDialog.show("兑换成功!", 60000, screen.get().getSupportFragmentManager(), null, null);
        HelpSuccessDialog.Companion.show(screen.get().getSupportFragmentManager(),
                GsonUtils.fromJson("{\"help_amount\":\"5\",\"reward_amount\":\"0\"}", PromotionResultBean.class));
        // Waits for the help text before recreating, so both dialogs are attached first. The 5 in
        // the text comes from help_amount.
        Answers.waitFor(() -> Answers.shows(dialog(screen.get(), "PromotionSuccessDialog"), "恭喜您为好友助力了5元"));

        // After recreate, screen.get() returns the new activity, so the lookups below search its
        // fragment manager.
        screen.recreate();
        Answers.waitFor(() -> Answers.shows(dialog(screen.get(), "TipsDialog"), "兑换成功!")
                && Answers.shows(dialog(screen.get(), "PromotionSuccessDialog"), "恭喜您为好友助力了5元"));
    }

    @Test
    public void theToastClosesOnTimeInTheBackgroundAndAfterARotation() {
        // A one-element array lets the lambda set a flag that the test can read afterwards.
        boolean[] closed = {false};
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new ToastDialog("兑换成功!", 2000, null, () -> {
            closed[0] = true;
            // The callback is a Kotlin function returning Unit, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        }).show(screen.get().getSupportFragmentManager(), "TipsDialog");
        // Waits for the dialog to attach before the screen goes to the background.
        dialog(screen.get(), "TipsDialog");
        screen.pause().stop();
        // Three seconds of looper time pass the 2000 duration while the screen is stopped.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(closed[0]);
        screen.start().resume();
        // No fragment is left under the tag after resuming, so the dismissal took effect while the
        // screen was in the background.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("TipsDialog"));

        // Second case, with no callback: the toast restored after recreation must still be gone 3
        // seconds later.
        new ToastDialog("兑换成功!", 2000, null, null).show(screen.get().getSupportFragmentManager(), "TipsDialog");
        dialog(screen.get(), "TipsDialog");
        screen.recreate();
        // Waits for the restored fragment in the new activity before advancing the clock.
        dialog(screen.get(), "TipsDialog");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("TipsDialog"));
    }

    @Test
    public void theFlashSaleListStillAsksForItsCategory() {
        // One sku is served so that the list has a row to find by its name.
        answers.on("/api_v3/sku/mallSkuList", "{\"list\":[{\"sku_id\":\"s1\",\"sku_name\":\"汤泉双人票\"}],\"current_page\":1,\"total_page\":1}");
        // The 7 passed to start must come back as sku_type in the request body.
        ActivityController<ActivityListActivity> list = open(ActivityListActivity.class, host -> ActivityListActivity.start(host, 7));
        CardScreens.row(list.get().getWindow().getDecorView(), "汤泉双人票");

        list.recreate();
        CardScreens.row(list.get().getWindow().getDecorView(), "汤泉双人票");
        // Two requests, one for each activity instance.
        assertEquals(2, answers.count("/api_v3/sku/mallSkuList"));
        // Here the 7 is expected unquoted, while the hotel test below expects it as a string.
        assertTrue(answers.request("/api_v3/sku/mallSkuList").getBody().readUtf8().contains("\"sku_type\":7"));
    }

    @Test
    public void theHotelsSaleTabAndItsInfoSheetKeepTheirData() {
        // Two replies: hotel details for the header and the info sheet, and a sku list for a pager
        // page.
        answers.on("/api_v3/Hotel/index", "{\"hotel\":{\"hotel_id\":\"7\",\"name\":\"云上温泉\",\"full_name\":\"云上温泉度假酒店\"},\"address\":{\"address\":\"西湖区龙井路1号\"},"
                + "\"lab\":[{\"name\":\"活动\",\"type\":6}]}")
                .on("/api_v3/sku/mallSkuList", "{\"list\":[{\"sku_id\":\"81\",\"sku_name\":\"温泉浴巾\",\"hotel_id\":\"7\"}]}");
        ShadowSystemClock.advanceBy(Duration.ofDays(1)); // the sheet's double-show guard is a static
        // Hotel id "7" and number 7 are both expected in the sku request body below, each as a
        // string.
        ActivityController<HotelDetailActivity> hotel = open(HotelDetailActivity.class, host -> HotelDetailActivity.startHotelDetail(host, "7", 7));
        // pageShows lays the screen out on each poll, because the sku name appears only inside a
        // pager page.
        Answers.waitFor(() -> pageShows(hotel.get(), "温泉浴巾"));
        // Clicking the info door opens the sheet that is expected to show the address.
        hotel.get().findViewById(R.id.hd_hotel_info_door).performClick();
        Answers.waitFor(() -> Answers.shows(dialog(hotel.get(), "HotelInfoFragment"), "西湖区龙井路1号"));

        hotel.recreate();
        Answers.waitFor(() -> Answers.shows(dialog(hotel.get(), "HotelInfoFragment"), "西湖区龙井路1号"));
        Answers.waitFor(() -> pageShows(hotel.get(), "温泉浴巾"));
        // Two sku requests, one before recreation and one after.
        assertEquals(2, answers.count("/api_v3/sku/mallSkuList"));
        String body = answers.request("/api_v3/sku/mallSkuList").getBody().readUtf8();
        // The body is the failure message, so a mismatch shows what was actually sent.
        assertTrue(body, body.contains("\"sku_type\":\"7\"") && body.contains("\"hotel_id\":\"7\""));
    }
}
