/*
 * Checks the hotel comment list. start stubs one page for hotel h1 and opens the screen through
 * its start helper. firstRow forces layout of the RecyclerView until the row with the stubbed
 * content is bound. Tests then check the user name, that a like sends the comment's evaluate_id,
 * and that switching tabs sends the tab's category, including after a page whose reply has no
 * hotel_info.
 */
package com.fenronix.spring.busy.mine.comment.list;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {
    static final String LIST = "/api_v2/Hotel/evaluateList";
    /**
     * hotel_info carries the per-tab counts; the last test uses a reply without it to check the
     * tabs still work.
     */
    static final String COMMENTS = "{\"list\":[{\"evaluate_id\":\"e1\",\"nick_name\":\"小李\",\"avg_score\":\"4.5\","
            + "\"content\":\"水很舒服\",\"is_fabulous\":\"0\",\"fabulous_number\":0}],\"total\":1,"
            + "\"hotel_info\":{\"hotel_id\":\"h1\",\"comment_number\":\"1\",\"file_evalute_count\":\"0\",\"poor_evalute_count\":\"0\"}}";
    @Rule
    public final Answers server = new Answers();
    private CommentListActivity screen;

    @Before
    public void start() throws Exception {
        server.on(LIST, COMMENTS);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommentListActivity.start(host, "h1");
        Intent intent = shadowOf(host).getNextStartedActivity();
        screen = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
    }

    /**
     * On each poll, the list is measured at 1080 wide and up to 4000 tall and laid out, so its
     * adapter binds rows. The one-slot array lets the lambda hand the matching row back.
     */
    private View firstRow() {
        RecyclerView list = screen.findViewById(R.id.lrv);
        View[] row = new View[1];
        Answers.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView content = list.getChildAt(i).findViewById(R.id.textContent);
                if (content != null && "水很舒服".equals(content.getText().toString())) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    @Test
    public void theHotelsCommentsAreListed() {
        View row = firstRow();
        assertEquals("小李", ((TextView) row.findViewById(R.id.tvUserName)).getText().toString());
        assertTrue(server.request(LIST).getBody().readUtf8().contains("h1"));
    }

    @Test
    public void aLikeIsSentAndConfirmed() {
        SpUtils.putBoolean("IS_LOGIN", true);
        server.on("/api_v2/evaluate/praise", "{\"is_praise\":\"1\"}");
        firstRow().findViewById(R.id.ivLike).performClick();

        assertTrue(server.request("/api_v2/evaluate/praise").getBody().readUtf8().contains("\"evaluate_id\":\"e1\""));
        Answers.waitFor(() -> ShadowToast.showedToast("点赞成功"));
    }

    @Test
    public void aTabAsksForItsCategory() {
        firstRow();
        // Requests made while loading are dropped, so the next LIST request read is the one the
        // tab triggers. The clear is synchronized on the list itself because recording may add to
        // it from another thread.
        synchronized (server.requests) {
            server.requests.clear();
        }
        Answers.click(screen.findViewById(R.id.commentTabLayout), "差评");
        String body = server.request(LIST).getBody().readUtf8();
        assertTrue(body, body.contains("\"category\":\"poor_score\""));
    }

    @Test
    public void aPageWithoutHotelInfoKeepsTheTabsWorking() {
        firstRow();
        // The reply for the next tab has no hotel_info, and switching tabs after it must still
        // send poor_score.
        server.on(LIST, "{\"list\":[{\"evaluate_id\":\"e2\",\"nick_name\":\"小王\",\"avg_score\":\"5\",\"content\":\"很干净\","
                + "\"is_fabulous\":\"0\",\"fabulous_number\":0}],\"total\":1}");
        Answers.click(screen.findViewById(R.id.commentTabLayout), "有图");
        RecyclerView list = screen.findViewById(R.id.lrv);
        Answers.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
            return Answers.shows(list, "很干净");
        });
        synchronized (server.requests) {
            server.requests.clear();
        }
        Answers.click(screen.findViewById(R.id.commentTabLayout), "差评");
        String body = server.request(LIST).getBody().readUtf8();
        assertTrue(body, body.contains("\"category\":\"poor_score\""));
    }
}
