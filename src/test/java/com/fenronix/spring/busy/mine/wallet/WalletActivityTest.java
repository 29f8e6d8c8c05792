/*
 * Drives the wallet screen through canned server replies: it reads the balance and recharge
 * options, orders a recharge, opens the balance records, and reloads after a payment result. Each
 * test stubs the paths the screen will call on the rule's Answers before opening it, waits for the
 * asynchronous load to show on screen, then reads back the request bodies the screen sent. The
 * third test stubs the same path again with a changed balance before delivering the pay result, so
 * the reload can be told apart from the first load.
 */
package com.fenronix.spring.busy.mine.wallet;

import android.app.Activity;
import android.content.Intent;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.mine.card.CardScreens;
import com.fenronix.spring.busy.pay.PayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    /**
     * Order confirmation path, stubbed and then read back by the first and third tests.
     */
    static final String CONFIRM = "/api_v3/ShopOrder/confirm";
    /**
     * The rule is logged in; the link_name checked in the first test appears in none of the
     * replies stubbed here, so it comes from that logged-in state.
     */
    @Rule
    public final Answers answers = new Answers().loggedIn();

    @Test
    public void theBalanceIsShownAndTheFirstRechargeOrdered() {
        // Two recharge options priced 100 and 200, balance 88.50 and a frozen amount of 10.
        answers.on("/api_v3/ShopOrder/recharge_card_info", "{\"member_info\":{\"balance\":\"88.50\",\"freeze_balance\":\"10\"},\"recharge_info\":["
                        + "{\"recharge_price\":\"100\",\"sku_id\":\"w1\",\"specs_id\":\"p1\",\"sku_type\":8},"
                        + "{\"recharge_price\":\"200\",\"sku_id\":\"w2\",\"specs_id\":\"p2\",\"sku_type\":8}]}")
                .on(CONFIRM, "{\"order_id\":\"o9\"}");
        Activity wallet = CardScreens.open(WalletActivity.Companion::start);

        Answers.waitFor(() -> Answers.shows(wallet.findViewById(R.id.walletMoneyView), "88.50"));
        assertTrue(Answers.shows(wallet.findViewById(R.id.walletFrozenMoney), "冻结金额：10"));
        CardScreens.row(wallet.findViewById(R.id.rlv), "¥200");

        // No row is tapped before recharging, so the w1 in the sent body shows the first option is
        // chosen by default.
        CardScreens.tap(wallet.findViewById(R.id.rechargeView));
        String sent = answers.request(CONFIRM).getBody().readUtf8();
        assertTrue(sent, sent.contains("\"sku_id\":\"w1\"") && sent.contains("\"link_name\":\"小明\""));
        assertEquals(PayActivity.class.getName(), CardScreens.nextIntent(wallet).getComponent().getClassName());
    }

    @Test
    public void rechargesAndSpendingAreListedApart() {
        // A single recharge record; the wallet reply here has no recharge_info, since this test
        // only needs the balance to know the wallet has loaded.
        answers.on("/api_v3/RechargeCard/balance_record", "{\"list\":[{\"balance\":\"+100\",\"record_type_show\":\"充值\",\"create_at\":\"2026-12-01\",\"status\":\"1\"}],"
                + "\"current_page\":1,\"total_page\":1}")
                .on("/api_v3/ShopOrder/recharge_card_info", "{\"member_info\":{\"balance\":\"88.50\"}}");
        Activity wallet = CardScreens.open(WalletActivity.Companion::start);
        Answers.waitFor(() -> Answers.shows(wallet.findViewById(R.id.walletMoneyView), "88.50"));
        CardScreens.tap(wallet.findViewById(R.id.walletRecordView));
        Activity records = CardScreens.next(wallet);

        CardScreens.row(records.getWindow().getDecorView(), "充值");
        // The records page asks with type 1 and lists the recharge row.
        assertTrue(answers.request("/api_v3/RechargeCard/balance_record").getBody().readUtf8().contains("\"type\":1"));
    }

    @Test
    public void theRechargeChosenStaysChosenWhenThePaidWalletReloads() {
        String info = "{\"member_info\":{\"balance\":\"88.50\"},\"recharge_info\":[{\"recharge_price\":\"100\",\"sku_id\":\"w1\",\"specs_id\":\"p1\"},"
                + "{\"recharge_price\":\"200\",\"sku_id\":\"w2\",\"specs_id\":\"p2\"}]}";
        answers.on("/api_v3/ShopOrder/recharge_card_info", info).on(CONFIRM, "{\"order_id\":\"o9\"}");
        Activity wallet = CardScreens.open(WalletActivity.Companion::start);
        CardScreens.tap(CardScreens.row(wallet.findViewById(R.id.rlv), "¥200").findViewById(R.id.walletRoot));
        CardScreens.tap(wallet.findViewById(R.id.rechargeView));
        Intent pay = CardScreens.nextIntent(wallet);

        // Only the balance changes, from 88.50 to 288.50, so waiting for 288.50 proves the wallet
        // fetched again after the payment.
        answers.on("/api_v3/ShopOrder/recharge_card_info", info.replace("88.50", "288.50"));
        // Hands the wallet a successful result for the pay intent it started, which is what sets
        // off the reload.
        shadowOf(wallet).receiveResult(pay, Activity.RESULT_OK, null);
        Answers.waitFor(() -> Answers.shows(wallet.findViewById(R.id.walletMoneyView), "288.50"));
        // The row for 200 must still be selected after the new list is bound.
        assertTrue(CardScreens.row(wallet.findViewById(R.id.rlv), "¥200").findViewById(R.id.walletRoot).isSelected());
    }
}
