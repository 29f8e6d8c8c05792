/*
 * Robolectric tests of the gold member's certificate screen and of scoring an order. Scoring is
 * opened with the order id o1 in the "data" extra; the screen loads gold_evaluate with that id,
 * shows the hotel, the awards and a question tree, and posts the answers to gold_evaluate_sub.
 * OPEN is the shared reply, and tests derive variants of it with String.replace. started returns
 * the launched screen, and waitShows waits for a text to appear on it.
 */
package com.fenronix.spring.busy.mine.extra;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.mine.extra.gold.GoldCertificateActivity;
import com.fenronix.spring.busy.mine.extra.score.ScoreActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import static com.fenronix.spring.busy.home.Answers.keyboard;
import static com.fenronix.spring.busy.mine.Screens.started;
import static com.fenronix.spring.busy.mine.Screens.waitShows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gold member's certificate and the scoring of an order (the gold evaluation). */
@RunWith(RobolectricTestRunner.class)
public class GoldScoreTest {
    @Rule
    public final Answers server = new Answers();

    /** No award in use yet: the questions are open and the awards offered are the chosen ones. */
    private static final String OPEN = "{\"name\":\"王五\",\"hotel_name\":\"温泉酒店\",\"use_awards\":[],"
            + "\"awards\":[{\"id\":\"p1\",\"content\":\"金奖\"}],\"question\":[{\"id\":\"g1\",\"title\":\"服务\","
            + "\"content\":\"\",\"type\":1,\"son\":[{\"id\":\"q1\",\"title\":\"前台热情\",\"content\":\"\",\"type\":1,\"son\":[]}]}]}";

    /** Opens the scoring of order o1 as an order's detail opens it. */
    private static ScoreActivity openScoring() {
        // The extra key "data" carries the order id that the screen later sends as order_id.
        BaseActivity.startActivityClearTask(RuntimeEnvironment.getApplication(), new Intent().putExtra("data", "o1"), ScoreActivity.class);
        return started(ScoreActivity.class);
    }

    @Test
    public void theCertificateShowsTheMembersNameAndText() {
        // Name and text are passed as arguments, so no server reply is needed.
        GoldCertificateActivity.start(RuntimeEnvironment.getApplication(), "王五", "金牌体验官");
        GoldCertificateActivity screen = started(GoldCertificateActivity.class);
        waitShows(screen, "王五");
        waitShows(screen, "金牌体验官");
    }

    @Test
    public void scoringShowsTheOrdersQuestions() {
        // Here the award is already in use (choice true) and q1 already has content "5", unlike
        // OPEN.
        server.on("/api_v2/evaluate/gold_evaluate", "{\"name\":\"王五\",\"hotel_name\":\"温泉酒店\",\"awards\":[],"
                + "\"use_awards\":[{\"id\":\"p1\",\"content\":\"金奖\",\"choice\":true}],\"question\":[{\"id\":\"g1\",\"title\":\"服务\","
                + "\"content\":\"\",\"type\":1,\"son\":[{\"id\":\"q1\",\"title\":\"前台热情\",\"content\":\"5\",\"type\":1,\"son\":[]}]}]}");
        ScoreActivity screen = openScoring();
        // order_id o1 in the load request comes from the extra set by openScoring.
        assertTrue(server.request("/api_v2/evaluate/gold_evaluate").getBody().readUtf8().contains("\"order_id\":\"o1\""));
        waitShows(screen, "温泉酒店");
        waitShows(screen, "金奖");
        waitShows(screen, "前台热情");
    }

    @Test
    public void answeringAndSendingTheScoreSendsTheAnswers() {
        server.on("/api_v2/evaluate/gold_evaluate", OPEN);
        // The submit reply is the literal JSON null.
        server.on("/api_v2/evaluate/gold_evaluate_sub", "null");
        ScoreActivity screen = openScoring();
        View root = screen.getWindow().getDecorView();
        // 0/1题 counts answered questions over all questions: one child, q1, under group g1.
        waitShows(screen, "0/1题");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past QMUI's click throttle
        Answers.click(root, "很满意");
        waitShows(screen, "1/1题");
        Answers.click(root, "提交");
        String sent = server.request("/api_v2/evaluate/gold_evaluate_sub").getBody().readUtf8();
        // awards_ids is p1, the one award offered in OPEN's awards list.
        assertTrue(sent, sent.contains("\"order_id\":\"o1\"") && sent.contains("\"awards_ids\":\"p1\""));
        // The answers travel as a JSON string nested inside the body, hence the escaped quotes;
        // picking 很满意 sends content "3" for q1 of type 1.
        assertTrue(sent, sent.contains("\\\"id\\\":\\\"q1\\\",\\\"type\\\":1,\\\"content\\\":\\\"3\\\""));
        // sent: the answers kept on the phone are dropped
        Answers.waitFor(() -> "".equals(SpUtils.getString("gold_issue_answer")));
    }

    @Test
    public void theFirstQuestionLiesBelowTheTabsInsideTheWindow() {
        server.on("/api_v2/evaluate/gold_evaluate", OPEN);
        ScoreActivity screen = openScoring();
        View root = screen.getWindow().getDecorView(), tabs = screen.findViewById(R.id.slidingTabLayout);
        Answers.waitFor(() -> Answers.shows(root, "很满意"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a frame lays the window out
        ArrayList<View> found = new ArrayList<>();
        // Searching only inside the view pager keeps matches elsewhere in the window out;
        // found.get(0) is the first option.
        screen.findViewById(R.id.viewPager).findViewsWithText(found, "很满意", View.FIND_VIEWS_WITH_TEXT);
        View first = found.get(0);
        int[] at = new int[2], tab = new int[2];
        first.getLocationInWindow(at);
        tabs.getLocationInWindow(tab);
        // at[1] is the option's top in window coordinates; the message prints both sides when the
        // check fails.
        assertTrue(at[1] + " < " + (tab[1] + tabs.getHeight()), at[1] >= tab[1] + tabs.getHeight());
        assertTrue(at[1] + first.getHeight() <= root.getHeight());
    }

    @Test
    public void aTextAnswerKeepsItsFocusWhileTheKeyboardIsOpen() {
        // Changing type 1 to 2 on the childless question q1 makes it show the et_answer text
        // field.
        server.on("/api_v2/evaluate/gold_evaluate", OPEN.replace("\"type\":1,\"son\":[]", "\"type\":2,\"son\":[]"));
        ScoreActivity screen = openScoring();
        Answers.waitFor(() -> Answers.shows(screen.getWindow().getDecorView(), "前台热情"));
        EditText answer = screen.findViewById(R.id.et_answer);
        answer.requestFocus();
        shadowOf(screen).setCurrentFocus(answer); // Robolectric's getCurrentFocus() answers only what it is told

        // keyboard(screen, true) reports the keyboard as open and focus must stay; once it reports
        // closed, the field must lose focus.
        keyboard(screen, true);
        assertTrue(answer.hasFocus());
        keyboard(screen, false);
        assertFalse(answer.hasFocus());
    }
}
