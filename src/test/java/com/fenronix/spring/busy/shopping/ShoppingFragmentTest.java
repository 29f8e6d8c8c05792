/*
 * Opens MainActivity through startWithPage, switches to the 联盟精选 tab and finds the
 * ShoppingFragment among the activity's fragments. The test checks that the goods request asks for
 * sku_type 5, that the goods and a two-item filter list show, and that clicking the second filter
 * sends the group id.
 */
package com.fenronix.spring.busy.shopping;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.MainActivity;
import com.fenronix.spring.busy.home.Answers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShoppingFragmentTest {
    static final String LIST = "{\"list\":[{\"sku_id\":\"s2\",\"sku_name\":\"温泉礼盒\",\"sold_price\":\"59\"}],"
            + "\"group_list\":[{\"group_id\":\"g1\",\"group_name\":\"伴手礼\"}],\"current_page\":1,\"total_page\":1,\"totalCount\":1}";
    @Rule
    public final Answers answers = new Answers();

    @Test
    public void tabListsTheGoodsAndFiltersByCategory() {
        answers.on("/api_v3/sku/mallSkuList", LIST);
        MainActivity.startWithPage(RuntimeEnvironment.getApplication(), 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Answers.click(main.findViewById(R.id.main_tab_layout), "联盟精选");
        View root = main.getSupportFragmentManager().getFragments().stream()
                .filter(tab -> tab instanceof ShoppingFragment).findFirst().get().getView();

        assertTrue(answers.request("/api_v3/sku/mallSkuList").getBody().readUtf8().contains("\"sku_type\":5"));
        Answers.waitFor(() -> Answers.shows(root, "温泉礼盒"));
        assertTrue(Answers.shows(root, "联盟精选"));
        RecyclerView filter = root.findViewById(R.id.filter_rlv);
        // Two items although the answer has one group, so the filter list holds one entry more
        // than group_list.
        assertEquals(2, filter.getAdapter().getItemCount());

        // The filter list is measured and laid out by hand, at 300 pixels wide and up to 2000
        // high, so its rows exist as views before they are searched and clicked.
        filter.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        filter.layout(0, 0, 300, 2000);
        assertTrue(Answers.shows(filter, "伴手礼"));
        // Clearing the recorded requests under their own lock makes the next request read the one
        // the filter click causes, not the first load.
        synchronized (answers.requests) {
            answers.requests.clear();
        }
        // Position 1 is the entry for group g1, which follows the extra entry at position 0.
        filter.getLayoutManager().findViewByPosition(1).performClick();
        String asked = answers.request("/api_v3/sku/mallSkuList").getBody().readUtf8();
        assertTrue(asked, asked.contains("\"group_id\":\"g1\""));
    }
}
