/*
 * Robolectric tests of the points screen, its mall and the exchange confirmation. Stubbed paths
 * drive a flow from getUserIntegral through a product's integralMallShow to the IntegralMallOrder
 * preview and confirm. The tests check the prices shown and the JSON sent at each step. They also
 * check the refusals: missing buyer details, a failed preview, and a payment tip that has not been
 * confirmed. shown() waits for a dialog fragment by its tag, because dialogs are added after the
 * tap that opens them.
 */
package com.fenronix.spring.busy.mine.integral;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.mine.card.CardScreens;
import com.fenronix.spring.busy.mine.integral.mall.confirm.ConfirmOrderActivity;
import com.fenronix.spring.busy.mine.integral.mall.detail.IntegralMallDetailActivity;
import com.fenronix.spring.widget.MultipleStatusView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyIntegralActivityTest {
    /**
     * Paths shared by several tests: PREVIEW returns the bill of an exchange, CONFIRM places it,
     * and MALL lists mall products.
     */
    static final String PREVIEW = "/api_v3/IntegralMallOrder/preview";
    static final String CONFIRM = "/api_v3/IntegralMallOrder/confirm";
    static final String MALL = "/api_v3/IntegralMall/integralMallList";
    @Rule
    public final Answers answers = new Answers().loggedIn();

    @Test
    public void pointsOpenAMallProductWhoseExchangeIsConfirmed() {
        // Frozen points 300 must show as 保护期内积分 300, and the category whose shop list is empty
        // must not appear.
        answers.on("/api_v3/integralRecord/getUserIntegral", "{\"integral_value\":\"1200\",\"frozen_Integral_value\":\"300\",\"category_list\":["
                        + "{\"id\":\"k1\",\"name\":\"温泉门票\",\"shop\":[{\"sku_id\":\"s1\",\"sku_name\":\"汤山门票\",\"integral_num\":\"500\"}]},"
                        + "{\"id\":\"k2\",\"name\":\"空分类\",\"shop\":[]}]}")
                .on("/api_v3/IntegralMall/integralMallShow", "{\"sku_id\":\"s1\",\"sku_name\":\"汤山门票\",\"integral_num\":\"500\"}")
                .on(PREVIEW, "{\"option\":{},\"bill\":{\"quantity\":1,\"product_name\":\"成人票\",\"sell_type\":\"2\",\"integral_num\":\"500\"},"
                        + "\"product_info\":{\"name\":\"汤山门票\"}}");
        Activity points = CardScreens.open(MyIntegralActivity::launch);
        Answers.waitFor(() -> Answers.shows(points.findViewById(R.id.myIntegralView), "1200"));
        assertTrue(Answers.shows(points.findViewById(R.id.myIntegralFreezeView), "保护期内积分 300"));
        assertFalse(Answers.shows(points.findViewById(R.id.rlv), "空分类"));

        View category = CardScreens.row(points.findViewById(R.id.rlv), "温泉门票");
        // The category row holds its own list_view, and the first product inside it is tapped.
        CardScreens.tap(CardScreens.rows(category.findViewById(R.id.list_view)).get(0));
        Activity detail = CardScreens.next(points);
        assertEquals(IntegralMallDetailActivity.class, detail.getClass());
        // The price reads integral_num 500 with the 积分 suffix.
        Answers.waitFor(() -> Answers.shows(detail.findViewById(R.id.productPriceView), "500积分"));
        assertTrue(answers.request("/api_v3/IntegralMall/integralMallShow").getBody().readUtf8().contains("\"sku_id\":\"s1\""));

        CardScreens.tap(detail.findViewById(R.id.bottomChoiceView));
        Activity confirm = CardScreens.next(detail);
        assertEquals(ConfirmOrderActivity.class, confirm.getClass());
        Answers.waitFor(() -> Answers.shows(confirm.findViewById(R.id.payMoneyView), "500积分"));
        // With no suit chosen, specs_id is empty and quantity goes as the string "1"; the confirm
        // body later sends quantity as the number 1.
        assertTrue(answers.request(PREVIEW).getBody().readUtf8().contains("\"sku_id\":\"s1\",\"specs_id\":\"\",\"quantity\":\"1\""));

        answers.on(CONFIRM, "{\"order_id\":\"o1\"}");
        CardScreens.tap(confirm.findViewById(R.id.commitView));
        String sent = answers.request(CONFIRM).getBody().readUtf8();
        // Name and phone were never typed; in the rule's logged-in state the body still carries
        // them, unlike the logged-out test below.
        assertTrue(sent, sent.contains("\"link_name\":\"小明\"") && sent.contains("\"link_phone\":\"13800000000\"") && sent.contains("\"quantity\":1"));
    }

    @Test
    public void theRecordShowsPointsGainedWithAPlusAndPointsUsedWithAMinus() {
        // status 2 marks points gained and -1 points used: 100 must read +100积分 and 500 must read
        // -500积分.
        answers.on("/api_v3/integralRecord/getUserIntegral", "{\"integral_value\":\"1200\"}")
                .on("/api_v3/integralRecord/getUserIntegralList", "{\"list\":[{\"sku_name\":\"订单奖励\",\"integral\":\"100\",\"status\":2},"
                        + "{\"sku_name\":\"兑换门票\",\"integral\":\"500\",\"status\":-1}],\"current_page\":1,\"total_page\":1}");
        Activity points = CardScreens.open(MyIntegralActivity::launch);
        Answers.waitFor(() -> Answers.shows(points.findViewById(R.id.myIntegralView), "1200"));
        CardScreens.tap(points.findViewById(R.id.integralDetailView));
        Activity record = CardScreens.next(points);

        assertTrue(Answers.shows(CardScreens.row(record.getWindow().getDecorView(), "订单奖励"), "+100积分"));
        assertTrue(Answers.shows(CardScreens.row(record.getWindow().getDecorView(), "兑换门票"), "-500积分"));
        // The record list is requested with type 2.
        assertTrue(answers.request("/api_v3/integralRecord/getUserIntegralList").getBody().readUtf8().contains("\"type\":2"));
    }

    @Test
    public void anExchangeNeedsTheBuyersNameAndPhone() {
        answers.on(PREVIEW, "{\"option\":{},\"bill\":{\"quantity\":1,\"sell_type\":\"2\",\"integral_num\":\"500\"},\"product_info\":{\"name\":\"汤山门票\"}}");
        // Logged out, the buyer fields start empty, so the first submit raises the missing-info
        // toast.
        Answers.logOut();
        // Arguments are sku s1, an empty suit id and quantity 1.
        Activity confirm = CardScreens.open(host -> ConfirmOrderActivity.Companion.start(host, "s1", "", 1));
        Answers.waitFor(() -> Answers.shows(confirm.findViewById(R.id.payMoneyView), "500积分"));

        CardScreens.tap(confirm.findViewById(R.id.commitView));
        assertEquals("请填写购买人信息", ShadowToast.getTextOfLatestToast());
        ((EditText) confirm.findViewById(R.id.inputNameView)).setText("小明");
        ((EditText) confirm.findViewById(R.id.inputPhoneView)).setText("1380000");
        // 1380000 has 7 digits and fails the phone check, so neither submit reaches CONFIRM.
        CardScreens.tap(confirm.findViewById(R.id.commitView));
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, answers.count(CONFIRM));
    }

    @Test
    public void aCountTheServerRefusesIsToastedAndTheExchangeStaysOpen() {
        answers.on(PREVIEW, "{\"option\":{},\"bill\":{\"quantity\":1,\"sell_type\":\"2\",\"integral_num\":\"500\"},\"product_info\":{\"name\":\"汤山门票\"}}");
        Activity confirm = CardScreens.open(host -> ConfirmOrderActivity.Companion.start(host, "s1", "", 1));
        Answers.waitFor(() -> Answers.shows(confirm.getWindow().getDecorView(), "500积分"));

        // From here on the preview fails with 积分不足, and pressing + asks for a new preview.
        answers.fail(PREVIEW, "积分不足");
        Answers.click(confirm.findViewById(R.id.countEditView), "+");
        Answers.waitFor(() -> ShadowToast.showedToast("积分不足"));
        // The refusal only raises a toast; commitView still shows, so the exchange stays open.
        assertTrue(confirm.findViewById(R.id.commitView).isShown());
    }

    /**
     * Waits until a fragment with the tag is added, then casts it; a fragment of another type
     * would throw ClassCastException.
     */
    private static DialogFragment shown(FragmentActivity screen, String tag) {
        Answers.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void theMallListsProductsByCategoryAndTheSuitPickedGoesToTheExchange() {
        // The mall lists category k1 and one product whose two suits are p1 (成人票) and p2 (儿童票).
        answers.on("/api_v3/integralRecord/getUserIntegral", "{\"integral_value\":\"1200\"}")
                .on(MALL, "{\"category_list\":[{\"id\":\"k1\",\"name\":\"温泉门票\"}],\"list\":[{\"sku_id\":\"s1\",\"sku_name\":\"汤山门票\","
                        + "\"integral_num\":\"500\"}],\"current_page\":1,\"total_page\":1}")
                .on("/api_v3/IntegralMall/integralMallShow", "{\"sku_id\":\"s1\",\"sku_name\":\"汤山门票\",\"integral_num\":\"500\","
                        + "\"mall_specs\":[{\"specs_id\":\"p1\",\"specs_name\":\"成人票\"},{\"specs_id\":\"p2\",\"specs_name\":\"儿童票\"}]}");
        Activity points = CardScreens.open(MyIntegralActivity::launch);
        Answers.waitFor(() -> Answers.shows(points.findViewById(R.id.myIntegralView), "1200"));
        CardScreens.tap(points.findViewById(R.id.integralMallEnterView));
        Activity mall = CardScreens.next(points);

        CardScreens.tap(CardScreens.row(mall.getWindow().getDecorView(), "温泉门票"));
        // Tapping the category reloads the mall list; once more than one request exists, a request
        // with category k1 is expected.
        Answers.waitFor(() -> answers.count(MALL) > 1);
        assertTrue(answers.request(MALL).getBody().readUtf8().contains("\"category\":\"k1\""));
        CardScreens.tap(CardScreens.row(mall.getWindow().getDecorView(), "汤山门票"));
        FragmentActivity detail = CardScreens.next(mall);
        // With mall_specs present, the bottom button reads 选规格.
        Answers.waitFor(() -> Answers.shows(detail.findViewById(R.id.bottomChoiceView), "选规格"));

        CardScreens.tap(detail.findViewById(R.id.bottomChoiceView));
        DialogFragment suits = shown(detail, "SelectSuitDialogFragment");
        View dialog = suits.getDialog().getWindow().getDecorView();
        // Tapping the row's contentView selects 儿童票, and the dialog then shows it as chosen.
        CardScreens.tap(CardScreens.row(dialog, "儿童票").findViewById(R.id.contentView));
        assertTrue(Answers.shows(dialog, "已选规格：儿童票"));
        CardScreens.tap(dialog.findViewById(R.id.commitView));
        // nextIntent reads the intent that was started; its suit_id must be p2, the id of 儿童票.
        Intent exchange = CardScreens.nextIntent(detail);
        assertEquals(ConfirmOrderActivity.class.getName(), exchange.getComponent().getClassName());
        assertEquals("p2", exchange.getStringExtra("suit_id"));
    }

    @Test
    public void aSuitPreviewThatFailsTakesItsSpinnerAway() {
        // Every preview in this test fails with 库存不足.
        answers.on("/api_v3/IntegralMall/integralMallShow", "{\"sku_id\":\"s1\",\"sku_name\":\"汤山门票\",\"integral_num\":\"500\","
                + "\"mall_specs\":[{\"specs_id\":\"p1\",\"specs_name\":\"成人票\"}]}").fail(PREVIEW, "库存不足");
        FragmentActivity detail = CardScreens.open(host -> IntegralMallDetailActivity.Companion.start(host, "s1"));
        Answers.waitFor(() -> Answers.shows(detail.findViewById(R.id.bottomChoiceView), "选规格"));
        CardScreens.tap(detail.findViewById(R.id.bottomChoiceView));
        View dialog = shown(detail, "SelectSuitDialogFragment").getDialog().getWindow().getDecorView();

        // Raising the count inside the suit dialog asks for a preview, which fails.
        Answers.click(dialog.findViewById(R.id.countEditView), "+");
        Answers.waitFor(() -> ShadowToast.showedToast("库存不足"));
        // 0: the content shows, not the loading view
        assertEquals(0, ((MultipleStatusView) dialog.findViewById(R.id.multiple_status_view)).getViewStatus());
    }

    @Test
    public void anExchangeThatStillCostsMoneyIsSentOnlyOnceItsTipIsConfirmed() {
        // sell_type "1" with payment_amount 9.9 leaves money due beside the points, so the price
        // reads 500积分+¥9.9.
        answers.on(PREVIEW, "{\"option\":{},\"bill\":{\"quantity\":1,\"sell_type\":\"1\",\"integral_num\":\"500\",\"payment_amount\":\"9.9\"},"
                + "\"product_info\":{\"name\":\"汤山门票\"}}").on(CONFIRM, "{\"order_id\":\"o1\"}");
        FragmentActivity confirm = CardScreens.open(host -> ConfirmOrderActivity.Companion.start(host, "s1", "", 1));
        Answers.waitFor(() -> Answers.shows(confirm.findViewById(R.id.payMoneyView), "500积分+¥9.9"));

        CardScreens.tap(confirm.findViewById(R.id.commitView));
        // The first submit only opens the tip with the amount still due; CONFIRM has no call until
        // the tip's commitView is tapped.
        DialogFragment tips = shown(confirm, "TipsDialogFragment");
        assertTrue(Answers.shows(tips.requireView(), "仍需支付9.9"));
        assertEquals(0, answers.count(CONFIRM));
        CardScreens.tap(tips.requireView().findViewById(R.id.commitView));
        assertTrue(answers.request(CONFIRM).getBody().readUtf8().contains("\"link_name\":\"小明\""));
    }
}
