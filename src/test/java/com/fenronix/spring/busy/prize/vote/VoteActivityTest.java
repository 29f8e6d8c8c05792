/*
 * Drives the vote board against canned answers for its type list, contestant list and rule images.
 * The first test waits for the first type to show, checks that its classify_id went into the
 * contestant request, opens VoteRankRuleActivity from the rule entry, and waits until a WebView
 * under the rule screen's rootView has loaded HTML holding the rule image address. The second logs
 * in, votes from the board's button and checks that the vote carries both the type id and the
 * contestant id.
 */
package com.fenronix.spring.busy.prize.vote;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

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
public class VoteActivityTest {
    @Rule
    public final Answers answers = new Answers();

    @Test
    public void theBoardListsTheFirstTypeAndOpensItsRules() {
        // One type k1 with no children, whose id the board is expected to use when it asks for
        // contestants.
        answers.on("/api_v3/vote/getBannerClassList", "{\"banner\":[],\"list\":[{\"classify_id\":\"k1\",\"p_id\":\"p1\",\"name\":\"最佳温泉\",\"icon_unselected\":\"\",\"icon_selected\":\"\",\"child\":null}]}")
                .on("/api_v3/vote/getClassDataList", "{\"list\":[{\"id\":\"c1\",\"name\":\"汤山温泉\",\"type\":\"1\",\"session\":\"\",\"logo\":\"\",\"img\":[],\"classify_img\":[],"
                        + "\"history_tag\":[],\"hotel_id\":\"h1\",\"share_img\":\"\",\"tag_name\":\"\",\"vote_num\":\"321\"}],\"current_page\":1,\"total_page\":1,\"totalCount\":1}")
                .on("/api_v3/GoldIndex/criteria", "[\"https://img.example/rule.png\"]");
        VoteActivity board = Robolectric.buildActivity(VoteActivity.class, new Intent()).setup().get();
        View screen = board.getWindow().getDecorView();

        Answers.waitFor(() -> Answers.shows(screen, "最佳温泉"));
        String body = answers.request("/api_v3/vote/getClassDataList").getBody().readUtf8();
        assertTrue(body, body.contains("\"classify_id\":\"k1\""));
        Answers.waitFor(() -> Answers.shows(screen, "汤山温泉"));

        SystemClock.sleep(300); // QMUI's onClick takes one click in 200 ms
        board.findViewById(R.id.voteRuleEnterView).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VoteRankRuleActivity.class.getName(), next.getComponent().getClassName());
        VoteRankRuleActivity rules = Robolectric.buildActivity(VoteRankRuleActivity.class, next).setup().get();
        // The returned request is discarded; only the fact that the criteria path was asked for
        // matters here.
        answers.request("/api_v3/GoldIndex/criteria");
        Answers.waitFor(() -> {
            ViewGroup root = rules.findViewById(R.id.rootView);
            // The rule screen's rootView may have no child yet, so the lookup is skipped until one
            // exists and the wait goes on.
            WebView web = root.getChildCount() > 0 ? find(root) : null;
            // getLastLoadDataWithBaseURL is null until HTML has been loaded, so it is tested
            // before its data is read.
            return web != null && shadowOf(web).getLastLoadDataWithBaseURL() != null && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("https://img.example/rule.png");
        });
    }

    @Test
    public void aVoteGoesWithTheTypeTheBoardLists() {
        // The vote below is expected to reach the server, so a user is logged in first.
        Answers.logIn();
        answers.on("/api_v3/vote/getBannerClassList", "{\"banner\":[],\"list\":[{\"classify_id\":\"k1\",\"p_id\":\"p1\",\"name\":\"最佳温泉\",\"icon_unselected\":\"\",\"icon_selected\":\"\",\"child\":null}]}")
                .on("/api_v3/vote/getClassDataList", "{\"list\":[{\"id\":\"c1\",\"name\":\"汤山温泉\",\"type\":\"1\",\"img\":[],\"classify_img\":[],\"history_tag\":[],"
                        + "\"hotel_id\":\"h1\",\"vote_num\":\"321\"}],\"current_page\":1,\"total_page\":1,\"totalCount\":1}")
                .on("/api_v3/vote/voting", "{\"code\":200}");
        VoteActivity board = Robolectric.buildActivity(VoteActivity.class, new Intent()).setup().get();
        Answers.waitFor(() -> Answers.shows(board.getWindow().getDecorView(), "汤山温泉"));

        board.findViewById(R.id.vote_button).performClick();
        String body = answers.request("/api_v3/vote/voting").getBody().readUtf8();
        assertTrue(body, body.contains("\"classify_id\":\"k1\"") && body.contains("\"contestant_id\":\"c1\""));
    }

    /**
     * Depth-first search of the view tree: it returns the view itself if it is a WebView,
     * otherwise the first WebView found among its children in order, or null when there is none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
