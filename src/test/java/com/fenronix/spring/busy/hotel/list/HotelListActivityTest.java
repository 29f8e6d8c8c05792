/*
 * Exercises the city hotel list: opening it, tapping a hotel or the search box, price sorting,
 * paging on scroll and the more-filters panel. setUp stubs a tag list and a one-page hotel list
 * before each test. open() launches through HotelListActivity.start and waits until a given name
 * is drawn. Tests that need another answer re-register the hotelList stub, and server.count tells
 * a new request apart from the one sent on opening.
 */
package com.fenronix.spring.busy.hotel.list;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.spring.App;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.home.search.SearchActivity;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HotelListActivityTest {
    @Rule
    public final Answers server = new Answers();
    /**
     * Shared by open() and the intent checks, so activities started by the screen are read from
     * this application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The single tag group holds an entry with id 0 and a bed tag with id b1; b1 is the id the
        // filter test expects in the next search.
        server.on("/api_v2/room/tag_list", "[{\"title\":\"床型\",\"type\":\"bed\",\"tags\":[{\"id\":\"0\",\"name\":\"不限\"},{\"id\":\"b1\",\"name\":\"大床\"}]}]")
                .on("/api_v3/hotel/hotelList", "{\"list\":[{\"hotel\":{\"hotel_id\":\"7\",\"name\":\"云上温泉\",\"address\":\"西湖区\"},"
                        + "\"price\":{\"market_price\":\"399\"}}],\"current_page\":1,\"total_page\":1}");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    private View open() {
        return open("云上温泉");
    }

    /**
     * Every test opens the same city with the flag false; only the name to wait for varies,
     * because the paging test stubs different hotels.
     */
    private View open(String shown) {
        HotelListActivity.start(app, "杭州", false);
        HotelListActivity activity = Robolectric.buildActivity(HotelListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        Answers.waitFor(() -> Answers.shows(root, shown));
        return root;
    }

    /** Scrolls the list to its end and lays it out on a small screen, where a page does not fit. */
    private static boolean atTheEnd(View root, RecyclerView list) {
        // scrollToPosition takes effect on the next layout pass, which the measure and layout
        // below supply at a height of 1000.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1000);
        // Always returns true, so it can sit inside a waitFor condition joined with && and redo
        // the scroll and layout on every check.
        return true;
    }

    @Test
    public void theCitysHotelsAreListedAndATapOpensTheHotel() {
        View root = open();
        String body = server.request("/api_v3/hotel/hotelList").getBody().readUtf8();
        // The list request must carry the city passed to start and an sku_type of 4.
        assertTrue(body, body.contains("\"city\":\"杭州\"") && body.contains("\"sku_type\":4"));

        Answers.click(root, "云上温泉");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("data"));
    }

    @Test
    public void theSearchBoxShowsItsHintAndATapOpensTheHotelSearch() {
        View root = open();
        root.findViewById(R.id.hotel_list_search).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hotel", next.getStringExtra("type"));
        assertEquals("搜索", next.getStringExtra("data"));
    }

    @Test
    public void tappingPriceSortsUpAndTappingAgainSortsDown() {
        View root = open();
        // The first tap must send orderseq 0 and the second orderseq 1, both under the price_order
        // key.
        for (String seq : new String[]{"0", "1"}) {
            // Counted before each tap, so the wait below sees exactly one new request per tap.
            int before = server.count("/api_v3/hotel/hotelList");
            root.findViewById(R.id.filter_price).performClick();
            Answers.waitFor(() -> server.count("/api_v3/hotel/hotelList") == before + 1);
            String body = server.request("/api_v3/hotel/hotelList").getBody().readUtf8();
            assertTrue(body, body.contains("\"orderby\":\"price_order\"") && body.contains("\"orderseq\":\"" + seq + "\""));
        }
    }

    @Test
    public void scrollingToTheEndOfAPageBringsTheNextOne() {
        StringBuilder hotels = new StringBuilder();
        // Builds twenty rows with ids 1 to 20, more than the 1000-pixel-tall layout used by
        // atTheEnd can show at once, so the last row is reached only by scrolling.
        for (int i = 1; i <= 20; i++) {
            hotels.append(i > 1 ? "," : "").append("{\"hotel\":{\"hotel_id\":\"").append(i).append("\",\"name\":\"山居").append(i).append("号\"}}");
        }
        server.on("/api_v3/hotel/hotelList", "{\"list\":[" + hotels + "],\"current_page\":1,\"total_page\":2}");
        View root = open("山居1号");
        // Re-stubbed only after page 1 is shown, so the next hotelList request gets page 2, whose
        // hotel name was not on page 1.
        server.on("/api_v3/hotel/hotelList", "{\"list\":[{\"hotel\":{\"hotel_id\":\"21\",\"name\":\"云上温泉\"}}],\"current_page\":2,\"total_page\":2}");

        RecyclerView list = root.findViewById(R.id.lrv);
        atTheEnd(root, list);
        // Reports that scrolling has stopped at the end of the list; the test expects this to send
        // the page-2 request counted below.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);

        // 2 counts the request sent on opening plus the page-2 request.
        Answers.waitFor(() -> server.count("/api_v3/hotel/hotelList") == 2);
        String body = server.request("/api_v3/hotel/hotelList").getBody().readUtf8();
        assertTrue(body, body.contains("\"page\":2"));
        // Redoes the scroll and layout on each check, so the appended row is placed where shows()
        // can find it.
        Answers.waitFor(() -> atTheEnd(root, list) && Answers.shows(root, "云上温泉"));
    }

    @Test
    public void aChosenFilterIsSentWithTheNextSearch() {
        View root = open();
        root.findViewById(R.id.filter_more).performClick();
        // The filter panel's tags come from the tag_list stub registered in setUp.
        Answers.waitFor(() -> Answers.shows(root, "大床"));

        Answers.click(root, "大床");
        root.findViewById(R.id.confirm_button).performClick();

        // 2 counts the opening search plus the search sent when the filter is confirmed.
        Answers.waitFor(() -> server.count("/api_v3/hotel/hotelList") == 2);
        String body = server.request("/api_v3/hotel/hotelList").getBody().readUtf8();
        // The chosen bed tag's id b1 must appear in the body along with the room_select key.
        assertTrue(body, body.contains("room_select") && body.contains("b1"));
    }
}
