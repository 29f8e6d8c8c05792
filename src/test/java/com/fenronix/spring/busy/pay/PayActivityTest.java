/*
 * Runs the pay screen for each channel the unpaid-order page can return (WeChat, Alipay, balance
 * and one not yet open), plus timeouts. `open` starts the screen from a plain caller activity and
 * waits until the price is shown; a pay button click posts to the paid endpoint, and the balance
 * path then polls the answer endpoint for the paid state. Tests check what was posted, the toasts,
 * whether the pay button is enabled again after a failure or a cancel, and which screen is started
 * or whether the pay screen closes.
 */
package com.fenronix.spring.busy.pay;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.widget.dialog.WaitingDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    @Rule
    public final Answers answers = new Answers();
    /**
     * A plain activity that starts the pay screen, so its shadow holds the intent to build from.
     */
    private FragmentActivity caller;

    @Before
    public void start() throws Exception {
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * The unpaid page for order "o1" at 88.00 with a 600 expiry and one valid channel id; in these
     * tests 1 shows Alipay, 2 WeChat, 3 balance and 4 a channel not yet open.
     */
    private static String page(int channel) {
        return "{\"order_id\":\"o1\",\"pay_price\":\"88.00\",\"expire_at\":\"600\",\"sku_info\":{\"sku_name\":\"豪华大床房\"},"
                + "\"member_info\":{\"balance\":\"100\"},\"pay_channel\":[{\"id\":" + channel + ",\"valid\":\"1\"}]}";
    }

    private PayActivity open() {
        PayActivity.startPay(caller, "o1", 4);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // Waits for the page answer to fill in the price before any test goes on.
        Answers.waitFor(() -> Answers.shows(pay.getWindow().getDecorView(), "88.00"));
        return pay;
    }

    @Test
    public void weChatPayReachesTheSdkWhichAnswersUnpaid() {
        answers.on("/api_v3/order/unpaid", page(2)).on("/api_v3/order/paid", "{\"appid\":\"wx1\",\"prepayid\":\"p1\"}");
        PayActivity pay = open();
        View screen = pay.getWindow().getDecorView();
        assertTrue(Answers.shows(screen, "豪华大床房"));

        // The pay button label joins the channel name and the price.
        Answers.waitFor(() -> Answers.shows(screen, "微信支付  ¥ 88.00"));
        pay.findViewById(R.id.pay_view).performClick();

        String body = answers.request("/api_v3/order/paid").getBody().readUtf8();
        // The channel is posted as the number 2, not a string.
        assertTrue(body, body.contains("\"pay_channel\":2") && body.contains("\"order_id\":\"o1\""));
        Answers.waitFor(() -> ShadowToast.showedToast("您还没有安装微信"));
        // After the missing-WeChat toast the pay button works again and nothing was started.
        assertTrue(pay.findViewById(R.id.pay_view).isEnabled());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void alipayReachesTheSdkWhichAnswersUnpaid() {
        // The paid answer carries a sign string that is handed to the Alipay SDK.
        answers.on("/api_v3/order/unpaid", page(1)).on("/api_v3/order/paid", "{\"sign\":\"app_id=1&amp;biz_content=o1\"}");
        PayActivity pay = open();
        Answers.waitFor(() -> Answers.shows(pay.getWindow().getDecorView(), "支付宝支付  ¥ 88.00"));
        pay.findViewById(R.id.pay_view).performClick();

        String body = answers.request("/api_v3/order/paid").getBody().readUtf8();
        assertTrue(body, body.contains("\"pay_channel\":1") && body.contains("\"order_id\":\"o1\""));
        // the served SDK cannot complete a payment here: it answers failed
        Answers.waitFor(() -> ShadowToast.showedToast("支付失败"));
        assertTrue(pay.findViewById(R.id.pay_view).isEnabled());
        // A failed SDK result never polls the answer endpoint.
        assertEquals(0, answers.count("/api_v3/order/answer"));
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void aPaidAnswerOpensTheResultScreen() {
        answers.on("/api_v3/order/unpaid", page(3)).on("/api_v3/order/paid", "{}")
                .on("/api_v3/order/answer", "{\"is_pay\":\"1\"}");
        PayActivity pay = open();
        Answers.waitFor(() -> Answers.shows(pay.getWindow().getDecorView(), "余额支付"));
        pay.findViewById(R.id.pay_view).performClick();

        // Waits for the balance payment's answer check to go out.
        answers.request("/api_v3/order/answer");
        Answers.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(PayResultActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWaitingDialogClosedByTheUserShowsAgainForTheNextPayment() {
        answers.on("/api_v3/order/unpaid", page(3)).on("/api_v3/order/paid", "{}")
                .on("/api_v3/order/answer", "{\"is_pay\":\"0\"}");
        PayActivity pay = open();
        Answers.waitFor(() -> Answers.shows(pay.getWindow().getDecorView(), "余额支付"));
        pay.findViewById(R.id.pay_view).performClick();
        Answers.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WaitingDialog);
        Dialog first = ShadowDialog.getLatestDialog();
        // Closing the waiting dialog enables the pay button again.
        first.findViewById(R.id.cancel).performClick();
        assertTrue(pay.findViewById(R.id.pay_view).isEnabled());

        pay.findViewById(R.id.pay_view).performClick();
        // The second payment must show a new waiting dialog that is not the first one and is
        // showing.
        Answers.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WaitingDialog
                && ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anErrorAnswerToThePayRequestEnablesPayingAgain() {
        // The paid request is answered with an error whose message is shown as a toast.
        answers.on("/api_v3/order/unpaid", page(3)).fail("/api_v3/order/paid", "余额不足");
        PayActivity pay = open();
        Answers.waitFor(() -> Answers.shows(pay.getWindow().getDecorView(), "余额支付"));
        pay.findViewById(R.id.pay_view).performClick();

        Answers.waitFor(() -> ShadowToast.showedToast("余额不足"));
        assertTrue(pay.findViewById(R.id.pay_view).isEnabled());
    }

    @Test
    public void anOrderWhoseTimeToPayIsOverClosesThePayScreen() {
        // Same balance page but with the expiry at "0".
        answers.on("/api_v3/order/unpaid", page(3).replace("\"expire_at\":\"600\"", "\"expire_at\":\"0\""));
        PayActivity pay = open();

        assertTrue(pay.isFinishing());
        // An expired order closes the screen with an OK result.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    public void aChannelNotYetOpenLeavesThePayButtonOn() {
        answers.on("/api_v3/order/unpaid", page(4));
        PayActivity pay = open();
        // No wait for a channel label here; the click toasts and does not post.
        pay.findViewById(R.id.pay_view).performClick();

        assertTrue(ShadowToast.showedToast("暂未开放"));
        assertTrue(pay.findViewById(R.id.pay_view).isEnabled());
    }

    @Test
    public void anOrderWhoseTimeIsOverOpensTheOrdersAndClosesThePayScreen() {
        answers.on("/api_v3/order/unpaid", page(3).replace("\"expire_at\":\"600\"", "\"expire_at\":\"0\""));
        // Starts through the no-promotion entry with false as its last argument, and in this case
        // an expired order opens the order list before closing.
        PayActivity.startPayWithoutPromotion(caller, "o1", 4, false);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        Answers.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);

        assertEquals(com.fenronix.spring.busy.order.list.OrderListActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }
}
