/*
 * Opens the comment detail screen directly with a comment id in the data extra. It checks that the
 * screen requests that id and renders both the comment text and its hotel.
 */
package com.fenronix.spring.busy.mine.comment;

import android.content.Intent;

import com.fenronix.spring.busy.home.Answers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.fenronix.spring.busy.mine.Screens.waitShows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {
    @Rule
    public final Answers server = new Answers();

    /** Nothing in the app opens it; it is opened with the comment's id, as it reads it. */
    @Test
    public void theCommentAndItsHotelAreShown() {
        // One reply carries both blocks: evaluate_info for the comment and hotel_info for the
        // hotel card.
        server.on("/api_v2/evaluate//detail", "{\"evaluate_info\":{\"evaluate_id\":\"e1\",\"nick_name\":\"小李\",\"content\":\"水很舒服\"},"
                + "\"hotel_info\":{\"hotel_id\":\"h1\",\"name\":\"温泉酒店\",\"score\":\"4.8\",\"comment_number\":12,\"sale_price\":\"399\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class).putExtra("data", "e1");
        CommentDetailActivity screen = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        // The id passed in the data extra must reach the server as evaluate_id.
        assertTrue(server.request("/api_v2/evaluate//detail").getBody().readUtf8().contains("\"evaluate_id\":\"e1\""));
        waitShows(screen, "温泉酒店");
        waitShows(screen, "水很舒服");
    }
}
