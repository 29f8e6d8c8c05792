/*
 * Robolectric tests of the limited-sale and preview lists and of a sale's detail. GOODS is a
 * shared list reply with a single item, m1, with 3 left. Each test stubs the paths a screen loads,
 * starts the screen and waits for its texts. The detail tests set IS_LOGIN and then check three
 * things: the reminder request sends market_id and type, the reply's dialog appears, and the
 * reload after a reminder keeps the photo that was shown.
 */
package com.fenronix.spring.busy.mine.extra.sale;

import androidx.viewpager.widget.ViewPager;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.mine.extra.sale.detail.ActivitySkuDetailActivity;
import com.fenronix.spring.busy.mine.extra.sale.limit.SurplusLimitListActivity;
import com.fenronix.spring.busy.mine.extra.sale.limit.list.LimitBuyListActivity;
import com.fenronix.spring.busy.mine.extra.sale.notice.PreviewSwipeRefreshListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.fenronix.spring.busy.mine.Screens.click;
import static com.fenronix.spring.busy.mine.Screens.started;
import static com.fenronix.spring.busy.mine.Screens.waitShows;
import static org.junit.Assert.assertTrue;

/** The home page's "more" lists of limited and preview sales, and the sale's detail. */
@RunWith(RobolectricTestRunner.class)
public class SaleListsTest {
    /**
     * The dates place today between start and end; surplus "3" is what the row shows as 剩余3份.
     */
    static final String GOODS = "{\"list\":[{\"market_id\":\"m1\",\"product_name\":\"汤泉套票\",\"surplus\":\"3\",\"city\":\"从化\",\"start_date\":\"2020-01-01\",\"end_date\":\"2099-01-01\"}],\"total\":1}";
    @Rule
    public final Answers server = new Answers();

    @Test
    public void almostSoldOutListsTheGoodsAndOpensTheSale() {
        server.on("/api_v2/Activity/sellOut", GOODS)
                .on("/api_v2/Activity/flashShow", "{\"product_name\":\"汤泉套票\",\"market_id\":\"m1\",\"address\":{\"address\":\"从化温泉镇\"},"
                        + "\"start_date\":\"2020-01-01 00:00:00\",\"end_date\":\"2099-01-01 00:00:00\"}");
        BaseActivity.startNewTask(RuntimeEnvironment.getApplication(), SurplusLimitListActivity.class);
        SurplusLimitListActivity list = started(SurplusLimitListActivity.class);
        waitShows(list, "剩余3份");
        waitShows(list, "汤泉套票");

        // Tapping the row's root opens the detail, which loads flashShow with the row's market_id.
        click(list.findViewById(R.id.llRootView));
        ActivitySkuDetailActivity detail = started(ActivitySkuDetailActivity.class);
        assertTrue(server.request("/api_v2/Activity/flashShow").getBody().readUtf8().contains("\"market_id\":\"m1\""));
        waitShows(detail, "汤泉套票");
    }

    @Test
    public void flashSalesAreListedUnderTheirCategories() {
        // The category reply is a bare JSON array with no list wrapper.
        server.on("/api_v2/Activity/marketing_category", "[{\"category\":\"c1\",\"name\":\"温泉\"}]")
                .on("/api_v2/Activity/flashSale", GOODS);
        BaseActivity.startNewTask(RuntimeEnvironment.getApplication(), LimitBuyListActivity.class);
        LimitBuyListActivity list = started(LimitBuyListActivity.class);
        waitShows(list, "汤泉套票");
        waitShows(list, "温泉");
    }

    @Test
    public void previewsAreListed() {
        // The preview screen loads two sources: flashHerald for the sale items and liveslist for
        // 温泉民宿.
        server.on("/api_v2/Activity/flashHerald", GOODS)
                .on("/api_v2/Lives/liveslist", "{\"list\":[{\"product_name\":\"温泉民宿\"}],\"total\":1}");
        BaseActivity.startNewTask(RuntimeEnvironment.getApplication(), PreviewSwipeRefreshListActivity.class);
        PreviewSwipeRefreshListActivity list = started(PreviewSwipeRefreshListActivity.class);
        waitShows(list, "汤泉套票");
        waitShows(list, "温泉民宿");
    }

    @Test
    public void aSaleNotStartedYetSetsAReminder() {
        // IS_LOGIN is set before the detail opens, so the screen acts as for a logged-in user.
        SpUtils.putBoolean("IS_LOGIN", true);
        // remind "0" with a start date still ahead makes the buy button read 开抢提醒.
        server.on("/api_v2/Activity/flashShow", "{\"product_name\":\"汤泉套票\",\"market_id\":\"m1\",\"remind\":\"0\","
                + "\"start_date\":\"2099-01-01 00:00:00\",\"end_date\":\"2099-02-01 00:00:00\"}")
                .on("/api_v2/Activity/addFlashSaleNotice", "{\"title\":\"提醒设置成功\",\"message\":\"开抢前通知您\"}");
        ActivitySkuDetailActivity.start(RuntimeEnvironment.getApplication(), "m1");
        ActivitySkuDetailActivity detail = started(ActivitySkuDetailActivity.class);
        waitShows(detail, "开抢提醒");

        click(detail.findViewById(R.id.product_buy_view));
        String body = server.request("/api_v2/Activity/addFlashSaleNotice").getBody().readUtf8();
        // The reminder body must carry market_id m1 and type 1.
        assertTrue(body, body.contains("\"market_id\":\"m1\"") && body.contains("\"type\":1"));
        // The dialog's text comes from the reply's title; the wait needs it showing and containing
        // that title.
        Answers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Answers.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提醒设置成功"));
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void theSaleKeepsThePhotoShownWhenItReloadsAfterTheReminder() {
        SpUtils.putBoolean("IS_LOGIN", true);
        // Three images make the counter read 1/3 at first.
        String sale = "{\"product_name\":\"汤泉套票\",\"market_id\":\"m1\",\"remind\":\"0\",\"address\":{\"address\":\"从化温泉镇\"},\"images\":[{\"img_url\":\"a.png\"},{\"img_url\":\"b.png\"},"
                + "{\"img_url\":\"c.png\"}],\"start_date\":\"2099-01-01 00:00:00\",\"end_date\":\"2099-02-01 00:00:00\"}";
        server.on("/api_v2/Activity/flashShow", sale).on("/api_v2/Activity/addFlashSaleNotice", "{\"title\":\"提醒设置成功\"}");
        ActivitySkuDetailActivity.start(RuntimeEnvironment.getApplication(), "m1");
        ActivitySkuDetailActivity detail = started(ActivitySkuDetailActivity.class);
        waitShows(detail, "1/3");
        ((ViewPager) detail.findViewById(R.id.product_viewpager)).setCurrentItem(1);

        // Re-registering flashShow changes the reply for the reload after the reminder; remind "1"
        // turns the button into 取消提醒.
        server.on("/api_v2/Activity/flashShow", sale.replace("\"remind\":\"0\"", "\"remind\":\"1\""));
        click(detail.findViewById(R.id.product_buy_view));
        waitShows(detail, "取消提醒");
        // The pager was moved to index 1 before the reload, so 2/3 shows that the position
        // survived the new data.
        assertTrue(Answers.shows(detail.findViewById(R.id.product_number), "2/3"));
    }
}
