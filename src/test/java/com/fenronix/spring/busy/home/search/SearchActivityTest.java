/*
 * Tests the search screen: the results from the search endpoint, the history stored through the
 * app's DAO session, and where a tapped result leads. open() builds a plain host activity with a
 * fragment and calls startFromFragment, so the intent is recorded as started for result. It then
 * builds SearchActivity from that intent. row() waits until the adapter holds enough items and
 * lays the list out so the wanted row view exists. stored() counts the history rows in the DAO.
 */
package com.fenronix.spring.busy.home.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.spring.App;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.SearchItem;
import com.fenronix.spring.busy.activity.detail.ActivitySkuActivity;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public final Answers answers = new Answers();

    private SearchActivity open() {
        // A real fragment attached to a host is needed, because the start goes through a fragment
        // and the intent is read back from the host's started-for-result queue.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment home = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(home, "home").commitNow();
        SearchActivity.startFromFragment("搜温泉", "spring", home, null);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // Rows arrive asynchronously, so the item count must exceed position before layout. A
        // width of 1080 and a height of at most 4000 pixels leaves room for the rows these tests
        // touch.
        Answers.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private long stored() {
        return App.getDaoSession().getSearchItemDao().count();
    }

    @Test
    public void aTappedResultIsKeptInTheHistory() {
        answers.on("/api_v2/search/index", "[{\"name\":\"汤山温泉\",\"type\":3,\"p_id\":\"9\"}]");
        SearchActivity search = open();
        assertEquals("搜温泉", ((EditText) search.findViewById(R.id.search_edit)).getHint().toString());

        ((EditText) search.findViewById(R.id.search_edit)).setText("汤山");
        // Setting the text alone sends the query, as the keywords parameter read from the recorded
        // request shows.
        assertEquals("汤山", answers.request("/api_v2/search/index").getRequestUrl().queryParameter("keywords"));
        row(search.findViewById(R.id.recycler_view), 0).performClick();

        // A tapped result is written to history, and the screen then returns RESULT_OK and
        // finishes.
        SearchItem kept = App.getDaoSession().getSearchItemDao().queryBuilder().list().get(0);
        assertEquals("汤山温泉", kept.getName());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertTrue(search.isFinishing());
    }

    @Test
    public void theClearButtonEmptiesTheHistory() {
        App.getDaoSession().getSearchItemDao().insert(new SearchItem("汤山温泉"));
        SearchActivity search = open();

        View history = row(search.findViewById(R.id.search_rlv), 0);
        // Tapping delete in the only history row leaves both the DAO and the adapter empty.
        history.findViewById(R.id.delete).performClick();

        assertEquals(0, stored());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.search_rlv)).getAdapter().getItemCount());
    }

    @Test
    public void theHistoryKeepsTheLastEight() {
        SearchActivity search = open();
        // Ten distinct entries, 词0 to 词9, go through onItemClick, and the stored count of 8 shows
        // that the history is capped at eight.
        for (int i = 0; i < 10; i++) {
            search.onItemClick(new SearchItem("词" + i));
        }
        assertEquals(8, stored());
    }

    @Test
    public void hotelAndProductResultsOpenTheirScreens() {
        answers.on("/api_v2/search/index", "[{\"name\":\"汤山酒店\",\"type\":1,\"hotel_id\":\"h1\",\"sku_type\":2,\"address\":\"南京\"},"
                + "{\"name\":\"汤山门票\",\"type\":2,\"sku_id\":\"a5\",\"hotel_id\":\"h1\"}]");
        SearchActivity search = open();
        ((EditText) search.findViewById(R.id.search_edit)).setText("汤山");
        RecyclerView results = search.findViewById(R.id.recycler_view);

        // Row 0 has type 1, a hotel, so its hotel_id and sku_type become the data and type extras
        // of the hotel detail intent.
        row(results, 0).performClick();
        Intent hotel = shadowOf(search).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals("h1", hotel.getStringExtra("data"));
        assertEquals(2, hotel.getIntExtra("type", 0));

        // Row 1 has type 2, a product, and opens ActivitySkuActivity with its sku_id. Both taps
        // were stored, hence two history rows.
        row(results, 1).performClick();
        Intent product = shadowOf(search).getNextStartedActivity();
        assertEquals(ActivitySkuActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("a5", product.getStringExtra("product_id"));
        assertEquals(2, stored());
    }
}
