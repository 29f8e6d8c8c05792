/*
 * Checks that picking a tag in the map screen's filter drawer triggers a second place-count
 * request carrying that tag. Setup queues replies for the count endpoint and the tag list. The
 * test waits for the first count load, opens the drawer, and lays out the filter list so its rows
 * exist. It then taps one filter, confirms, and inspects the next request.
 */
package com.fenronix.spring.busy.home.map;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapListActivityTest {
    @Rule
    public final Answers answers = new Answers();

    @Before
    public void start() throws Exception {
        answers.on("/api_v2/hotel/getCount", "{\"list\":[{\"name\":\"江苏\",\"count\":\"3\",\"level\":1,\"latitude\":32.0,\"longitude\":118.8}],\"zoom\":{\"start\":4,\"city\":6,\"hotel\":10}}")
                .on("/api_v2/tag/map", "[{\"tag_name\":\"类型\",\"tag_list\":[{\"name\":\"室内\",\"tag_id\":\"t1\"},{\"name\":\"露天\",\"tag_id\":\"t2\"}]}]");
    }

    @Test
    public void aPickedFilterReloadsThePlaces() {
        MapListActivity map = Robolectric.buildActivity(MapListActivity.class).setup().get();
        // Waiting for the first load here makes the later count of two a reliable sign of a
        // reload, not of the first load.
        Answers.waitFor(() -> answers.count("/api_v2/hotel/getCount") == 1);

        map.findViewById(R.id.drawerToggleView).performClick();
        ViewGroup panel = map.findViewById(R.id.filterMoreRoot);
        Answers.waitFor(() -> Answers.shows(panel, "露天"));
        RecyclerView filters = panel.findViewById(R.id.recyclerView);
        // The filter list has no size under Robolectric until it is measured and laid out, and
        // without that findViewByPosition would find no row view.
        filters.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        filters.layout(0, 0, 800, 2000);
        // The body check below shows that position 1 maps to tag t1.
        filters.getLayoutManager().findViewByPosition(1).performClick();
        panel.findViewById(R.id.btn_confirm).performClick();

        Answers.waitFor(() -> answers.count("/api_v2/hotel/getCount") == 2);
        String body = answers.request("/api_v2/hotel/getCount").getBody().readUtf8();
        assertTrue(body, body.contains("\"tag\":\"t1\""));
    }
}
