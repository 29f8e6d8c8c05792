/*
 * Checks the list of stores for one goods item. The branch stub returns a single store, and the
 * screen is launched through AdapterStoreListActivity.start for goods g1. The test then checks
 * that the request names g1 and that the store's name, address and distance are all drawn.
 */
package com.fenronix.spring.busy.life.store.other;

import android.view.View;

import com.fenronix.spring.busy.home.Answers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdapterStoreListActivityTest {
    @Rule
    public final Answers answers = new Answers();

    @Test
    public void listsTheStoresThatTakeTheGoods() {
        answers.on("/api_v2/Lives/branch", "[{\"hotel_id\":\"h1\",\"hotel_name\":\"汤山店\",\"score\":\"4.8\",\"address\":\"汤山路1号\",\"distance_name\":\"1.2km\"}]");
        AdapterStoreListActivity.start(RuntimeEnvironment.getApplication(), "g1");
        View screen = Robolectric.buildActivity(AdapterStoreListActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();

        // Read before the wait, so the branch request for g1 must have been sent while the screen
        // was set up.
        assertTrue(answers.request("/api_v2/Lives/branch").getBody().readUtf8().contains("\"product_id\":\"g1\""));
        Answers.waitFor(() -> Answers.shows(screen, "汤山店"));
        assertTrue(Answers.shows(screen, "汤山路1号") && Answers.shows(screen, "1.2km"));
    }
}
