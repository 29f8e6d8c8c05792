/*
 * Drives three home-page list screens under Robolectric. Each test registers a canned JSON reply
 * for the screen's list endpoint and calls the screen's static start helper on the application. It
 * then builds the activity from the intent that start recorded and checks the title and first row.
 * The gold-prize test also reads the recorded request body to confirm that the award type was
 * sent.
 */
package com.fenronix.spring.busy.home.extra;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HomData;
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
public class ExtraListsTest {
    @Rule
    public final Answers answers = new Answers();

    /**
     * Must run right after a start helper, because it consumes the next intent the shadow
     * application recorded and builds the screen from it.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void showsTitleAndRow(Activity screen, String title, String row) {
        // The title is checked at once, but the row is awaited, because it appears only after the
        // list reply has been handled.
        assertEquals(title, ((TextView) screen.findViewById(R.id.title_name_view)).getText().toString());
        View root = screen.getWindow().getDecorView();
        Answers.waitFor(() -> Answers.shows(root, row));
    }

    @Test
    public void theBrandListShowsTheDayProducts() {
        answers.on("/api_v2/homepage/wednesdayList", "{\"list\":[{\"name\":\"汤山\",\"price\":\"99\",\"hotel_id\":\"h1\"}],\"total\":1}");
        BrandListActivity.start(RuntimeEnvironment.getApplication(), "周三温泉日");

        showsTitleAndRow(open(BrandListActivity.class), "周三温泉日", "汤山");
    }

    @Test
    public void theGoldPrizeListAsksForItsAward() {
        answers.on("/api_v2/homepage/goldAwardsList", "{\"list\":[{\"hotel_name\":\"颐尚温泉\",\"hotel_id\":\"h2\",\"comment\":{\"score\":\"4.8\",\"count\":120}}],\"total\":1}");
        HomData.Prizebean prize = new HomData.Prizebean();
        prize.setName("金汤奖");
        // Award type "3" is the value the request body check below looks for.
        prize.setAward_type("3");
        GoldPrizeListActivity.start(RuntimeEnvironment.getApplication(), prize);

        showsTitleAndRow(open(GoldPrizeListActivity.class), "金汤奖", "颐尚温泉");
        String body = answers.request("/api_v2/homepage/goldAwardsList").getBody().readUtf8();
        assertTrue(body, body.contains("\"award_type\":\"3\""));
    }

    @Test
    public void aGoldPrizeHotelWithoutCommentsStillShows() {
        // This entry has no comment object, so the screen must still list the hotel with no score
        // or count to show.
        answers.on("/api_v2/homepage/goldAwardsList", "{\"list\":[{\"hotel_name\":\"汤山温泉\",\"hotel_id\":\"h3\"}],\"total\":1}");
        HomData.Prizebean prize = new HomData.Prizebean();
        prize.setName("金汤奖");
        GoldPrizeListActivity.start(RuntimeEnvironment.getApplication(), prize);

        showsTitleAndRow(open(GoldPrizeListActivity.class), "金汤奖", "汤山温泉");
    }

    @Test
    public void theSpringSeasonListShowsTheFlashSales() {
        answers.on("/api_v3/sku/mallSkuList", "{\"list\":[{\"sku_id\":\"s1\",\"hotel_id\":\"h1\",\"sku_name\":\"汤泉双人票\",\"sold_price\":\"99\"}],\"current_page\":1,\"total_page\":1}");
        SpringSeasonListNoCityActivity.start(RuntimeEnvironment.getApplication(), "温泉季", "h1", "t1");

        // The assertion expects "抢购活动" as the title, not the "温泉季" passed to start, so this screen
        // sets its own title.
        showsTitleAndRow(open(SpringSeasonListNoCityActivity.class), "抢购活动", "汤泉双人票");
    }
}
