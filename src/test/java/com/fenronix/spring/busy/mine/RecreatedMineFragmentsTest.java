/*
 * Recreates three mine screens, as a rotation does, and checks them afterwards. The integral mall
 * list reloads with its category, the spec picker dialog on the goods detail is gone, and the
 * wallet records reload with the recharge type. open, shared with RecreatedFragmentsTest, takes a
 * start call run on a host and returns a controller so that recreate can be called. The rule logs
 * in before each test.
 */
package com.fenronix.spring.busy.mine;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.mine.card.CardScreens;
import com.fenronix.spring.busy.mine.integral.mall.IntegralMallListActivity;
import com.fenronix.spring.busy.mine.integral.mall.detail.IntegralMallDetailActivity;
import com.fenronix.spring.busy.mine.wallet.record.WalletRecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static com.fenronix.spring.busy.RecreatedFragmentsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine screens recreated, as on rotation, with their pages and dialogs attached: each comes back with its data. */
@RunWith(RobolectricTestRunner.class)
public class RecreatedMineFragmentsTest {
    static final String MALL = "/api_v3/IntegralMall/integralMallList";
    static final String RECORDS = "/api_v3/RechargeCard/balance_record";
    @Rule
    public final Answers answers = new Answers().loggedIn();

    @Test
    public void theMallListKeepsItsCategory() {
        answers.on(MALL, "{\"list\":[{\"sku_id\":\"s1\",\"sku_name\":\"汤山门票\",\"integral_num\":\"500\"}],\"current_page\":1,\"total_page\":1}");
        // The category k1 is passed to the start call and must still be in the second request
        // after recreation.
        ActivityController<IntegralMallListActivity> mall = open(IntegralMallListActivity.class, host -> IntegralMallListActivity.Navigator.start(host, "k1", ""));
        CardScreens.row(mall.get().getWindow().getDecorView(), "汤山门票");

        mall.recreate();
        CardScreens.row(mall.get().getWindow().getDecorView(), "汤山门票");
        // Two requests: the first load, and the one that the recreated list sends.
        assertEquals(2, answers.count(MALL));
        assertTrue(answers.request(MALL).getBody().readUtf8().contains("\"category\":\"k1\""));
    }

    @Test
    public void anOpenSuitPickerClosesAsItsExchangeCallbackIsGone() {
        answers.on("/api_v3/IntegralMall/integralMallShow", "{\"sku_id\":\"s1\",\"sku_name\":\"汤山门票\",\"integral_num\":\"500\","
                + "\"mall_specs\":[{\"specs_id\":\"p1\",\"specs_name\":\"成人票\"}]}");
        ActivityController<IntegralMallDetailActivity> detail = open(IntegralMallDetailActivity.class, host -> IntegralMallDetailActivity.Companion.start(host, "s1"));
        Answers.waitFor(() -> Answers.shows(detail.get().findViewById(R.id.bottomChoiceView), "选规格"));
        // A day is far beyond any short interval, so a show left over from earlier cannot block
        // this one.
        ShadowSystemClock.advanceBy(Duration.ofDays(1)); // the picker's double-show guard is a static
        // tap idles a second first, so the click is not dropped as coming too soon after the last
        // one.
        CardScreens.tap(detail.get().findViewById(R.id.bottomChoiceView));
        Answers.waitFor(() -> detail.get().getSupportFragmentManager().findFragmentByTag("SelectSuitDialogFragment") != null);

        detail.recreate();
        // After recreation the dialog's tag is absent and the bottom bar shows the spec prompt
        // again. The next check confirms that no screen was started.
        Answers.waitFor(() -> detail.get().getSupportFragmentManager().findFragmentByTag("SelectSuitDialogFragment") == null
                && Answers.shows(detail.get().findViewById(R.id.bottomChoiceView), "选规格"));
        assertNull(shadowOf(detail.get()).peekNextStartedActivity());
    }

    @Test
    public void theRechargeTabStillAsksForRecharges() {
        answers.on(RECORDS, "{\"list\":[{\"balance\":\"+100\",\"record_type_show\":\"充值\",\"create_at\":\"2026-12-01\",\"status\":\"1\"}],"
                + "\"current_page\":1,\"total_page\":1}");
        ActivityController<WalletRecordActivity> records = open(WalletRecordActivity.class, WalletRecordActivity.Companion::start);
        CardScreens.row(records.get().getWindow().getDecorView(), "充值");

        records.recreate();
        CardScreens.row(records.get().getWindow().getDecorView(), "充值");
        assertEquals(2, answers.count(RECORDS));
        // The body's "type":1 is the recharge tab's filter, and it survives recreation.
        assertTrue(answers.request(RECORDS).getBody().readUtf8().contains("\"type\":1"));
    }
}
