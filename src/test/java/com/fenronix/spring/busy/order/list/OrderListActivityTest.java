/*
 * Drives the order list screen under Robolectric against canned server answers from the `Answers`
 * rule, covering one tab's load and cancel, the title-tabs-pager layout, the logged-out state, the
 * per-status row buttons, the countdown after scrolling, and the "more" popup's gift flow. Each
 * test registers its answers before `open` starts the screen, because the list request goes out
 * during setup. Later steps find rows by hotel name and read back what the screen posted with
 * `answers.request`. Every started activity is read off the application shadow, so the tests check
 * the intent rather than running the next screen.
 */
package com.fenronix.spring.busy.order.list;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.mine.card.CardScreens;
import com.fenronix.spring.busy.mine.code.CodeDetailActivity;
import com.fenronix.spring.busy.mine.comment.WriteCommentActivity;
import com.fenronix.spring.busy.pay.PayActivity;
import com.fenronix.spring.widget.dialog.RefundTipDialog;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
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
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {
    /**
     * One unpaid order (status 1, sku_type 1) on a single page, with 2 tickets and a 600
     * countdown; the asserts below expect "2张  双人票" built from `number` and `sku_name`, and a pay
     * button because the status is unpaid.
     */
    static final String ORDERS = "{\"list\":[{\"order_id\":\"o1\",\"sku_type\":1,\"status\":1,\"status_name\":\"待付款\","
            + "\"hotel_name\":\"云上温泉\",\"sku_name\":\"双人票\",\"number\":\"2\",\"pay_money\":\"198\",\"expire_at\":600}],"
            + "\"current_page\":1,\"total_page\":1,\"totalCount\":1}";
    /**
     * Starts each test logged in; the logged-out test flips the flag itself afterwards.
     */
    @Rule
    public final Answers answers = new Answers().loggedIn();

    @After
    public void stop() throws Exception {
        // Dismisses any refund tip dialog still held from a test, so it does not carry over into
        // the next one.
        RefundTipDialog.dismissCurrent();
    }

    /**
     * Builds the screen from the intent that `startWithData` really fires, so the tab index
     * travels as the screen reads it; `setup()` runs create through resume, which sends the first
     * list request.
     */
    private View open(int tab) {
        OrderListActivity.startWithData(RuntimeEnvironment.getApplication(), tab);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OrderListActivity screen = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        return screen.getWindow().getDecorView();
    }

    @Test
    public void showsTheOrdersOfTheTabFromTheServerAndCancelsOne() {
        answers.on("/api_v3/order/index", ORDERS);
        View root = open(1);

        Answers.waitFor(() -> Answers.shows(root, "云上温泉"));
        // Tab 1 must reach the server as the string "1" under `navigation_status`, not as a
        // number.
        String asked = answers.request("/api_v3/order/index").getBody().readUtf8();
        assertTrue(asked, asked.contains("\"navigation_status\":\"1\""));
        assertTrue(Answers.shows(root, "2张  双人票") && Answers.shows(root, "去支付"));

        answers.on("/api_v3/order/cancel", "{}");
        // Counts list loads before the cancel so a reload after it can be told apart from the
        // first load.
        int loads = answers.count("/api_v3/order/index");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the buttons take no click in their first 200 ms
        root.findViewById(R.id.tvCheckIn).performClick();
        // The cancel button asks first; nothing goes to the server until the dialog's confirm is
        // pressed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Answers.shows(confirm.getWindow().getDecorView(), "确定取消该订单？"));
        confirm.findViewById(R.id.tv_confirm).performClick();

        String cancel = answers.request("/api_v3/order/cancel").getBody().readUtf8();
        // The row's numeric `sku_type` 1 is sent back as the string "1".
        assertTrue(cancel, cancel.contains("\"order_id\":\"o1\"") && cancel.contains("\"sku_type\":\"1\""));
        // A successful cancel reloads the list, which pushes the count past the one taken before
        // the click.
        Answers.waitFor(() -> answers.count("/api_v3/order/index") > loads);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads a view's top edge in window coordinates, so views under different parents can be
     * compared.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void theTitleTopsReadableTabsAndTheOrdersFillTheRest() {
        answers.on("/api_v3/order/index", ORDERS);
        View root = open(0);
        Answers.waitFor(() -> Answers.shows(root, "云上温泉"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a frame lays the window out

        View content = root.findViewById(android.R.id.content), pager = root.findViewById(R.id.viewPager);
        SlidingTabLayout tabs = root.findViewById(R.id.slidingTabLayout);
        View title = root.findViewById(R.id.title_root);
        assertTrue(Answers.shows(title, "订单列表"));
        // Together these asserts check the stack from top to bottom: the title starts at the
        // content top, the tabs follow it with no gap, the pager follows the tabs, and the pager's
        // bottom meets the content's bottom, so it fills the rest.
        assertEquals(top(content), top(title));
        assertTrue(tabs.getHeight() > 0);
        assertEquals(top(title) + title.getHeight(), top(tabs));
        assertEquals(top(tabs) + tabs.getHeight(), top(pager));
        assertEquals(top(content) + content.getHeight(), top(pager) + pager.getHeight());

        // The selected and unselected tab titles must differ in color.
        int selected = tabs.getTitleView(0).getCurrentTextColor(), other = tabs.getTitleView(1).getCurrentTextColor();
        assertTrue(selected != other);
        // Masking with 0xFFFFFF drops alpha, so 0xFFFFFFFF and 0x80FFFFFF both fail as white; each
        // of the two title colors and the indicator must be visible on a white bar.
        for (int color : new int[]{selected, other, tabs.getIndicatorColor()}) assertTrue((color & 0xFFFFFF) != 0xFFFFFF);
    }

    @Test
    public void loggedOutAsksToLogInAndLoadsNothing() {
        // Overrides the logged-in state the rule set, before the screen is built.
        SpUtils.putBoolean("IS_LOGIN", false);
        View root = open(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(View.VISIBLE, root.findViewById(R.id.login_root).getVisibility());
        // No list request may go out while logged out.
        assertEquals(0, answers.count("/api_v3/order/index"));
    }

    @Test
    public void aThirdPartyHotelPackageIsHandedOnOnlyAfterTheShopOrderIsMade() {
        // A sku_type 6 hotel order from a third party that is waiting to be used, with one
        // bookable item, so its row offers the booking button.
        answers.on("/api_v3/order/index", "{\"list\":[{\"order_id\":\"o2\",\"sku_type\":6,\"status\":2,\"status_name\":\"待使用\","
                + "\"third_type\":\"hotel\",\"hotel_name\":\"山居酒店\",\"sku_name\":\"度假套餐\","
                + "\"order_detail\":[{\"name\":\"度假套餐\",\"is_appointment\":1}]}],\"current_page\":1,\"total_page\":1}")
                .on("/api_v3/ShopOrder/create_shop_order", "{\"code\":200}");
        View root = open(2);
        Answers.waitFor(() -> Answers.shows(root, "预约"));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The booking button must first post the shop order with this order's id.
        root.findViewById(R.id.item_order_tag3).performClick();
        String made = answers.request("/api_v3/ShopOrder/create_shop_order").getBody().readUtf8();
        assertTrue(made, made.contains("\"order_id\":\"o2\""));
        // Only after the shop order answers does the hand-off try WeChat; this test installs no
        // WeChat package, so the toast for a missing WeChat ends the flow.
        Answers.waitFor(() -> ShadowToast.showedToast("您还没有安装微信"));
    }

    @Test
    public void aRefusedRefundCheckShowsWhyAndReloadsTheList() {
        // Turns the shared unpaid order into a refundable one waiting to be used, and makes the
        // refund check answer `valid` "0", which the screen treats as refused.
        answers.on("/api_v3/order/index", ORDERS.replace("\"status\":1,", "\"status\":2,\"is_refund\":1,"))
                .on("/api_v3/order/checkRefund", "{\"valid\":\"0\"}");
        View root = open(2);
        Answers.waitFor(() -> Answers.shows(root, "申请退款"));
        int loads = answers.count("/api_v3/order/index");

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        root.findViewById(R.id.tvCheckIn).performClick();
        String check = answers.request("/api_v3/order/checkRefund").getBody().readUtf8();
        assertTrue(check, check.contains("\"order_id\":\"o1\"") && check.contains("\"sku_type\":\"1\""));
        // The refusal dialog may appear only after the check answers, so the wait covers both its
        // existence and its text.
        Answers.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Answers.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "无法申请退款"));
        Answers.waitFor(() -> answers.count("/api_v3/order/index") > loads);
        // No refund form was opened after the refusal.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Builds one order row whose status picks its buttons; `evaluate_status` 0 and one verified
     * item with detail id "d" plus the order id give the used row a comment button and the waiting
     * row a code button.
     */
    private static String row(String id, int status, String hotel) {
        return "{\"order_id\":\"" + id + "\",\"sku_type\":1,\"status\":" + status + ",\"hotel_name\":\"" + hotel + "\",\"sku_name\":\"双人票\","
                + "\"number\":\"2\",\"expire_at\":600,\"evaluate_status\":0,\"order_detail\":[{\"name\":\"双人票\",\"order_detail_id\":\"d" + id + "\",\"is_verify\":1}]}";
    }

    @Test
    public void eachRowsButtonsPayShowTheCodeCommentAndDelete() {
        // Three rows, unpaid, waiting and used, on one page, plus an empty answer for delete.
        answers.on("/api_v3/order/index", "{\"list\":[" + row("o1", 1, "待付酒店") + "," + row("o2", 2, "待用酒店") + "," + row("o3", 3, "已用酒店")
                + "],\"current_page\":1,\"total_page\":1}").on("/api_v3/order/delete", "{}");
        View root = open(0);
        View unpaid = CardScreens.row(root, "待付酒店");

        // `CardScreens.tap` is used on list rows in place of a bare `performClick`.
        CardScreens.tap(unpaid.findViewById(R.id.item_order_tag3));
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the order id as its "data" extra.
        assertEquals("o1", pay.getStringExtra("data"));

        CardScreens.tap(CardScreens.row(root, "待用酒店").findViewById(R.id.item_order_tag3));
        Intent code = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CodeDetailActivity.class.getName(), code.getComponent().getClassName());

        View used = CardScreens.row(root, "已用酒店");
        CardScreens.tap(used.findViewById(R.id.tvCheckIn));
        // On a used order the check-in slot leads to writing a comment.
        assertEquals(WriteCommentActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        int loads = answers.count("/api_v3/order/index");
        // The used row's cancel slot deletes rather than cancels, behind its own confirm dialog.
        CardScreens.tap(used.findViewById(R.id.tvCancel));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Answers.shows(confirm.getWindow().getDecorView(), "确定删除该订单？"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        String delete = answers.request("/api_v3/order/delete").getBody().readUtf8();
        assertTrue(delete, delete.contains("\"order_id\":\"o3\""));
        Answers.waitFor(() -> answers.count("/api_v3/order/index") > loads);
        // Checks the success toast text as the screen shows it.
        assertTrue(ShadowToast.showedToast("刪除成功"));
    }

    @Test
    public void theCountdownTicksOnAfterUnpaidRowsLeaveTheList() {
        StringBuilder rows = new StringBuilder(row("o0", 1, "酒店0"));
        // Twelve unpaid rows, o0 to o11, each with a 600 countdown, so some rows are recycled when
        // the list scrolls to the last one.
        for (int i = 1; i < 12; i++) rows.append(',').append(row("o" + i, 1, "酒店" + i));
        answers.on("/api_v3/order/index", "{\"list\":[" + rows + "],\"current_page\":1,\"total_page\":1}");
        View root = open(0);
        // The row view's parent is the list itself.
        RecyclerView list = (RecyclerView) CardScreens.row(root, "酒店0").getParent();

        list.scrollToPosition(11);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // three ticks of the countdown
        // The last row still shows its pay button after the ticks, so recycling the early rows did
        // not halt the countdown.
        assertTrue(Answers.shows(CardScreens.row(root, "酒店11"), "去支付"));
    }

    @Test
    public void aBalanceWhoseTimeIsUpShowsCancelOnItsOneButton() {
        // An unpaid order in a balance promotion (type "3") whose countdown is "0", so the balance
        // time is over.
        answers.on("/api_v3/order/index", "{\"list\":[{\"order_id\":\"o7\",\"sku_type\":1,\"status\":1,\"hotel_name\":\"尾款酒店\",\"sku_name\":\"双人票\","
                + "\"number\":\"2\",\"promotion\":{\"promotion_id\":\"p7\",\"promotion_type\":\"3\",\"promotion_status\":1,\"countdown\":\"0\"}}],"
                + "\"current_page\":1,\"total_page\":1}");
        View order = CardScreens.row(open(1), "尾款酒店");
        // The check-in slot is hidden, leaving a single button, which reads cancel instead of pay.
        assertEquals(View.GONE, order.findViewById(R.id.tvCheckIn).getVisibility());
        assertTrue(Answers.shows(order.findViewById(R.id.item_order_tag3), "取消订单"));
    }

    @Test
    public void whatDoesNotFitIsInTheMorePopupWhoseGiftGoesThroughWeChat() {
        // A waiting package item that is bookable, verified, has a booking record and can be both
        // given and refunded, which gives more actions than the row can show; the gift answer
        // returns the type, sku and give id used to share it.
        answers.on("/api_v3/order/index", "{\"list\":[{\"order_id\":\"o6\",\"sku_type\":6,\"status\":2,\"hotel_name\":\"山居酒店\",\"sku_name\":\"亲子套餐\","
                + "\"order_detail\":[{\"name\":\"亲子套餐\",\"order_detail_id\":\"d6\",\"is_appointment\":1,\"is_verify\":1,\"appointment_record\":1,"
                + "\"can_give\":1,\"is_refund\":1}]}],\"current_page\":1,\"total_page\":1}")
                .on("/api_v3/give/give", "{\"type\":6,\"sku_id\":\"s6\",\"give_id\":\"g1\"}");
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers a WeChat package with the shadow package manager so the gift share path takes
        // the installed branch.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        View order = CardScreens.row(open(2), "山居酒店");
        // Booking, the code view and the booking record take the row's visible buttons.
        assertTrue(Answers.shows(order, "预约") && Answers.shows(order, "查看券码") && Answers.shows(order, "预约记录"));

        CardScreens.tap(order.findViewById(R.id.tvInfo));
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The refund entry shows as apply, not as refunding.
        assertEquals(View.GONE, more.getContentView().findViewById(R.id.pop_refunding).getVisibility());
        assertEquals(View.VISIBLE, more.getContentView().findViewById(R.id.pop_refund).getVisibility());
        assertTrue(Answers.shows(more.getContentView(), "申请退款") && Answers.shows(more.getContentView(), "赠送"));
        ShadowSystemClock.advanceBy(Duration.ofDays(1)); // the give dialog's guard keeps its last time in a static
        CardScreens.tap(more.getContentView().findViewById(R.id.pop_give));
        // Picking gift closes the popup before the share dialog opens.
        assertFalse(more.isShowing());

        ShadowDialog.getLatestDialog().findViewById(R.id.wx_chat).performClick();
        String give = answers.request("/api_v3/give/give").getBody().readUtf8();
        // The gift request uses the order item's detail id as `source_id`, channel "1" for the
        // WeChat chat target and `source` "sku".
        assertTrue(give, give.contains("\"source_id\":\"d6\"") && give.contains("\"channel\":\"1\"") && give.contains("\"source\":\"sku\""));
    }
}
