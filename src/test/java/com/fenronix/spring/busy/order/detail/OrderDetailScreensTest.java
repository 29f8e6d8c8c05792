/*
 * Robolectric tests that give each order-detail screen a canned JSON reply through the Answers
 * rule, then check what the screen shows and what it sends back. Each test first registers the
 * reply for its category's endpoint and then calls open. open launches the screen through the
 * start helper and waits until both the expected text and the order id appear, and only then do
 * the taps, dialogs and recorded requests get checked. The shared ORDER fragment holds the fields
 * that several categories have in common; each reply splices it in, sometimes with a part removed
 * or replaced.
 */
package com.fenronix.spring.busy.order.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.mine.card.CardScreens;
import com.fenronix.spring.busy.order.invoice.ApplyForInvoiceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order details that BaseOrderDetailActivity.startOrderDetail opens by category. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailScreensTest {
    /**
     * This is a body fragment, not a complete JSON object: callers wrap it after a leading status
     * field and may append category fields, so it must start and end without a stray comma. Its
     * order_id matches the id that open passes and waits for.
     */
    static final String ORDER = "\"create_at\":\"2026-12-01 10:00\",\"hotel\":{\"hotel_id\":\"h1\",\"name\":\"云上温泉\"},"
            + "\"contact\":{\"merchant\":\"025-1234\",\"platform\":\"400-800\"},\"product\":{\"name\":\"豪华大床房\",\"price\":\"299\"},"
            + "\"order\":{\"order_id\":\"o1\",\"payed_at\":\"2026-12-01 10:05\",\"pay_channel\":\"微信\",\"is_invoice\":3}";
    /**
     * Per-test rule: its on calls set the reply for a request path, and its request call hands
     * back what the screen sent to that path.
     */
    @Rule
    public final Answers answers = new Answers();
    /**
     * open sets this and later steps read it, so it always holds the last screen opened; the
     * no-hotel test opens two screens and only the second stays here.
     */
    private Activity screen;

    /**
     * Reads the started intent's component to learn which activity class the helper chose for the
     * category, builds that class from the same intent, and returns its decor view. Across these
     * tests, category 4 is paired with the room reply, 1 with spring, 2 with meeting, 8 with local
     * life and 21 with exhibition.
     */
    private View open(int category, String shown) throws Exception {
        BaseOrderDetailActivity.startOrderDetail(RuntimeEnvironment.getApplication(), "o1", category);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // asSubclass makes the test fail at once if the helper started something that is not an
        // activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screen = Robolectric.buildActivity(type, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // Also waiting for the order id keeps a test from passing on a layout that shows only
        // static text before the reply is bound.
        Answers.waitFor(() -> Answers.shows(root, shown) && Answers.shows(root, "o1"));
        return root;
    }

    @Test
    public void roomDetailShowsTheOrderAndOpensTheInvoiceRequest() throws Exception {
        // The reply ends with check-in, check-out and nights; the assertions expect the check-in
        // date with dots in place of dashes, and the single night inside a phrase.
        answers.on("/api_v2/order/show/room", "{\"status\":3," + ORDER + ",\"check_in\":\"2026-12-05\",\"check_out\":\"2026-12-06\",\"days\":\"1\"}");
        View root = open(4, "云上温泉");
        assertTrue(Answers.shows(root, "豪华大床房") && Answers.shows(root, "2026.12.05") && Answers.shows(root, "共1晚"));

        // For a status 3 room order, the middle button opens the invoice request and passes the
        // order id as an extra.
        screen.findViewById(R.id.middle_function).performClick();
        Intent invoice = shadowOf(screen).getNextStartedActivity();
        assertEquals(ApplyForInvoiceActivity.class.getName(), invoice.getComponent().getClassName());
        assertEquals("o1", invoice.getStringExtra("order_id"));
    }

    @Test
    public void springDetailCancelsAnUnpaidOrder() throws Exception {
        // Status 1 with an expiry marks the order unpaid, so the right button reads as the pay
        // action and the middle one cancels. The cancel reply is an empty object because only the
        // request body is checked.
        answers.on("/api_v2/order/show/spring", "{\"status\":1,\"expire_at\":\"600\"," + ORDER + "}")
                .on("/api_v3/order/cancel", "{}");
        open(1, "云上温泉");
        assertEquals("去支付", ((android.widget.TextView) screen.findViewById(R.id.right_function)).getText().toString());

        screen.findViewById(R.id.middle_function).performClick();
        // The cancel request goes out only after the confirm button is tapped in the dialog that
        // the middle button opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        String cancel = answers.request("/api_v3/order/cancel").getBody().readUtf8();
        assertTrue(cancel, cancel.contains("\"order_id\":\"o1\""));
    }

    @Test
    public void roomAndSpringDetailsShowAnOrderWithoutHotel() throws Exception {
        // Removes the whole hotel object together with its comma, so the rest of the fragment
        // stays valid JSON.
        String noHotel = ORDER.replace("\"hotel\":{\"hotel_id\":\"h1\",\"name\":\"云上温泉\"},", "");
        answers.on("/api_v2/order/show/room", "{\"status\":3," + noHotel + ",\"check_in\":\"2026-12-05\"}")
                .on("/api_v2/order/show/spring", "{\"status\":3," + noHotel + "}");
        // Without a hotel name, open waits for the product name instead; each check uses the root
        // that open returned, not screen.
        assertTrue(Answers.shows(open(4, "豪华大床房"), "2026.12.05"));
        assertTrue(Answers.shows(open(1, "豪华大床房"), "微信"));
    }

    @Test
    public void meetingDetailShowsTheMeetingRequest() throws Exception {
        // The city is the text open waits for, and the people count is found through its label.
        answers.on("/api_v2/order/show/meeting", "{\"status\":3," + ORDER + ",\"submit\":{\"city\":\"南京\",\"people\":\"50\"}}");
        View root = open(2, "南京");
        assertTrue(Answers.shows(root, "活动人数"));
    }

    @Test
    public void localLifeDetailShowsTheContact() throws Exception {
        // Puts a label and an address into the hotel object right after its name, then appends
        // contact fields; open waits for the contact name, so the contact block must be bound.
        answers.on("/api_v2/order/show/locallife", "{\"status\":3," + ORDER.replace("\"name\":\"云上温泉\"", "\"name\":\"云上温泉\",\"label\":\"4.8分\",\"address\":\"汤山路1号\"") + ",\"link_name\":\"张三\",\"phone\":\"13800138000\"}");
        View root = open(8, "张三");
        assertTrue(Answers.shows(root, "13800138000"));
    }

    @Test
    public void exhibitionDetailShowsTheBooths() throws Exception {
        // The exhibition reply comes from its own endpoint, has its own shape and does not use
        // ORDER; the check expects the start and end dates joined into one range.
        answers.on("/api_v3/ExhibitorsOrders/orderDetail", "{\"status\":3,\"order_id\":\"o1\",\"create_at\":\"2026-12-01\","
                + "\"exhibitorscategory\":{\"name\":\"温泉博览会\",\"start_date\":\"12-01\",\"end_date\":\"12-03\"},"
                + "\"exhibitorsOrderDetail\":[{\"booth_name\":\"A区\",\"seat_no\":\"A08\"}]}");
        View root = open(21, "A08");
        assertTrue(Answers.shows(root, "12-01至12-03"));
    }

    @Test
    public void aPayProofIsSentAfterAnEarlierPhotoFailedToUpload() throws Exception {
        // uploads sets the address that the image upload reports, so the voucher request can be
        // checked for it later. This unpaid reply comes with the proof picker that the test taps.
        answers.uploads("http://img.example/proof.jpg").on("/api_v3/ExhibitorsOrders/uploadVoucher", "{}")
                .on("/api_v3/ExhibitorsOrders/orderDetail", "{\"status\":1,\"order_id\":\"o1\",\"pay_pattern\":\"2\","
                + "\"exhibitorscategory\":{\"name\":\"温泉博览会\"},\"exhibitorsOrderDetail\":[{\"booth_name\":\"A区\",\"seat_no\":\"A08\"}]}");
        open(21, "A08");
        // The first pick points at a path that does not exist, so its upload cannot succeed.
        pickProof("/gone/photo.jpg");
        // Blocks until the token request arrives, so the failed attempt has really started before
        // the sleep.
        answers.request("/api_v2/upload/getToken");
        Thread.sleep(500); // the unreadable photo is refused by the uploader
        // Runs whatever the failure posted to the main thread, so the second pick starts from the
        // state the failure left.
        ShadowLooper.idleMainLooper();

        // The second pick uses a readable image; for the voucher to carry the uploaded address,
        // the earlier failure must not have blocked this upload.
        pickProof(Answers.picture(screen, "proof.png"));
        String sent = answers.request("/api_v3/ExhibitorsOrders/uploadVoucher").getBody().readUtf8();
        assertTrue(sent, sent.contains("http://img.example/proof.jpg"));
    }

    /**
     * Taps the add tile, then answers the picker the screen started for a result with a one-item
     * select_result list. The ArrayList copy is there because putStringArrayListExtra takes an
     * ArrayList.
     */
    private void pickProof(String photo) {
        CardScreens.tap(screen.findViewById(R.id.pic_layout_add));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo))));
    }

    @Test
    public void aPaidSpringOrderDrawsItsFirstUnusedCodeAndListsEveryCode() throws Exception {
        // Status 2 carries a ticket with two unused codes and one used code; waiting for the used
        // code shows that every code was listed, not only the one drawn.
        answers.on("/api_v2/order/show/spring", "{\"status\":2," + ORDER + ",\"ticket\":{\"expire_at\":\"2026-12-31\","
                + "\"ticket_code\":{\"unused\":[\"T001\",\"T002\"],\"used\":[\"T000\"]}}}");
        View root = open(1, "T000");
        // row narrows each check to the line holding that code, so each status label is tied to
        // the right code.
        assertTrue(Answers.shows(CardScreens.row(root, "T000"), "已使用") && Answers.shows(CardScreens.row(root, "T002"), "待使用"));
        // The available count of 2 comes from the two unused codes.
        assertTrue(Answers.shows(root, "(2张可用)") && Answers.shows(root, "2026-12-31到期"));
        // A drawable on the QR view shows that a code was drawn; the check does not look at which
        // code it encodes.
        assertNotNull(((ImageView) root.findViewById(R.id.iv_qr)).getDrawable());
    }
}
