/*
 * Covers the forum list and its comment form against canned answers. The first test launches
 * ForumActivity through its launcher with type "1" and topic f1, waits for the one post, checks
 * the header and count texts, and follows the comment entry to WriteForumActivity, which is
 * started for a result. The second test builds the write screen directly and walks its input
 * checks: empty text and then one character are refused with toasts, and six characters are posted
 * with the topic, content and type before the screen finishes.
 */
package com.fenronix.spring.busy.prize.forum;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForumActivityTest {
    @Rule
    public final Answers answers = new Answers();

    @Test
    public void theForumListsThePostsAndOpensTheCommentForm() {
        answers.on("/api_v3/forum/getForumList", "{\"top_info\":{\"share_img\":\"\",\"banner_img\":[],\"tab_name\":[\"温泉论坛\"]},"
                + "\"list\":[{\"img\":[],\"id\":\"p1\",\"user_id\":\"u1\",\"content\":\"泡汤真舒服\",\"create_at\":\"2026-10-01\",\"nick_name\":\"小汤\",\"photo\":\"\"}],"
                + "\"current_page\":1,\"total_page\":1,\"totalCount\":1}");
        // The launcher's third argument is what the test later expects as the tag_id extra on the
        // write screen's intent.
        ForumActivity.ForumLauncher.launch(RuntimeEnvironment.getApplication(), "1", "f1");
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View screen = forum.getWindow().getDecorView();

        Answers.waitFor(() -> Answers.shows(screen, "泡汤真舒服"));
        // 共1条评论 matches the totalCount of 1 in the answer, and 温泉论坛 comes from top_info.tab_name.
        assertTrue(Answers.shows(screen, "小汤") && Answers.shows(screen, "共1条评论") && Answers.shows(screen, "温泉论坛"));

        SystemClock.sleep(300); // QMUI's onClick takes one click in 200 ms
        forum.findViewById(R.id.whiteCommentRootView).performClick();
        // The write screen is opened for a result, so its intent is read from the activity's
        // shadow, not from the application's started activities.
        Intent next = shadowOf(forum).getNextStartedActivityForResult().intent;
        assertEquals(WriteForumActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("f1", next.getStringExtra("tag_id"));
    }

    @Test
    public void aCommentShorterThanFiveIsRefusedAndALongerOneIsSent() {
        answers.on("/api_v3/forum/release", "{\"code\":200,\"message\":\"发布成功\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteForumActivity.class)
                .putExtra("data", "金汤论坛").putExtra("type", "1").putExtra("tag_id", "f1");
        WriteForumActivity write = Robolectric.buildActivity(WriteForumActivity.class, intent).setup().get();
        EditText edit = write.findViewById(R.id.evaluate_edit);

        write.findViewById(R.id.commit_view).performClick();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        edit.setText("好");
        write.findViewById(R.id.commit_view).performClick();
        // One character is below the minimum of five, and the screen must stay open, as checked
        // next.
        assertEquals("至少输入5个字", ShadowToast.getTextOfLatestToast());
        assertFalse(write.isFinishing());

        // 泡汤真舒服啊 is six characters, one over the minimum, so it passes both checks.
        edit.setText("泡汤真舒服啊");
        write.findViewById(R.id.commit_view).performClick();
        String body = answers.request("/api_v3/forum/release").getBody().readUtf8();
        assertTrue(body, body.contains("\"topic_id\":\"f1\"") && body.contains("\"content\":\"泡汤真舒服啊\"") && body.contains("\"type\":\"1\""));
        // Finishing the screen is the sign that the release answer with code 200 was handled.
        Answers.waitFor(write::isFinishing);
    }
}
