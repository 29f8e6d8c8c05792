/*
 * Robolectric tests for the room order confirm screen. Each test uses open() to stub the preview
 * reply, launch the screen for room r1, and wait for the room name. It then taps views or dialogs
 * and checks the JSON sent to preview and confirm, the toasts, and the next activity started.
 * Changes to coupon, room count or stay dates are checked through the next preview request.
 * submit() fills the phone and taps submit, and dialog() sizes the newest dialog so its lists make
 * rows.
 */
package com.fenronix.spring.busy.order.confirm.room;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.hotel.HotelDateSelector;
import com.fenronix.spring.busy.hotel.detail.room.RoomSkuActivity;
import com.fenronix.spring.busy.pay.PayActivity;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfirmRoomOrderActivityTest {
    /**
     * Base preview reply: two tags shown joined by a dot, one booking rule, one room and no
     * guests. Tests add coupon or refund fields with String.replace on fixed fragments, so those
     * fragments must stay exactly as written here.
     */
    static final String PREVIEW = "{\"hotel\":{\"hotel_id\":\"h1\",\"name\":\"云上温泉酒店\"},"
            + "\"product\":{\"product_id\":\"r1\",\"name\":\"豪华大床房\",\"tags\":[\"含早\",\"大床\"],\"show_unit\":\"1间\"},"
            + "\"other\":{\"tips\":\"入住需登记\",\"service_provider\":\"本服务由酒店提供\"},"
            + "\"option\":{\"quantity\":1,\"resident\":[]},\"rule\":[\"不可加床\"],"
            + "\"bill\":{\"product_name\":\"豪华大床房\",\"product_total_amount\":\"299\",\"payment_amount\":\"299\"}}";
    @Rule
    public final Answers answers = new Answers();

    private ConfirmRoomOrderActivity open() {
        return open(PREVIEW);
    }

    private ConfirmRoomOrderActivity open(String preview) {
        // The reply is registered before launch because the preview request goes out while the
        // screen starts.
        answers.on("/api_v3/Order/preview", preview);
        ConfirmRoomOrderActivity.launch(RuntimeEnvironment.getApplication(), "r1");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ConfirmRoomOrderActivity screen = Robolectric.buildActivity(ConfirmRoomOrderActivity.class, intent).setup().get();
        // Waits for the room name so the preview has been bound before any view is read.
        Answers.waitFor(() -> Answers.shows(screen.getWindow().getDecorView(), "豪华大床房"));
        return screen;
    }

    private static void submit(ConfirmRoomOrderActivity screen, String phone) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        screen.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void showsTheRoomOrderAndSubmitsTheOrderRequest() {
        ConfirmRoomOrderActivity screen = open();
        String preview = answers.request("/api_v3/Order/preview").getBody().readUtf8();
        // The first preview request names room r1 with sku_type 4.
        assertTrue(preview, preview.contains("\"product_id\":\"r1\"") && preview.contains("\"sku_type\":4"));
        View root = screen.getWindow().getDecorView();
        assertTrue(Answers.shows(root, "云上温泉酒店") && Answers.shows(root, "含早 · 大床") && Answers.shows(root, "不可加床"));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_integral_root).getVisibility()); // a bill without points has no "+0" row

        // The confirm reply says payment is needed, and the test expects that to lead to the pay
        // screen.
        answers.on("/api_v3/Order/confirm", "{\"order_id\":\"o9\",\"is_need_pay\":\"1\"}");
        // Ticks the agreement and names the one guest directly through residents, leaving only the
        // phone to fill.
        screen.findViewById(R.id.ctb_agreement).performClick();
        screen.residents.get(0).setName("张三");
        submit(screen, "13800138000");

        // The confirm body carries the phone, the single guest name inside a list, the room, and
        // an estimated_at field.
        String order = answers.request("/api_v3/Order/confirm").getBody().readUtf8();
        assertTrue(order, order.contains("\"phone\":\"13800138000\"") && order.contains("\"resident\":[\"张三\"]")
                && order.contains("\"product_id\":\"r1\"") && order.contains("\"estimated_at\""));
        Answers.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The latest dialog's window, laid out in full so that its lists make their rows. */
    private static View dialog() {
        // Width is fixed at 1000 and height may grow to 5000, then the window is laid out at the
        // measured height so list rows get created.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1000, root.getMeasuredHeight());
        return root;
    }

    @Test
    public void aCouponChosenInItsDialogAndASecondRoomGoIntoTheNextPreviewAndTheInvoiceAndBookingRulesShow() {
        ConfirmRoomOrderActivity screen = open(PREVIEW.replace("\"payment_amount\":\"299\"",
                "\"payment_amount\":\"299\",\"platform_coupon\":[{\"temp_c_id\":\"k9\",\"name\":\"满减券\",\"worth\":\"20\",\"is_valid\":\"1\"}]"));
        // The result is dropped. This call only takes the first preview request off, so the next
        // request read is the one sent after the coupon choice.
        answers.request("/api_v3/Order/preview");
        // One valid platform coupon with none applied shows as one coupon available.
        assertEquals("1张可用", ((TextView) screen.findViewById(R.id.tv_coupon)).getText().toString());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Answers.click(screen.getWindow().getDecorView(), "1张可用"); // the row holds what it shows
        // Waits for the coupon list to fill the dialog, then ticks the coupon and confirms.
        Answers.waitFor(() -> Answers.shows(dialog(), "满减券"));
        Answers.click(dialog(), "满减券");
        dialog().findViewById(R.id.btn_submit).performClick();
        // The coupon choice triggers a second preview, which must carry the coupon id and
        // use_coupon true.
        Answers.waitFor(() -> answers.count("/api_v3/Order/preview") == 2);
        String withCoupon = answers.request("/api_v3/Order/preview").getBody().readUtf8();
        assertTrue(withCoupon, withCoupon.contains("\"coupon_id\":\"k9\"") && withCoupon.contains("\"use_coupon\":true"));

        ViewGroup rooms = screen.findViewById(R.id.count_selector);
        // Waits until the room-count selector is enabled again, then taps its last child. This
        // raises the count to 2, which the third preview must carry.
        Answers.waitFor(() -> rooms.isEnabled());
        rooms.getChildAt(rooms.getChildCount() - 1).performClick();
        Answers.waitFor(() -> answers.count("/api_v3/Order/preview") == 3);
        String twoRooms = answers.request("/api_v3/Order/preview").getBody().readUtf8();
        assertTrue(twoRooms, twoRooms.contains("\"quantity\":2"));

        // The invoice note text comes from the contact/ticket reply and shows in a dialog. The
        // booking-rule row then shows the heading and the rule from the preview.
        answers.on("/api_v2/contact/ticket", "{\"content\":\"离店时开具发票\"}");
        Answers.click(screen.getWindow().getDecorView(), "发票说明");
        Answers.waitFor(() -> Answers.shows(dialog(), "离店时开具发票"));
        screen.findViewById(R.id.rl_buy_rule).performClick();
        assertTrue(Answers.shows(dialog(), "订房必读") && Answers.shows(dialog(), "不可加床"));
        ShadowDialog.getLatestDialog().dismiss(); // the tip is a static that would keep the next one shut
    }

    @Test
    public void theRowsUnderTheGuestFieldsScrollInTheFormWithTheirHeight() {
        // Adds one refund entry, which shows as its name and content joined by a colon.
        ConfirmRoomOrderActivity screen = open(PREVIEW.replace("\"show_unit\":\"1间\"",
                "\"show_unit\":\"1间\",\"back_explain\":[{\"refund_name\":\"退改\",\"refund_content\":\"不可退\"}]"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a frame lays the window out
        View form = screen.findViewById(R.id.sv_content), agreement = screen.findViewById(R.id.ctb_agreement);
        // The agreement box must sit inside the scroll form, and both must have height. Each
        // listed row below the guest fields must have height too, and its entry name labels a
        // failing row.
        assertTrue(Answers.inside(agreement, form) && agreement.getHeight() > 0 && form.getHeight() > 0);
        assertEquals("退改:不可退", ((TextView) screen.findViewById(R.id.tv_change_rule)).getText().toString());
        for (int id : new int[]{R.id.rl_coupon_root, R.id.rlInvoiceRoot, R.id.tv_change_rule, R.id.tv_buy_rules}) {
            assertTrue(screen.getResources().getResourceEntryName(id), screen.findViewById(id).getHeight() > 0);
        }
    }

    @Test
    public void theStayDatesPickedShowAtOnce() {
        ConfirmRoomOrderActivity screen = open();
        // Six valid days priced at 299, from today through five days later, wrapped as a list of
        // lists.
        StringBuilder prices = new StringBuilder();
        for (int i = 0; i <= 5; i++) {
            prices.append(i > 0 ? "," : "").append("{\"date\":\"").append(LocalDate.now().plusDays(i)).append("\",\"price\":\"299\",\"valid\":\"1\"}");
        }
        answers.on("/api_v3/sku/price", "[[" + prices + "]]");
        answers.fail("/api_v3/Order/preview", "网络不佳"); // the preview for the new dates fails
        // Opens the date dialog. The positions at index 1 and 3 of bookableDays are tapped in
        // turn, and the first tap sets the check-in day, as the checks below show.
        screen.findViewById(R.id.llChoiceTimeRoot).performClick();
        RecyclerView days = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        List<?> data = ((BaseQuickAdapter<?, ?>) days.getAdapter()).getData();
        List<Integer> bookable = Answers.bookableDays(data, 4);
        // The day list gets a tall exact size so that holders exist at the tapped positions. It is
        // laid out again before the second tap.
        layOutDays(days);
        days.findViewHolderForAdapterPosition(bookable.get(1)).itemView.findViewById(R.id.container).performClick();
        layOutDays(days);
        days.findViewHolderForAdapterPosition(bookable.get(3)).itemView.findViewById(R.id.container).performClick();
        // Runs the main looper 600 ms ahead so delayed work from the taps runs.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);

        // Even though the preview for the new dates fails, the app-wide date selector must hold
        // the first tapped day as check-in, and the screen must show its text.
        HotelDateSelector dates = AppDataManager.getInstance().getHotelManager();
        assertEquals(((CalendarDay) data.get(bookable.get(1))).getFullDate(), dates.getCheckInDate().getFullDate());
        assertEquals(dates.getCheckInDateText(), ((TextView) screen.findViewById(R.id.tvStartTimeDate)).getText().toString());
    }

    private static void layOutDays(RecyclerView list) {
        // An exact 1080 by 30000 size, tall enough to hold the rows the test taps.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 30000);
    }

    @Test
    public void tappingTheRoomRowOpensTheRoom() {
        ConfirmRoomOrderActivity screen = open();
        // Tapping the room row, found by its tag text, starts the room detail screen.
        Answers.click(screen.getWindow().getDecorView(), "含早 · 大床");
        assertEquals(RoomSkuActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void untickingTheAppliedCouponAsksForTheOrderWithoutOne() {
        // Coupon k9 is already applied through platform_coupon_discount. Tapping that coupon in
        // the dialog unticks it, so the next preview must send use_coupon false with no k9.
        ConfirmRoomOrderActivity screen = open(PREVIEW.replace("\"payment_amount\":\"299\"", "\"payment_amount\":\"299\",\"platform_coupon_discount\":{\"primary_id\":\"k9\","
                + "\"discount_price\":\"20\"},\"platform_coupon\":[{\"temp_c_id\":\"k9\",\"name\":\"满减券\",\"worth\":\"20\",\"is_valid\":\"1\"}]"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.findViewById(R.id.rl_coupon_root).performClick();
        Answers.waitFor(() -> Answers.shows(dialog(), "满减券"));
        Answers.click(dialog(), "满减券");
        dialog().findViewById(R.id.btn_submit).performClick();
        Answers.waitFor(() -> answers.count("/api_v3/Order/preview") == 2);
        String without = answers.request("/api_v3/Order/preview").getBody().readUtf8();
        assertTrue(without, without.contains("\"use_coupon\":false") && !without.contains("k9"));
    }

    @Test
    public void aGuestFromTheContactsAndTheArrivalHourChosenGoIntoTheOrderSentFromThePriceDetail() {
        ConfirmRoomOrderActivity screen = open();
        // One page of contacts and a confirm reply. The guest chosen in the contact dialog and the
        // 06:00 arrival must both reach the confirm body.
        answers.on("/api_v2/contact/index", "{\"list\":[{\"contact_id\":\"u1\",\"name\":\"李四\"}],\"current_page\":1,\"total_page\":1}")
                .on("/api_v3/Order/confirm", "{\"order_id\":\"o9\",\"is_need_pay\":\"1\"}");
        screen.findViewById(R.id.iVSelectGuest).performClick();
        ShadowLooper.idleMainLooper();
        Answers.waitFor(() -> Answers.shows(dialog(), "李四"));
        Answers.click(dialog(), "李四");
        dialog().findViewById(R.id.tv_confirm).performClick();
        screen.findViewById(R.id.rlEstimatedAt).performClick();
        Answers.click(dialog(), "06:00");

        screen.findViewById(R.id.ctb_agreement).performClick();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800138000");
        // The price detail dialog shows online payment and the amount. Its confirm button sends
        // the order.
        Answers.click(screen.getWindow().getDecorView(), "明细");
        assertTrue(Answers.shows(dialog(), "在线支付") && Answers.shows(dialog(), "299"));
        dialog().findViewById(R.id.confirm_dialog_dismiss).performClick();

        String order = answers.request("/api_v3/Order/confirm").getBody().readUtf8();
        // The estimated arrival ends in the chosen hour, after a space.
        assertTrue(order, order.contains("\"resident\":[\"李四\"]") && order.contains(" 06:00\""));
    }

    @Test
    public void anOrderTheServerRefusesShowsItsMessageAndGoesNoFurther() {
        ConfirmRoomOrderActivity screen = open();
        // The server refuses the confirm. Its message is toasted, and no next screen is started.
        answers.fail("/api_v3/Order/confirm", "房间已订完");
        screen.findViewById(R.id.ctb_agreement).performClick();
        screen.residents.get(0).setName("张三");
        submit(screen, "13800138000");

        Answers.waitFor(() -> ShadowToast.showedToast("房间已订完"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aWrongPhoneOrAMissingGuestNameStopsTheOrderWithItsMessage() {
        ConfirmRoomOrderActivity screen = open();
        screen.findViewById(R.id.ctb_agreement).performClick();

        // A five-digit phone fails the phone check. A valid phone with the guest name still empty
        // then fails the per-room name check.
        submit(screen, "12345");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        submit(screen, "13800138000");
        assertEquals("每间须填写1人姓名", ShadowToast.getTextOfLatestToast());
        // Neither failed submit may have sent a confirm request.
        for (okhttp3.mockwebserver.RecordedRequest r : answers.requests) {
            assertTrue(!r.getPath().contains("/Order/confirm"));
        }
    }
}
