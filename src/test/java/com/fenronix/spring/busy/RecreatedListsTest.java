package com.fenronix.spring.busy;

import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.life.LocalProductListActivity;
import com.fenronix.spring.busy.mine.card.CardScreens;
import com.fenronix.spring.busy.mine.message.MessageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** List screens recreated, as on rotation, with their pages and dialogs attached: each comes back with its data. */
@RunWith(RobolectricTestRunner.class)
public class RecreatedListsTest {
    @Rule
    public final Answers answers = new Answers().loggedIn();

    @Test
    public void theSystemMessagesTabStillAsksForSystemMessages() {
        answers.on("/api_v3/message/getList", "{\"list\":[{\"id\":\"m1\",\"title\":\"订单已确认\",\"is_read\":\"0\",\"type\":2}],\"total\":1}");
        ActivityController<MessageActivity> messages = Robolectric.buildActivity(MessageActivity.class).setup();
        CardScreens.row(messages.get().getWindow().getDecorView(), "订单已确认");

        messages.recreate();
        CardScreens.row(messages.get().getWindow().getDecorView(), "订单已确认");
        assertEquals(2, answers.count("/api_v3/message/getList"));
        assertTrue(answers.request("/api_v3/message/getList").getBody().readUtf8().contains("\"type\":2"));
    }

    @Test
    public void theLocalLifeTabStillAsksForItsCategory() {
        answers.on("/api_v2/Lives/livesCategory", "[{\"classify_id\":\"c1\",\"classify_name\":\"温泉美食\"}]")
                .on("/api_v2/Lives/liveslist", "{\"list\":[],\"banner_img\":\"\",\"current_page\":1,\"total_page\":1,\"totalCount\":0}");
        ActivityController<LocalProductListActivity> life = Robolectric.buildActivity(LocalProductListActivity.class).setup();
        Answers.waitFor(() -> answers.count("/api_v2/Lives/liveslist") == 1);

        life.recreate();
        Answers.waitFor(() -> answers.count("/api_v2/Lives/liveslist") == 2 && Answers.shows(life.get().getWindow().getDecorView(), "温泉美食"));
        String body = answers.request("/api_v2/Lives/liveslist").getBody().readUtf8();
        assertTrue(body, body.contains("\"classify_id\":\"c1\""));
    }
}
