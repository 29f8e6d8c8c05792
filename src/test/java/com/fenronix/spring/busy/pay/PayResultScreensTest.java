/*
 * The free-order check is answered with an error first, so `PayFreeActivity` asks again; once the
 * answer says paid with sku_type 4 it closes and starts `PayResultActivity`, whose order list
 * button opens `OrderListActivity`. Back on a difference-payment result goes to the card's
 * appointment list, and the transfer result screen either fetches the company account or uses the
 * one passed in. Every screen is built from the intent the previous step started on `caller`, so
 * each start must come right before its `open`.
 */
package com.fenronix.spring.busy.pay;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CompanyInfo;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.order.activity.AppointOrderListActivity;
import com.fenronix.spring.busy.order.list.OrderListActivity;
import com.fenronix.spring.busy.pay.free.PayFreeActivity;
import com.fenronix.spring.busy.pay.publi.OrderPublicPayResultActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens after paying: a free order's check, the result screen and the transfer details. */
@RunWith(RobolectricTestRunner.class)
public class PayResultScreensTest {
    @Rule
    public final Answers answers = new Answers();
    /**
     * Plain activity used to start the screens so their intents can be read off its shadow.
     */
    private FragmentActivity caller;

    @Before
    public void start() throws Exception {
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Builds the screen from the next intent `caller` started.
     */
    private <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /** Lets half a second pass on the main thread, where the free order's next check waits. */
    private static boolean later() {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return true;
    }

    @Test
    public void aFreeOrderAskedAgainUntilTheServerAnswersThenTheResultLeadsToTheOrders() {
        // The free-order check is answered with an error, so it is not yet paid.
        answers.fail("/api_v3/NoPay/index", "处理中");
        PayFreeActivity.start(caller, "o1", 1);
        PayFreeActivity free = open(PayFreeActivity.class);
        assertTrue(answers.request("/api_v3/NoPay/index").getBody().readUtf8().contains("\"order_id\":\"o1\""));
        // `later` runs first in the condition so the queued retry can fire; the loop ends once the
        // second check has gone out.
        Answers.waitFor(() -> later() && answers.count("/api_v3/NoPay/index") == 2);
        assertFalse(free.isFinishing());

        // From here the check answers paid, so the next retry ends the loop.
        answers.on("/api_v3/NoPay/index", "{\"is_pay\":\"1\",\"sku_type\":4}");
        Answers.waitFor(() -> later() && free.isFinishing());
        Intent result = shadowOf(free).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());

        PayResultActivity page = Robolectric.buildActivity(PayResultActivity.class, result).setup().get();
        assertTrue(Answers.shows(page.getWindow().getDecorView(), "支付成功"));
        // The result screen's order list button opens the order list.
        page.findViewById(R.id.payresult_order_list).performClick();
        assertEquals(OrderListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDifferencePaymentLeadsBackToTheCardsAppointments() {
        com.fenronix.spring.api.bean.PayResultBean paid = new com.fenronix.spring.api.bean.PayResultBean();
        paid.setOrderId("o1");
        paid.setCardId("c1");
        // Marks the result as a difference payment for card "c1", which decides where back leads.
        paid.isDifferentOrder(true);
        PayResultActivity.startResult(caller, paid);
        PayResultActivity page = open(PayResultActivity.class);

        page.onBackPressed();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AppointOrderListActivity.class.getName(), next.getComponent().getClassName());
        // Back started the appointment list and closed the result screen.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aTransferOrderShowsTheAccountToPayIntoFetchedOrGiven() {
        answers.on("/api_v2/ManyCardOrder/unpaid_public", "{\"order_id\":\"o1\",\"message\":\"请在24小时内转账\","
                + "\"company_account\":{\"name\":\"温泉公司\",\"bank_name\":\"某银行\",\"account\":\"6222\",\"remark\":\"备注订单号\"}}");
        // With no account given and an empty text, the screen fetches the account for "o1".
        OrderPublicPayResultActivity.launch(caller, "o1", null, "", 1);
        OrderPublicPayResultActivity fetched = open(OrderPublicPayResultActivity.class);
        View root = fetched.getWindow().getDecorView();
        // The account's name, bank and number are shown joined by line breaks.
        Answers.waitFor(() -> Answers.shows(root, "开户名称:温泉公司\n开户银行:某银行\n开户账号:6222"));
        assertTrue(Answers.shows(root, "请在24小时内转账") && Answers.shows(root, "备注订单号"));

        CompanyInfo info = new CompanyInfo();
        info.name = "展会公司";
        // An account given with the launch is shown as passed in.
        OrderPublicPayResultActivity.launch(caller, "o2", info, "已提交", 1);
        OrderPublicPayResultActivity given = open(OrderPublicPayResultActivity.class);
        assertTrue(Answers.shows(given.getWindow().getDecorView(), "开户名称:展会公司"));
        assertFalse(answers.request("/api_v2/ManyCardOrder/unpaid_public").getBody().readUtf8().contains("o2"));
        // Only the first launch fetched; the recorded request is for "o1", so "o2" never went to
        // the server.
        assertEquals(1, answers.count("/api_v2/ManyCardOrder/unpaid_public"));
    }
}
