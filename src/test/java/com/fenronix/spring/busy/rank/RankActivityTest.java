/*
 * Starts RankActivity through its start helper and checks that the page id reaches the ranking
 * request and that a list entry and a tab title from the answer appear. A second test expects
 * set-up to throw when the page id is null.
 */
package com.fenronix.spring.busy.rank;

import android.content.Intent;
import android.view.View;

import com.fenronix.spring.busy.home.Answers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {
    @Rule
    public final Answers answers = new Answers();

    /**
     * Returns the intent that start produced, read back from the application's started activities.
     */
    private Intent started(String pageId) {
        RankActivity.start(RuntimeEnvironment.getApplication(), pageId);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTheRankingOfTheAskedPage() {
        answers.on("/api_v2/home/top", "{\"list\":[{\"name\":\"汤山温泉\",\"hotel_id\":\"h1\",\"address\":\"南京\"}],\"total\":1,"
                + "\"bangdan_type\":[{\"page_id\":\"p1\",\"title\":\"温泉榜\"},{\"page_id\":\"p2\",\"title\":\"酒店榜\"}]}");
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, started("p1")).setup().get();

        String body = answers.request("/api_v2/home/top").getBody().readUtf8();
        assertTrue(body, body.contains("\"page_id\":\"p1\""));
        View root = rank.getWindow().getDecorView();
        // 酒店榜 is the second bangdan_type entry, so the wait also needs the tab for the page not
        // asked for to be shown.
        Answers.waitFor(() -> Answers.shows(root, "汤山温泉") && Answers.shows(root, "酒店榜"));
    }

    @Test
    public void aPageIsRequired() {
        Intent intent = started(null);
        // Any RuntimeException thrown while the activity is being set up satisfies the test.
        assertThrows(RuntimeException.class, () -> Robolectric.buildActivity(RankActivity.class, intent).setup());
    }
}
