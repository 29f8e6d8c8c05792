/*
 * Robolectric tests for CityActivity, the city picker, run against a province and city list served
 * on the Answers rule. open hosts an empty Fragment in a bare AppCompatActivity, lets
 * CityActivity.start launch from it, and builds CityActivity from the intent that follows; the
 * activity comes back through a one-element array because the method itself returns the list. The
 * test object is registered on the default EventBus around each test, so onCity records the
 * CityBean that a pick posts. Picks are checked through SpUtils keys, the recorded event and
 * whether the activity is finishing.
 */
package com.fenronix.spring.busy.home.city;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.fenronix.spring.busy.home.Answers.keyboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {
    /**
     * Two sites: 江苏's list starts with an initial-only entry N, which becomes a header row,
     * followed by 南京; 福建 holds 福州. Unfiltered, the list shows four rows: location, the site group,
     * header N and 南京.
     */
    private static final String SITES = "[{\"site\":\"s1\",\"site_name\":\"江苏\",\"list\":["
            + "{\"initial\":\"N\",\"name\":\"N\"},{\"name\":\"南京\",\"site\":\"s1\"}]},"
            + "{\"site\":\"s2\",\"site_name\":\"福建\",\"list\":[{\"name\":\"福州\",\"site\":\"s2\"}]}]";
    @Rule
    public final Answers answers = new Answers();
    /**
     * Last city posted on the bus; it stays null until a pick happens.
     */
    private CityBean picked;

    @Subscribe
    public void onCity(CityBean city) {
        picked = city;
    }

    @Before
    public void start() throws Exception {
        // Registering in a @Before and unregistering in an @After keeps each test instance from
        // receiving events meant for later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(this);
    }

    private RecyclerView open(CityActivity[] out) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment home = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(home, "home").commitNow();
        // start takes the fragment, so the intent is read back from the host activity's shadow.
        CityActivity.start(home);
        Intent intent = shadowOf(host).getNextStartedActivity();
        out[0] = Robolectric.buildActivity(CityActivity.class, intent).setup().get();
        RecyclerView rlv = out[0].findViewById(R.id.rlv);
        return rlv;
    }

    private View row(RecyclerView rlv, int count, int position) {
        // Waits for exactly count items, so a list that is still loading or filtering does not
        // pass early.
        Answers.waitFor(() -> rlv.getAdapter() != null && rlv.getAdapter().getItemCount() == count);
        rlv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rlv.layout(0, 0, 1080, 4000);
        return rlv.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void pickingACityStoresItAndTellsTheHome() {
        answers.on("/api_v2/Cities/provinceCityList", SITES);
        CityActivity[] city = new CityActivity[1];
        RecyclerView rlv = open(city);

        // location, site group, header N, 南京
        row(rlv, 4, 3).performClick();

        // Picking a city stores its name as both city and city_label and takes the site from the
        // city entry.
        assertEquals("南京", SpUtils.getString("city"));
        assertEquals("南京", SpUtils.getString("city_label"));
        assertEquals("s1", SpUtils.getString("site"));
        assertEquals("南京", picked.getName());
        assertTrue(city[0].isFinishing());
    }

    @Test
    public void pickingASiteStoresTheWholeSite() {
        answers.on("/api_v2/Cities/provinceCityList", SITES);
        CityActivity[] city = new CityActivity[1];
        RecyclerView rlv = open(city);

        // The site is clicked by its text inside the site group row at position 1.
        Answers.click(row(rlv, 4, 1), "福建");

        assertEquals("s2", SpUtils.getString("site"));
        assertEquals("福建", SpUtils.getString("site_name"));
        // Picking a whole site clears city to an empty string and shows the site name as the
        // label.
        assertEquals("", SpUtils.getString("city"));
        assertEquals("福建", SpUtils.getString("city_label"));
        assertTrue(picked.isSite());
        assertTrue(city[0].isFinishing());
    }

    @Test
    public void searchingListsTheMatchingCities() {
        answers.on("/api_v2/Cities/provinceCityList", SITES);
        CityActivity[] city = new CityActivity[1];
        RecyclerView rlv = open(city);
        row(rlv, 4, 0);

        ((android.widget.EditText) city[0].findViewById(R.id.search_view)).setText("福");

        // The search is sent as the city query parameter of the newest request; waiting for it
        // ensures the filtered list comes from that request.
        Answers.waitFor(() -> "福".equals(answers.requests.get(answers.requests.size() - 1).getRequestUrl().queryParameter("city")));
        // each site with cities, then its cities: 江苏, N, 南京, 福建, 福州
        row(rlv, 5, 4).performClick();
        assertEquals("福州", SpUtils.getString("city"));
    }

    @Test
    public void aFailedLoadLeavesAnEmptyList() {
        answers.fail("/api_v2/Cities/provinceCityList", "busy");
        CityActivity[] city = new CityActivity[1];
        RecyclerView rlv = open(city);

        // The recorded request is taken first, so the failing call has been made before the
        // adapter is checked.
        answers.request("/api_v2/Cities/provinceCityList");
        Answers.waitFor(() -> rlv.getAdapter() != null);
        // A failed load still sets an adapter, but with no items.
        assertEquals(0, rlv.getAdapter().getItemCount());
    }

    @Test
    public void theSearchFieldKeepsItsFocusWhileTheKeyboardIsOpen() {
        answers.on("/api_v2/Cities/provinceCityList", SITES);
        CityActivity[] city = new CityActivity[1];
        open(city);
        View search = city[0].findViewById(R.id.search_view);
        search.requestFocus();

        // The keyboard helper opens and then closes the keyboard on the activity; the search field
        // keeps focus only while it is open.
        keyboard(city[0], true);
        assertTrue(search.hasFocus());
        keyboard(city[0], false);
        assertFalse(search.hasFocus());
    }
}
