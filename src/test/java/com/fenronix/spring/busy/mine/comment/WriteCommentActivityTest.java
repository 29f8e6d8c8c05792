/*
 * Drives the write-comment screen. start launches it through WriteCommentActivity.start so it gets
 * the real launch intent, and write fills the text field and taps submit. Tests cover the default
 * full score, local refusal of empty and short text without any request, a submit that closes the
 * screen, and a server refusal that keeps it open. They also cover photo picking, where photos are
 * uploaded before the comment and a failed upload stops the submit.
 */
package com.fenronix.spring.busy.mine.comment;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WriteCommentActivityTest {
    /**
     * The submit path is counted to prove whether a comment was sent at all.
     */
    static final String SUBMIT = "/api_v2/evaluate/submit";
    @Rule
    public final Answers server = new Answers();
    private WriteCommentActivity screen;

    @Before
    public void start() throws Exception {
        // A throwaway host captures the intent that start builds, so the screen receives the same
        // extras it would in the app.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WriteCommentActivity.start(host, new CommentParams("汤山温泉", "双人泡池", "o1", "1"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        screen = Robolectric.buildActivity(WriteCommentActivity.class, intent).setup().get();
    }

    private void write(String text) {
        ((EditText) screen.findViewById(R.id.evaluateEdit)).setText(text);
        screen.findViewById(R.id.commitView).performClick();
    }

    @Test
    public void showsTheOrderAndFullStars() {
        assertEquals("双人泡池", ((TextView) screen.findViewById(R.id.evaluateProductName)).getText().toString());
        // All stars start full, shown as 5.0.
        assertEquals("5.0", ((TextView) screen.findViewById(R.id.evaluateScore)).getText().toString());
    }

    @Test
    public void anEmptyOrShortCommentIsRefused() {
        write("");
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        write("很好");
        // Two characters is below the five-character minimum this toast asks for.
        assertEquals("至少输入5个字", ShadowToast.getTextOfLatestToast());
        // Pending main-thread work runs before the count, so a late submit would still be caught.
        ShadowLooper.idleMainLooper();
        assertEquals(0, server.count(SUBMIT));
    }

    @Test
    public void aCommentIsSentWithTheScoresAndTheScreenCloses() {
        server.on(SUBMIT, "{}");
        write("水温刚好，服务周到");

        String body = server.request(SUBMIT).getBody().readUtf8();
        // health_score 5 comes from the default full stars.
        assertTrue(body, body.contains("\"order_id\":\"o1\"") && body.contains("水温刚好") && body.contains("\"health_score\":5"));
        Answers.waitFor(screen::isFinishing);
        assertTrue(ShadowToast.showedToast("发布成功"));
    }

    @Test
    public void aServerErrorKeepsTheScreenOpen() {
        server.fail(SUBMIT, "订单已评价");
        write("水温刚好，服务周到");

        Answers.waitFor(() -> ShadowToast.showedToast("订单已评价"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aPickedPhotoIsUploadedBeforeTheCommentAndAFailedUploadSendsNone() throws Exception {
        server.on("/api_v2/upload/getToken", "{\"uptoken\":\"t\",\"domain\":\"https://img.example\"}");
        GridView photos = screen.findViewById(R.id.evaluateGv);
        // Clicking position 0 must launch the picker for a result with request code 11.
        photos.performItemClick(null, 0, 0); // the add cell
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(11, pick.requestCode);
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList("/gone/photo.jpg"));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // One picked photo plus the add cell gives two grid items.
        assertEquals(2, photos.getAdapter().getCount());

        write("水温刚好，服务周到");
        // Waiting for the token request shows the upload was attempted before any submit.
        server.request("/api_v2/upload/getToken");
        Thread.sleep(500); // the unreadable photo is refused by the uploader
        ShadowLooper.idleMainLooper();
        assertEquals(0, server.count(SUBMIT));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void twoPickedPhotosAreUploadedAndTheCommentCarriesTheirUrls() throws Exception {
        // uploads answers every upload with this URL, and the submit is stubbed as well.
        server.uploads("http://img.example/p.jpg").on(SUBMIT, "{}");
        String photo = Answers.picture(screen, "p.png");
        ((GridView) screen.findViewById(R.id.evaluateGv)).performItemClick(null, 0, 0); // the add cell
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(photo, photo))));

        write("水温刚好，服务周到");
        String body = server.request(SUBMIT).getBody().readUtf8();
        // Expects two requests on the root path, matching the two picked photos even though they
        // are the same file.
        assertEquals(2, server.count("/"));
        assertTrue(body, body.contains("http://img.example/p.jpg"));
    }
}
