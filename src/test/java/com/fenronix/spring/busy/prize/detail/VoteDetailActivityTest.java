/*
 * Drives the vote detail screen against canned server answers registered on an Answers rule. The
 * screen is started with contestant c1 and classify k1 in its intent, and the tests check that
 * those ids reach the request bodies and that the answer's fields appear on screen. One test
 * follows a click on the voters block into VoteListActivity and its own request. The other sets
 * the login flag, votes, expects the detail to be fetched again, and then swaps the voting answer
 * for an error code to see the daily-limit dialog.
 */
package com.fenronix.spring.busy.prize.detail;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.prize.vote.list.VoteListActivity;
import com.fenronix.spring.widget.dialog.HotelTipDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoteDetailActivityTest {
    /**
     * Detail answer shared by both tests; its name 汤山温泉 is what each test waits for before
     * clicking, and its introduce text 百年老汤 is checked as well.
     */
    static final String DETAIL = "{\"detail\":{\"id\":\"c1\",\"name\":\"汤山温泉\",\"type\":\"1\",\"session\":\"第九届\",\"img\":[],\"tag_name\":\"最佳温泉\",\"introduce\":\"百年老汤\","
            + "\"details\":\"\",\"history_tag\":[],\"hotel_id\":\"\",\"share_img\":\"\",\"vote_num\":\"321\",\"limit_tips\":\"每日一票\"},"
            + "\"vote_user\":{\"participate_num\":\"1\",\"list\":[{\"user_id\":\"u1\",\"nick_name\":\"小汤\",\"photo\":\"\",\"vote_num\":\"3\"}]},\"hotel_info\":null}";
    /**
     * One-page voter list answer; its vote_num 3 is what the voter screen is expected to render as
     * 3次.
     */
    static final String VOTERS = "{\"list\":[{\"user_id\":\"u1\",\"nick_name\":\"小汤\",\"photo\":\"\",\"vote_num\":\"3\"}],\"current_page\":1,\"total_page\":1,\"totalCount\":1}";
    @Rule
    public final Answers answers = new Answers();

    @Test
    public void showsTheContestantAndOpensItsVoters() {
        answers.on("/api_v3/vote/detail", DETAIL).on("/api_v3/vote/userVoteList", VOTERS);
        // The extras "data" and "tag_id" are expected to turn into contestant_id and classify_id
        // in the detail request body, as the assertion below checks.
        Intent intent = new Intent().putExtra("data", "c1").putExtra("tag_id", "k1");
        VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class, intent).setup().get();
        View screen = detail.getWindow().getDecorView();

        String body = answers.request("/api_v3/vote/detail").getBody().readUtf8();
        assertTrue(body, body.contains("\"contestant_id\":\"c1\"") && body.contains("\"classify_id\":\"k1\""));
        Answers.waitFor(() -> Answers.shows(screen, "汤山温泉"));
        assertTrue(Answers.shows(screen, "百年老汤"));

        SystemClock.sleep(300); // QMUI's onClick takes one click in 200 ms
        detail.findViewById(R.id.votePeopleFlowLayout).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VoteListActivity.class.getName(), next.getComponent().getClassName());
        // Building VoteListActivity from the captured intent is what makes the voters request that
        // the test reads next.
        View voters = Robolectric.buildActivity(VoteListActivity.class, next).setup().get().getWindow().getDecorView();
        String asked = answers.request("/api_v3/vote/userVoteList").getBody().readUtf8();
        assertTrue(asked, asked.contains("\"contestant_id\":\"c1\""));
        Answers.waitFor(() -> Answers.shows(voters, "3次"));
    }

    @Test
    public void aVoteIsSentAndReloadsTheDetailAndTheDailyLimitIsShown() {
        // The vote click is expected to reach the server here, so the logged-in flag is set in
        // shared preferences first.
        SpUtils.putBoolean("IS_LOGIN", true);
        answers.on("/api_v3/vote/detail", DETAIL).on("/api_v3/vote/voting", "{\"code\":200,\"message\":\"ok\"}");
        VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class, new Intent().putExtra("data", "c1").putExtra("tag_id", "k1")).setup().get();
        Answers.waitFor(() -> Answers.shows(detail.getWindow().getDecorView(), "汤山温泉"));

        SystemClock.sleep(300); // QMUI's onClick takes one click in 200 ms
        detail.findViewById(R.id.voteView).performClick();
        String body = answers.request("/api_v3/vote/voting").getBody().readUtf8();
        assertTrue(body, body.contains("\"contestant_id\":\"c1\"") && body.contains("\"classify_id\":\"k1\""));
        // A count of 2 means the first load plus one reload after the successful vote.
        Answers.waitFor(() -> answers.count("/api_v3/vote/detail") == 2);

        // The second vote is answered with code 15002 and a limit message, and the test expects a
        // HotelTipDialog with its own 亲！明天再投吧！！ text rather than the server's message.
        answers.on("/api_v3/vote/voting", "{\"code\":15002,\"message\":\"每日限投一次\"}");
        SystemClock.sleep(300);
        detail.findViewById(R.id.voteView).performClick();
        Answers.waitFor(() -> ShadowDialog.getLatestDialog() instanceof HotelTipDialog
                && Answers.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "亲！明天再投吧！！"));
        // Closing the dialog here leaves no dialog window open when the test ends.
        ShadowDialog.getLatestDialog().dismiss();
    }
}
