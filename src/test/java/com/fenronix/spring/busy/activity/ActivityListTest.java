/*
 * Drives the flash-sale list screens under Robolectric against canned server replies. Each test
 * registers a JSON reply for an API path on the Answers rule. It then opens a screen from the
 * intent the app itself started, reads back the request body to check the sku_type it sent, and
 * waits for the reply's text to show. The tab tests go through MainActivity and its tab layout,
 * while the others build ActivityListActivity and ActivityGameListActivity from their own start
 * calls. Clicks are followed by reading the next started intent, to check which screen would open
 * and with which extras.
 */
package com.fenronix.spring.busy.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.MainActivity;
import com.fenronix.spring.busy.common.ActivityH5Activity;
import com.fenronix.spring.busy.activity.detail.ActivitySkuActivity;
import com.fenronix.spring.busy.home.Answers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityListTest {
    /**
     * A one-item, one-page reply; its sku_id s1 is what a click on the row must pass on as
     * product_id.
     */
    static final String LIST = "{\"list\":[{\"sku_id\":\"s1\",\"hotel_id\":\"h1\",\"sku_name\":\"汤泉双人票\",\"sold_price\":\"99\",\"cost_price\":\"199\"}],"
            + "\"current_page\":1,\"total_page\":1,\"totalCount\":1}";
    @Rule
    public final Answers answers = new Answers();

    /** The third tab of MainActivity, opened by its tab. */
    private View openTab() {
        // Robolectric records started intents instead of launching them, so the intent is taken
        // back from the shadow application and built into a real activity with setup().
        MainActivity.startWithPage(RuntimeEnvironment.getApplication(), 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Answers.click(main.findViewById(R.id.main_tab_layout), "限时抢购");
        // Finds the list fragment among MainActivity's fragments after the tab click; get() throws
        // if the tab did not add one.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof HomeActivityListFragment).findFirst().get().getView();
    }

    @Test
    public void tabListsTheFlashSalesAndOpensOne() {
        answers.on("/api_v3/sku/mallSkuList", LIST);
        View tab = openTab();

        String body = answers.request("/api_v3/sku/mallSkuList").getBody().readUtf8();
        // The tab's request must carry sku_type 6; the body is passed as the assertion message so
        // that a failure shows what was sent.
        assertTrue(body, body.contains("\"sku_type\":6"));
        Answers.waitFor(() -> Answers.shows(tab, "汤泉双人票"));
        assertTrue(Answers.shows(tab, "限时抢购"));

        View row = tab.findViewById(R.id.tab_name);
        ((View) row.getParent()).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivitySkuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra("product_id"));
    }

    /**
     * The tall screen qualifier leaves room for all three rows, so each of them is a child of the
     * list that the loop below walks.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void countingItemsTickEachInItsOwnRow() {
        answers.on("/api_v3/sku/mallSkuList", "{\"list\":[{\"sku_name\":\"甲\",\"sell_start\":\"sell\",\"countdown\":5000},"
                + "{\"sku_name\":\"乙\",\"sell_start\":\"sell\",\"countdown\":7200},{\"sku_name\":\"丙\",\"sell_start\":\"sell\",\"countdown\":9000}]}");
        View tab = openTab();
        Answers.waitFor(() -> Answers.shows(tab, "丙"));

        // One second of main-looper time makes each countdown tick once. For example, 5000 s is
        // 1:23:20 and becomes 01:23:19, 7200 s becomes 01:59:59 and 9000 s becomes 02:29:59, as
        // the expected map says.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The name text's parent is a row, and that row's parent is the list.
        ViewGroup list = (ViewGroup) tab.findViewById(R.id.tab_name).getParent().getParent();
        Map<String, String> times = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tab_name);
            // Children without a name view are skipped, so only item rows go into the map, each
            // keyed by its name.
            if (name != null) times.put(name.getText().toString(), ((TextView) list.getChildAt(i).findViewById(R.id.countdown)).getText().toString());
        }
        assertEquals(Map.of("甲", "距结束:01:23:19", "乙", "距结束:01:59:59", "丙", "距结束:02:29:59"), times);
    }

    @Test
    public void anErrorAnswerShowsTheServersMessage() {
        answers.fail("/api_v3/sku/mallSkuList", "活动已下线");
        View tab = openTab();

        Answers.waitFor(() -> Answers.shows(tab, "活动已下线"));
    }

    @Test
    public void theListScreenAsksForItsCategory() {
        answers.on("/api_v3/sku/mallSkuList", LIST);
        // The 7 passed here must come back as the sku_type in the request body, unlike the 6 of
        // the tab.
        ActivityListActivity.start(RuntimeEnvironment.getApplication(), 7);
        View screen = Robolectric.buildActivity(ActivityListActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();

        String body = answers.request("/api_v3/sku/mallSkuList").getBody().readUtf8();
        assertTrue(body, body.contains("\"sku_type\":7"));
        Answers.waitFor(() -> Answers.shows(screen, "汤泉双人票"));
    }

    @Test
    public void gamesAreListedAndOpenTheirPage() {
        answers.on("/api_v3/MarketingGameActivity/list", "{\"list\":[{\"marketing_name\":\"温泉大转盘\",\"url\":\"https://game.example/1\",\"img\":\"\"}],"
                + "\"current_page\":1,\"total_page\":1,\"totalCount\":1}");
        BaseActivity.startNewTask(RuntimeEnvironment.getApplication(), ActivityGameListActivity.class);
        View screen = Robolectric.buildActivity(ActivityGameListActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();

        Answers.waitFor(() -> Answers.shows(screen, "温泉大转盘"));
        // Clicking the game row must open the web page activity rather than a native screen.
        Answers.click(screen, "温泉大转盘");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityH5Activity.class.getName(), next.getComponent().getClassName());
    }
}
