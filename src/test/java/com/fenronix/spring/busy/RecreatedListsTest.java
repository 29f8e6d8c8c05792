package com.fenronix.spring.busy;

import com.fenronix.spring.busy.home.Answers;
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
}
