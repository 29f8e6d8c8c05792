/*
 * Exercises the normal refund form: setup posts the refund page request and waits until the amount
 * is shown, then tests pick a reason from the list dialog, type an explanation and submit. Tests
 * check what is posted, the validation that stops a submit (no reason, or an explanation under ten
 * characters), the move to the result screen on success, and that a server error keeps the form
 * open. `pickFirstReason` needs the picker dialog to be the latest dialog, so it must follow the
 * click that opens it.
 */
package com.fenronix.spring.busy.order.refund;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.order.refund.normal.ApplyRefundNormalActivity;
import com.fenronix.spring.busy.order.refund.normal.RefundResultActivity;
import com.fenronix.spring.widget.dialog.StringListDialog;

import org.junit.After;
import org.junit.Before;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyRefundNormalActivityTest {
    /**
     * The refund page answer: valid, two reasons, one sku of 2 at 198 with no balance part, and
     * cash 198, which the form shows as "¥198.00".
     */
    static final String PAGE = "{\"valid\":\"1\",\"order_id\":\"o1\",\"reason\":[\"行程有变\",\"买多了\"],"
            + "\"sku\":[{\"sku_name\":\"双人票\",\"number\":2,\"pay_money\":\"198\",\"balance_pay_money\":\"0\"}],\"cashPayMoney\":\"198\"}";
    @Rule
    public final Answers answers = new Answers();
    /**
     * Built in `start` and shared by every test.
     */
    private ApplyRefundNormalActivity screen;

    @Before
    public void start() throws Exception {
        answers.on("/api_v3/order/pageRefund", PAGE);
        // Passes order "o1", sku type 1 and category "c1"; the page request is checked for the
        // order and category ids below.
        ApplyRefundNormalActivity.Companion.start(RuntimeEnvironment.getApplication(), "o1", 1, "c1");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(ApplyRefundNormalActivity.class, intent).setup().get();
        Answers.waitFor(() -> Answers.shows(screen.getWindow().getDecorView(), "应退金额：¥198.00"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the buttons take no click in their first 200 ms
    }

    @After
    public void stop() throws Exception {
        // Closes a reason picker left open so it does not leak into the next test.
        StringListDialog.dismissDialog();
    }

    /**
     * Selects the first reason in the latest dialog and confirms it.
     */
    private void pickFirstReason() {
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView reasons = picker.findViewById(R.id.recycler_view);
        // The dialog's list has no size yet under Robolectric, so it is measured at exactly 320
        // wide and at most 800 tall, then laid out, which lets position 0 have a view to click.
        reasons.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        reasons.layout(0, 0, 320, 800);
        reasons.getLayoutManager().findViewByPosition(0).performClick();
        picker.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void showsTheRefundAndSendsTheChosenReason() {
        String page = answers.request("/api_v3/order/pageRefund").getBody().readUtf8();
        assertTrue(page, page.contains("\"order_id\":\"o1\"") && page.contains("\"category_id\":\"c1\""));

        screen.findViewById(R.id.choiceRefundReasonView).performClick();
        pickFirstReason();
        // The picked reason is shown on the form before submitting.
        assertTrue(Answers.shows(screen.findViewById(R.id.refundReasonView), "行程有变"));
        ((EditText) screen.findViewById(R.id.editTextView)).setText("临时有事去不了了，申请退款");
        answers.on("/api_v3/Order/sublimitRefund", "{}");
        screen.findViewById(R.id.commitView).performClick();

        String refund = answers.request("/api_v3/Order/sublimitRefund").getBody().readUtf8();
        // The sent reason is the picked reason, a comma, then the typed text.
        assertTrue(refund, refund.contains("\"reason\":\"行程有变,临时有事去不了了，申请退款\"") && refund.contains("\"order_id\":\"o1\""));
        Answers.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(RefundResultActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noReasonOrAShortExplanationSendsNothing() {
        // Submitting with no reason opens the reason picker instead of sending.
        screen.findViewById(R.id.commitView).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        pickFirstReason();
        ((EditText) screen.findViewById(R.id.editTextView)).setText("太贵了");
        // Lets a second pass before the next submit click, as setup does for the first.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.findViewById(R.id.commitView).performClick();

        assertEquals("退款原因最少输入10个字", ShadowToast.getTextOfLatestToast());
        assertEquals(0, answers.count("/api_v3/Order/sublimitRefund"));
    }

    @Test
    public void aRefusedSubmissionShowsTheServersWordAndStaysOnTheForm() {
        screen.findViewById(R.id.choiceRefundReasonView).performClick();
        pickFirstReason();
        ((EditText) screen.findViewById(R.id.editTextView)).setText("临时有事去不了了，申请退款");
        // The submit is answered with an error carrying this message.
        answers.fail("/api_v3/Order/sublimitRefund", "订单已核销，无法退款");
        screen.findViewById(R.id.commitView).performClick();

        // Waits for the submit to have gone out before checking the result.
        answers.request("/api_v3/Order/sublimitRefund");
        Answers.waitFor(() -> ShadowToast.showedToast("订单已核销，无法退款"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The screen neither opened the result nor closed itself.
        assertFalse(screen.isFinishing());
    }
}
