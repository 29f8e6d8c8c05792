/*
 * Robolectric checks that the message screen lists one stubbed message in its first fragment and
 * that tapping it reports that message as read. The test waits for the fragment to be attached,
 * then lays out its RecyclerView until the row titled with the stubbed title exists. It checks the
 * list request's type before clicking the row and reading the read request's body.
 */
package com.fenronix.spring.busy.mine.message;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @Rule
    public final Answers server = new Answers();

    @Test
    public void messagesAreListedAndATapMarksOneRead() {
        // One unread message of type 2 with id m1. The read request must name m1 once the row is
        // tapped.
        server.on("/api_v3/message/getList", "{\"list\":[{\"id\":\"m1\",\"title\":\"订单已确认\",\"content\":\"请按时入住\",\"is_read\":\"0\",\"type\":2}],"
                + "\"total\":1,\"system_count\":1,\"user_count\":0}")
                .on("/api_v2/message/read", "{}");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The fragments are added after setup and may not be there yet, so the test polls before
        // taking the first one.
        Answers.waitFor(() -> !screen.getSupportFragmentManager().getFragments().isEmpty());
        // The first attached fragment is the one expected to hold the listed message.
        Fragment system = screen.getSupportFragmentManager().getFragments().get(0);

        View[] row = new View[1];
        // The row is searched for after each forced measure and layout until the stubbed title
        // shows in tv_msg_title.
        Answers.waitFor(() -> {
            RecyclerView list = system.getView().findViewById(R.id.lrv);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.tv_msg_title);
                if (title != null && "订单已确认".equals(title.getText().toString())) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        // The list request for this page must have asked for type 2.
        assertTrue(server.request("/api_v3/message/getList").getBody().readUtf8().contains("\"type\":2"));
        row[0].performClick();
        String read = server.request("/api_v2/message/read").getBody().readUtf8();
        assertTrue(read, read.contains("\"id\":\"m1\""));
    }
}
