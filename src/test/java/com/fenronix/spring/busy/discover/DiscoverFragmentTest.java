/*
 * Hosts DiscoverFragment in a bare AppCompatActivity and serves it one category list and one
 * article page. The test waits for the tabs, checks that the article request names the first
 * category and waits for the article row. Clicking that row should start DiscoverDetailActivity
 * with the article's id in "data".
 */
package com.fenronix.spring.busy.discover;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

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

/** The discover page, which nothing hosts yet: a tab per category and the articles of the first. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {
    @Rule
    public final Answers answers = new Answers();

    @Test
    public void listsTheArticlesOfACategoryAndOpensOne() {
        // The path "geCtategory" is spelled as the app requests it; the answer has to use the same
        // path to match.
        answers.on("/api_v2/find/geCtategory", "[{\"category_id\":\"c1\",\"title\":\"攻略\"},{\"category_id\":\"c2\",\"title\":\"视频\"}]")
                .on("/api_v2/find/index", "{\"list\":[{\"find_id\":\"f7\",\"title\":\"冬日泡汤指南\",\"type\":\"1\",\"source\":\"温泉君\"}],\"total\":1}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DiscoverFragment discover = new DiscoverFragment();
        // commitNow attaches the fragment synchronously, so getView is not null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, discover).commitNow();
        View root = discover.getView();

        // "视频" is the second tab, so seeing it means the whole category list has been applied.
        Answers.waitFor(() -> Answers.shows(root, "视频"));
        String body = answers.request("/api_v2/find/index").getBody().readUtf8();
        // The articles are requested for c1, the first category, before any tab is touched.
        assertTrue(body, body.contains("\"category_id\":\"c1\""));
        Answers.waitFor(() -> Answers.shows(root, "冬日泡汤指南"));
        // The row text itself may not take clicks; Answers.click climbs to the nearest parent that
        // does.
        Answers.click(root, "冬日泡汤指南");
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DiscoverDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("f7", detail.getStringExtra("data"));
    }
}
