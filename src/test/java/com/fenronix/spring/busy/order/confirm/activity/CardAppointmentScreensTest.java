/*
 * Books with a bought card on the room and hot-spring screens. Every test stubs the card's hotel
 * list and the availability reply, starts a screen from a fresh FragmentActivity with the same
 * card, and builds it from the intent that activity recorded. The shared book helper checks the
 * card page and submits twice: once with the empty contact name the hotel reply supplies, then
 * with a name typed in. Tests then read back the add_appointment body or count how many were sent.
 * The hot-spring tests lay the ticket list out by hand so its rows and session views exist before
 * they are clicked.
 */
package com.fenronix.spring.busy.order.confirm.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.mine.card.detail.CardSkuItemBean;
import com.fenronix.spring.busy.order.confirm.activity.room.ConfirmRoomOrderActivity;
import com.fenronix.spring.busy.order.confirm.activity.spring.ConfirmSpringOrderActivity;
import com.fenronix.spring.busy.order.dialog.ConfirmOrderDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking with a bought card (room or hot spring): the card's hotels, then the booking it sends. */
@RunWith(RobolectricTestRunner.class)
public class CardAppointmentScreensTest {
    /**
     * link_name is empty while link_phone is filled, so the first submit in book fails on the name
     * and the sent booking carries this phone.
     */
    static final String HOTELS = "{\"sku_id\":\"k1\",\"sku_name\":\"温泉年卡\",\"valid_date_string\":\"2026-12-31前有效\",\"tips\":\"需提前一天预约\","
            + "\"link_name\":\"\",\"link_phone\":\"13800138000\",\"hotel_list\":[{\"hotel_id\":\"h1\",\"sku_id\":\"k1\",\"name\":\"云上温泉\",\"address\":\"山下路1号\"}]}";
    @Rule
    public final Answers answers = new Answers();
    private FragmentActivity caller;
    /**
     * One card shared by every test and passed unchanged to both screens' start methods.
     */
    private final CardSkuItemBean card = new CardSkuItemBean("d1", "云上温泉", 1, "h1", 4, "温泉年卡", "s1", 1, 0, "", 0, 3,
            new ArrayList<>(), null, null, null, null, "", false);

    @Before
    public void start() throws Exception {
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Checks the card's page, then books with no contact name and with one. */
    private static void book(android.app.Activity screen) {
        // Needs a screen whose hotel reply is HOTELS; the tips show after a fixed prefix, and the
        // second click is the real submit.
        View root = screen.getWindow().getDecorView();
        Answers.waitFor(() -> Answers.shows(root, "温泉年卡"));
        assertTrue(Answers.shows(root, "2026-12-31前有效") && Answers.shows(root, "云上温泉") && Answers.shows(root, "温馨提示：需提前一天预约"));
        screen.findViewById(R.id.tv_go_pay).performClick();
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_name)).setText("张三");
        screen.findViewById(R.id.tv_go_pay).performClick();
    }

    @Test
    public void bookingARoomWithTheCardAfterItsPriceDetail() {
        answers.on("/api_v3/ShopOrder/reservation_hotel_list", HOTELS)
                .on("/api_v3/ShopOrder/get_available_info", "[{\"sub_sku_id\":\"r1\",\"sub_sku_name\":\"标准间\",\"sub_sku_residue_num\":5,\"valid\":1}]")
                .on("/api_v3/ShopOrder/appointment_preview", "{\"package\":[{\"product_name\":\"标准间\",\"quantity\":\"1\"}]}")
                .on("/api_v3/ShopOrder/add_appointment", "{}");
        ConfirmRoomOrderActivity.start(caller, "o1", "c1", card);
        ConfirmRoomOrderActivity screen = Robolectric.buildActivity(ConfirmRoomOrderActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        Answers.waitFor(() -> screen.findViewById(R.id.tv_go_pay).isEnabled()); // the first room is priced
        assertTrue(!screen.findViewById(R.id.et_id_card).isShown()); // this room asks for no ID card
        // The price detail opens as its own dialog and is closed before booking.
        Answers.click(screen.getWindow().getDecorView(), "明细");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmOrderDialog);
        ShadowDialog.getLatestDialog().dismiss();
        book(screen);

        String booking = answers.request("/api_v3/ShopOrder/add_appointment").getBody().readUtf8();
        // product_id sits inside a nested JSON string, hence the escaped quotes; estimated_at is
        // checked only as a key.
        assertTrue(booking, booking.contains("\"link_name\":\"张三\"") && booking.contains("\"link_phone\":\"13800138000\"")
                && booking.contains("\\\"product_id\\\":\\\"r1\\\"") && booking.contains("\"estimated_at\""));
        // A successful booking finishes the screen, and its toast is read after that.
        Answers.waitFor(screen::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLongBookingNoticeKeepsItsButtonOnScreenAndTheButtonBooks() {
        StringBuilder notice = new StringBuilder();
        // Sixty numbered lines; each "\\n" becomes a backslash and n in the JSON text, which the
        // parser reads as a line break.
        for (int i = 1; i <= 60; i++) notice.append("预约须知第").append(i).append("条\\n");
        // The notice is spliced in ahead of the tips key, leaving the rest of HOTELS as it is.
        answers.on("/api_v3/ShopOrder/reservation_hotel_list", HOTELS.replace("\"tips\"", "\"appointment_notice\":\"" + notice + "\",\"tips\""))
                .on("/api_v3/ShopOrder/get_available_info", "[{\"sub_sku_id\":\"r1\",\"sub_sku_name\":\"标准间\",\"sub_sku_residue_num\":5,\"valid\":1}]")
                .on("/api_v3/ShopOrder/appointment_preview", "{}").on("/api_v3/ShopOrder/add_appointment", "{}");
        ConfirmRoomOrderActivity.start(caller, "o1", "c1", card);
        ConfirmRoomOrderActivity screen = Robolectric.buildActivity(ConfirmRoomOrderActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        Answers.waitFor(() -> screen.findViewById(R.id.tv_go_pay).isEnabled());
        ((EditText) screen.findViewById(R.id.et_name)).setText("张三");
        // With a name already typed, the tap shows the notice dialog, whose confirm button then
        // goes on to book.
        screen.findViewById(R.id.tv_go_pay).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a frame lays the notice out
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.confirmView);
        assertTrue(ok.getHeight() > 0); // the notice is capped, not pushing 知道了 off the window
        ok.performClick();
        answers.request("/api_v3/ShopOrder/add_appointment");
    }

    @Test
    public void aHotSpringBookingSendsTheTicketsAndTheSessionChosen() {
        answers.on("/api_v3/ShopOrder/reservation_hotel_list", HOTELS).on("/api_v3/ShopOrder/add_appointment", "{}")
                .on("/api_v3/ShopOrder/get_available_info", "[{\"sub_sku_id\":\"t1\",\"sub_sku_name\":\"温泉票\",\"sub_sku_residue_num\":5,\"valid\":1,"
                        + "\"upgrade\":[{\"sub_sku_id\":\"t1\",\"sku_id\":\"k1\",\"time\":\"09:00-12:00\",\"valid\":1}]}]");
        ConfirmSpringOrderActivity.launch(caller, "o1", "c1", card);
        ConfirmSpringOrderActivity screen = Robolectric.buildActivity(ConfirmSpringOrderActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView tickets = screen.findViewById(R.id.rlv_spring_order);
        // layOut returns true, so it only forces a layout on each poll; the rest waits for a row
        // with its selection view.
        Answers.waitFor(() -> layOut(tickets) && tickets.getChildCount() > 0 && tickets.findViewById(R.id.iv_select) != null);

        ViewGroup row = (ViewGroup) tickets.getChildAt(0);
        ViewGroup count = (ViewGroup) row.getChildAt(row.getChildCount() - 2); // the row's own count, after its sessions
        // The last child of that count group is tapped, raising the count to the quantity 1 the
        // booking later carries.
        count.getChildAt(count.getChildCount() - 1).performClick();
        // Lays the list out again after the count change so the session view is in place before it
        // is tapped.
        layOut(tickets);
        // Picks the 09:00-12:00 session, which the booking must carry.
        tickets.findViewById(R.id.iv_select).performClick();
        book(screen);

        String booking = answers.request("/api_v3/ShopOrder/add_appointment").getBody().readUtf8();
        assertTrue(booking, booking.contains("\"link_name\":\"张三\"") && booking.contains("\\\"product_id\\\":\\\"t1\\\"")
                && booking.contains("\\\"quantity\\\":1") && booking.contains("09:00-12:00"));
    }

    /**
     * Measures at exactly 1000 px wide and up to 5000 px tall, then lays the view out at the
     * measured height; it returns true so it can sit inside a waitFor condition.
     */
    private static boolean layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return true;
    }

    @Test
    public void aHotSpringBookingWithNoSessionChosenStopsWithItsMessage() {
        answers.on("/api_v3/ShopOrder/reservation_hotel_list", HOTELS)
                .on("/api_v3/ShopOrder/get_available_info", "[{\"sub_sku_id\":\"t1\",\"sub_sku_name\":\"温泉票\",\"sub_sku_residue_num\":5,\"valid\":1,"
                        + "\"upgrade\":[{\"sub_sku_id\":\"t1\",\"sku_id\":\"k1\",\"time\":\"09:00-12:00\",\"valid\":1}]}]");
        ConfirmSpringOrderActivity.launch(caller, "o1", "c1", card);
        ConfirmSpringOrderActivity screen = Robolectric.buildActivity(ConfirmSpringOrderActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // The availability request is read back before book, so the ticket list has been asked for
        // when the submit is tried.
        answers.request("/api_v3/ShopOrder/get_available_info");
        book(screen);

        assertEquals("请选择预约的商品", ShadowToast.getTextOfLatestToast());
        // The unchosen session stops the booking, so no add_appointment request is counted.
        assertEquals(0, answers.count("/api_v3/ShopOrder/add_appointment"));
    }
}
