/*
 * Robolectric checks the retail centre: its earnings summary, the dialogs and screens it opens,
 * cash-out, the retail order list and the income filters. center() stubs the centre answer,
 * launches the screen and waits for the nickname, and most tests start from it. Sub-screens opened
 * by clicks are picked up with Screens.started, or with startedFor when a result is expected. The
 * two income-filter tests use openIncome(), which discards the first page's request so that only
 * the filtered request is left to check.
 */
package com.fenronix.spring.busy.mine.retail;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.contrarywind.view.WheelView;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.mine.retail.center.RetailCenterActivity;
import com.fenronix.spring.busy.mine.retail.list.OrderListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.fenronix.spring.busy.mine.Screens.click;
import static com.fenronix.spring.busy.mine.Screens.started;
import static com.fenronix.spring.busy.mine.Screens.startedFor;
import static com.fenronix.spring.busy.mine.Screens.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RetailCenterActivityTest {
    /**
     * The centre answer. reflect_money 88.00 comes back as the drawable amount, total_income 120
     * as the total-income label, and freeze_tip as the text of the frozen-money dialog.
     */
    static final String CENTER = "{\"nickname\":\"分销员甲\",\"reflect_money\":\"88.00\",\"freeze_money\":\"5\",\"user_status\":\"1\","
            + "\"total_income\":\"120\",\"freeze_tip\":\"七天后解冻\",\"notice_list\":[{\"name\":\"乙\",\"price\":\"3\"}]}";
    @Rule
    public final Answers server = new Answers();

    /**
     * Stubs the centre, opens it as a new task and returns it only after the nickname shows, so
     * the answer has been applied.
     */
    private RetailCenterActivity center() {
        server.on("/api_v3/RetailUser/retail_center", CENTER);
        BaseActivity.startNewTask(RuntimeEnvironment.getApplication(), RetailCenterActivity.class);
        RetailCenterActivity screen = started(RetailCenterActivity.class);
        waitShows(screen, "分销员甲");
        return screen;
    }

    @Test
    public void theCentreShowsTheEarningsAndOpensItsScreens() {
        // Each sub-screen's answer is registered before the centre opens, because its request goes
        // out as soon as that screen starts.
        server.on("/api_v3/RetailUser/income_detail", "{\"list\":[{\"title\":\"销售返佣单\",\"money_show\":\"+6\",\"new_type\":1}],\"total\":1}")
                .on("/api_v2/retail/retail_info", "{\"retail_info\":{\"nick_name\":\"分销员甲\",\"level_name\":\"金牌合伙人\"},"
                        + "\"retail_describe\":[{\"level_name\":\"银牌\",\"profit\":\"返佣5%\"}]}")
                .on("/api_v3/RetailUser/sales", "{\"list\":[{\"nick_name\":\"汤粉丙\",\"total_money\":\"30\"}],\"total\":1,\"customer_total\":1}");
        // the ranking is answered as a bare list, as its service declares it
        server.raw("/api_v3/RetailUser/ranking", "{\"list\":[{\"nick_name\":\"排行第一\",\"num\":\"9\",\"total\":\"99\"}]}");
        server.on("/api_v2/Retail/profit", "{\"exp\":\"分享赚佣金\",\"notes\":\"佣金按月结算\",\"exp_con\":[{\"title\":\"第一步\",\"content\":[]}]}");
        RetailCenterActivity screen = center();
        // The label and the amount are checked as one text, with a line break between them.
        waitShows(screen, "累计收益\n¥ 120");
        waitShows(screen, "分享赚佣金");
        // Tapping the frozen amount opens a dialog with the freeze_tip text; the profit strategy
        // view opens one with the notes text.
        screen.findViewById(R.id.tv_freeze_money).performClick();
        assertTrue(Answers.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "七天后解冻"));
        screen.findViewById(R.id.profit_strategy_view).performClick();
        assertTrue(Answers.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "佣金按月结算"));

        click(screen.findViewById(R.id.retail_account_detail));
        IncomeDetailActivity income = started(IncomeDetailActivity.class);
        waitShows(income, "销售返佣单");
        // The income screen's first request uses search_type 0 when no category has been picked.
        assertTrue(server.request("/api_v3/RetailUser/income_detail").getBody().readUtf8().contains("\"search_type\":\"0\""));

        click(screen.findViewById(R.id.user_level_text_view));
        // The level screen lists retail_describe, and its profit text is the one waited for.
        waitShows(started(RetailLevelActivity.class), "返佣5%");

        click(screen.findViewById(R.id.profit_popular_ranking));
        PopularRankingActivity ranking = started(PopularRankingActivity.class);
        waitShows(ranking, "排行第一");

        click(screen.findViewById(R.id.retail_user_list));
        waitShows(started(RetailRecordActivity.class), "汤粉丙");
    }

    @Test
    public void drawingMoneyChecksWeChatAndSendsTheAmount() {
        // code 1 answers that WeChat is bound; a low of 10 lets the 50 drawn below through.
        server.on("/api_v2/Login/isBindWechat", "{\"code\":\"1\"}")
                .on("/api_v3/RetailUser/details", "{\"differ\":\"0\",\"low\":\"10\"}")
                .on("/api_v2/order/cashout", "{}");
        RetailCenterActivity screen = center();
        click(screen.findViewById(R.id.btn_draw_money));

        // startedFor returns the draw screen opened for a result, so its result code can be read
        // at the end.
        DrawMoneyActivity draw = startedFor(screen, DrawMoneyActivity.class);
        // The drawable amount comes from the centre's reflect_money, 88.00.
        waitShows(draw, "可提现金额88.00元");
        ((EditText) draw.findViewById(R.id.et_draw_money)).setText("50");
        click(draw.findViewById(R.id.btn_cash_out));
        // The cash-out request carries the typed amount as the string "50".
        assertTrue(server.request("/api_v2/order/cashout").getBody().readUtf8().contains("\"amount\":\"50\""));
        // A dialog appears after the cash-out answer, and confirming it must finish the draw
        // screen with RESULT_OK.
        Answers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.textConfirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(draw).getResultCode());
    }

    @Test
    public void drawingIsRefusedUnboundOrBelowTheMinimum() {
        // code 0 means not bound, so the draw button must open the bind dialog and not the draw
        // screen.
        server.on("/api_v2/Login/isBindWechat", "{\"code\":\"0\"}");
        RetailCenterActivity screen = center();
        screen.findViewById(R.id.btn_draw_money).performClick();
        Answers.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("BindWeChatDialog") != null);

        // The isBindWechat path is registered again with a new answer, which the second tap uses.
        // With low 100 the tap must show a dialog naming 100 as the minimum.
        server.on("/api_v2/Login/isBindWechat", "{\"code\":\"1\"}")
                .on("/api_v3/RetailUser/details", "{\"differ\":\"20\",\"low\":\"100\"}");
        screen.findViewById(R.id.btn_draw_money).performClick();
        Answers.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && Answers.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "最低提现金额：100元"));
    }

    @Test
    public void retailOrdersAreListedByType() {
        // The order's activity_name and suit_name are shown joined, as in 温泉双人票.
        server.on("/api_v3/RetailUser/retail_order", "{\"list\":[{\"order_id\":\"R100\",\"activity_name\":\"温泉\",\"suit_name\":\"双人票\",\"nick_name\":\"汤粉丁\",\"pay_money\":\"200\",\"money\":\"20\"}],\"total\":1}");
        OrderListActivity.start(RuntimeEnvironment.getApplication());
        OrderListActivity screen = started(OrderListActivity.class);
        waitShows(screen, "温泉双人票");
        // The list's first request asks for category all.
        assertTrue(server.request("/api_v3/RetailUser/retail_order").getBody().readUtf8().contains("\"category\":\"all\""));
    }

    @Test
    public void bothRetailOrdersShowInFullBelowTheTabs() {
        // Two orders. The second row must lie fully inside the list's height, so it is not hidden
        // under the tabs.
        server.on("/api_v3/RetailUser/retail_order", "{\"list\":[{\"order_id\":\"R100\",\"activity_name\":\"温泉\",\"suit_name\":\"双人票\",\"pay_money\":\"200\",\"money\":\"20\"},"
                + "{\"order_id\":\"R200\",\"activity_name\":\"山居\",\"suit_name\":\"大床房\",\"pay_money\":\"300\",\"money\":\"30\"}],\"total\":2}");
        OrderListActivity.start(RuntimeEnvironment.getApplication());
        View root = started(OrderListActivity.class).getWindow().getDecorView();
        Answers.waitFor(() -> Answers.shows(root, "温泉双人票"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a frame lays the window out

        ViewGroup list = root.findViewById(R.id.lrv);
        View second = null;
        for (int i = 0; i < list.getChildCount(); i++) if (Answers.shows(list.getChildAt(i), "山居大床房")) second = list.getChildAt(i);
        // second stays null if no child of the list shows the second order, and then the assertion
        // fails.
        assertTrue(second != null && second.getBottom() <= list.getHeight());
    }

    /** The income screen once its first page is answered; what it asks next is all that is kept. */
    private IncomeDetailActivity openIncome() {
        server.on("/api_v3/RetailUser/income_detail", "{\"list\":[],\"total\":0}");
        BaseActivity.startNewTask(RuntimeEnvironment.getApplication(), IncomeDetailActivity.class);
        IncomeDetailActivity income = started(IncomeDetailActivity.class);
        // Waits for the first page's request, so the clear below cannot run before that request is
        // recorded.
        server.request("/api_v3/RetailUser/income_detail");
        // The request list is locked while it is cleared, because requests are recorded by the
        // server's thread.
        synchronized (server.requests) {
            server.requests.clear();
        }
        return income;
    }

    @Test
    public void incomeIsFilteredByTheCategoryPicked() {
        IncomeDetailActivity income = openIncome();

        click(income.findViewById(R.id.tv_income_category));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.city316)).setCurrentItem(3);
        picker.findViewById(R.id.tv_submit).performClick();
        assertTrue(server.request("/api_v3/RetailUser/income_detail").getBody().readUtf8().contains("\"search_type\":\"3\""));
        waitShows(income, "金额提现");
    }

    @Test
    public void incomeIsFilteredByTheMonthPicked() {
        IncomeDetailActivity income = openIncome();

        click(income.findViewById(R.id.tv_date));
        View picker = ShadowDialog.getLatestDialog().findViewById(R.id.view_time);
        // The time view's first child holds the wheels, and its second child is the row with year
        // and month.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker).getChildAt(0);
        ViewGroup row = (ViewGroup) wheels.getChildAt(1);
        ((WheelView) row.getChildAt(0)).setCurrentItem(0); // 2021, the first year offered
        ((WheelView) row.getChildAt(1)).setCurrentItem(1);
        // The picker is closed by clicking the view that shows the text 完成.
        Answers.click(picker, "完成");
        assertTrue(server.request("/api_v3/RetailUser/income_detail").getBody().readUtf8().contains("\"search_date\":\"2021-02\""));
        waitShows(income, "2021年2月");
    }
}
