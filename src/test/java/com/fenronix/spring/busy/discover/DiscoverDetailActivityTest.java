/*
 * Checks that DiscoverDetailActivity, launched with an article id, posts that id as find_id to
 * "/api_v2/find/FindDetails" and shows the returned title and source.
 */
package com.fenronix.spring.busy.discover;

import android.content.Intent;
import android.widget.TextView;

import com.fenronix.spring.R;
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
public class DiscoverDetailActivityTest {
    @Rule
    public final Answers answers = new Answers();

    @Test
    public void showsTheArticleAskedFor() {
        // The content field holds HTML; only the title and source are asserted.
        answers.on("/api_v2/find/FindDetails", "{\"find_id\":\"f7\",\"title\":\"冬日泡汤指南\",\"source\":\"温泉君\",\"content\":\"<p>正文</p>\"}");
        // launch records the start Intent on the application, and the test rebuilds the activity
        // from it.
        DiscoverDetailActivity.launch(RuntimeEnvironment.getApplication(), "f7");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DiscoverDetailActivity detail = Robolectric.buildActivity(DiscoverDetailActivity.class, intent).setup().get();

        String body = answers.request("/api_v2/find/FindDetails").getBody().readUtf8();
        // The id goes out as a JSON string field, "find_id":"f7".
        assertTrue(body, body.contains("\"find_id\":\"f7\""));
        TextView title = detail.findViewById(R.id.tv_title);
        // The detail answer is applied asynchronously; the title stays empty until it arrives.
        Answers.waitFor(() -> title.getText().length() > 0);
        assertEquals("冬日泡汤指南", title.getText().toString());
        assertEquals("温泉君", ((TextView) detail.findViewById(R.id.tv_source)).getText().toString());
    }
}
