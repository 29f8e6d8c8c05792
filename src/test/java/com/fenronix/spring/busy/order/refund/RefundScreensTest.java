/*
 * Covers the other refund screens: the result screens that load refund progress, the exhibition
 * refund form, the activity refund form and the appointment refund. Each test stubs its endpoints,
 * fires the screen's own start or launch method, and builds the activity from the intent that
 * method started. Asserts read the text shown, toasts, and the body each screen posted.
 */
package com.fenronix.spring.busy.order.refund;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.order.refund.activity.ActivityRefundResultActivity;
import com.fenronix.spring.busy.order.refund.activity.ApplyRefundActivityActivity;
import com.fenronix.spring.busy.order.refund.activity.appoint.AppointApplyRefundActivity;
import com.fenronix.spring.busy.order.refund.exhibition.ApplyRefundExhibitionActivity;
import com.fenronix.spring.busy.order.refund.normal.RefundResultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RefundScreensTest {
    @Rule
    public final Answers answers = new Answers();

    /**
     * Builds the activity from the last intent started on the application, so it must follow the
     * start or launch call for the same screen.
     */
    private static <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void resultsShowTheRefundProgress() {
        // A finished refund (`back_status` "3") of 198 with one progress step; the screen shows
        // the amount inside its success line.
        answers.on("/api_v2/order/progress", "{\"back_status\":\"3\",\"refund_price\":\"198\","
                + "\"progress\":[{\"title\":\"退款已到账\",\"time\":\"12-02 10:00\",\"back_status\":3}]}");
        RefundResultActivity.start("o1", RuntimeEnvironment.getApplication());
        View normal = open(RefundResultActivity.class).getWindow().getDecorView();
        Answers.waitFor(() -> Answers.shows(normal, "退款成功198元") && Answers.shows(normal, "退款已到账"));

        // This endpoint's answer is a JSON array, and `back_status` "2" reads as refunding.
        answers.on("/api_v3/ExhibitorsOrders/refundProgress", "[{\"back_status\":\"2\",\"refund_price\":\"500\"}]");
        ActivityRefundResultActivity.launch(RuntimeEnvironment.getApplication(), "o2", "r1");
        View booths = open(ActivityRefundResultActivity.class).getWindow().getDecorView();
        Answers.waitFor(() -> Answers.shows(booths, "退款中"));
        String asked = answers.request("/api_v3/ExhibitorsOrders/refundProgress").getBody().readUtf8();
        // The order and refund ids given to `launch` are both posted.
        assertTrue(asked, asked.contains("\"order_id\":\"o2\"") && asked.contains("\"refund_id\":\"r1\""));
    }

    @Test
    public void anExhibitionRefundNeedsAReasonAndIsSubmitted() {
        // Exhibition refund page with 500 refundable, two reasons and one booth already selected.
        answers.on("/api_v3/ExhibitorsOrders/refund", "{\"valid\":\"1\",\"amount\":\"500\",\"order_id\":\"o1\",\"reason\":[\"展会延期\",\"其他\"],"
                + "\"exhibitors_info\":[{\"id\":\"e1\",\"status\":2,\"is_selected\":\"1\",\"seat_no\":\"A08\"}]}");
        ApplyRefundExhibitionActivity.start(RuntimeEnvironment.getApplication(), "o1");
        ApplyRefundExhibitionActivity screen = open(ApplyRefundExhibitionActivity.class);
        Answers.waitFor(() -> Answers.shows(screen.getWindow().getDecorView(), "共计可退 ¥500"));

        RecyclerView reasons = screen.findViewById(R.id.refund_page_rlv_reason);
        reasons.getLayoutManager().findViewByPosition(0).performClick(); // the first reason starts picked
        screen.findViewById(R.id.refund_page_commit).performClick();
        // With the first reason unpicked, submit stops at the missing reason toast.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

        // Picks the first reason again; this time submit shows a confirm dialog before posting.
        reasons.getLayoutManager().findViewByPosition(0).performClick();
        answers.on("/api_v3/ExhibitorsOrders/submit", "{}");
        screen.findViewById(R.id.refund_page_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        String sent = answers.request("/api_v3/ExhibitorsOrders/submit").getBody().readUtf8();
        // The post carries the reason text, the order id and the selected booth's id as
        // `exhibitors_order_detail_id`.
        assertTrue(sent, sent.contains("\"reason\":\"展会延期\"") && sent.contains("\"order_id\":\"o1\"")
                && sent.contains("\"exhibitors_order_detail_id\":\"e1\""));
    }

    @Test
    public void anActivityRefundNeedsAProductPicked() {
        // One product of 99 that starts unpicked, with promotion type "0".
        answers.on("/api_v3/order/pageRefund", "{\"valid\":\"1\",\"promotion_type\":\"0\",\"reason\":[\"行程有变\"],"
                + "\"order_datail\":[{\"sku\":{\"sku_name\":\"亲子票\",\"number\":1,\"order_datail_id\":\"d1\",\"pay_money\":\"99\"}}]}");
        ApplyRefundActivityActivity.Companion.start(RuntimeEnvironment.getApplication(), "o3", 6, "c1");
        ApplyRefundActivityActivity screen = open(ApplyRefundActivityActivity.class);
        Answers.waitFor(() -> Answers.shows(screen.getWindow().getDecorView(), "亲子票"));

        // Lets the click guard time pass before submitting.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.findViewById(R.id.commitView).performClick();
        assertEquals("请选择退款商品", ShadowToast.getTextOfLatestToast());
        // A submit with no product picked posts nothing to the many-order refund endpoint.
        assertEquals(0, answers.count("/api_v3/Order/sublimitManyOrderRefund"));
    }

    @Test
    public void anAppointmentRefundSendsTheReason() {
        answers.on("/api_v2/ManyCardOrder/cancle_appointment_pre_check", "{\"reason\":[\"临时有事\",\"其他\"]}")
                .on("/api_v2/ManyCardOrder/cancle_appointment_refund", "{}");
        // Opens the appointment refund for appointment "a1" with 3 as its second argument.
        AppointApplyRefundActivity.launch(RuntimeEnvironment.getApplication(), "a1", 3);
        AppointApplyRefundActivity screen = open(AppointApplyRefundActivity.class);
        Answers.waitFor(() -> Answers.shows(screen.getWindow().getDecorView(), "临时有事"));

        // No reason is tapped, yet the first listed reason is the one sent, so it starts picked;
        // confirming the dialog posts.
        screen.findViewById(R.id.refund_page_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        String sent = answers.request("/api_v2/ManyCardOrder/cancle_appointment_refund").getBody().readUtf8();
        assertTrue(sent, sent.contains("\"appointment_id\":\"a1\"") && sent.contains("\"reason\":\"临时有事\""));
    }
}
