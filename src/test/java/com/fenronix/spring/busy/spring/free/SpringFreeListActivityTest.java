/*
 * Opens the free-spring list for the city 南京 against an answer holding one spring. It checks that
 * the request body carries the city and waits until that spring's name shows in the window.
 */
package com.fenronix.spring.busy.spring.free;

import android.content.Intent;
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
public class SpringFreeListActivityTest {
    @Rule
    public final Answers answers = new Answers();

    @Test
    public void listsTheFreeSpringsOfTheCity() {
        answers.on("/api_v2/home/freeSpring", "{\"list\":[{\"name\":\"汤山温泉\",\"hotel_id\":\"h1\",\"city\":\"南京\",\"is_free\":\"1\"}],\"total\":1}");
        // launch only records an intent, and the activity is built from it on the next two lines.
        SpringFreeListActivity.launch(RuntimeEnvironment.getApplication(), "南京", false);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SpringFreeListActivity list = Robolectric.buildActivity(SpringFreeListActivity.class, intent).setup().get();

        String body = answers.request("/api_v2/home/freeSpring").getBody().readUtf8();
        // The city given to launch must reach the request body.
        assertTrue(body, body.contains("南京"));
        View root = list.getWindow().getDecorView();
        // The list fills asynchronously, so the test polls for the spring's name.
        Answers.waitFor(() -> Answers.shows(root, "汤山温泉"));
    }
}
