/*
 * Checks that three list-backed screens survive recreation. The messages screen and the local-life
 * screen must each request their list again with the same type or category. An open guest picker
 * on an order screen must close while the order content comes back. The open and dialog helpers
 * come from RecreatedFragmentsTest.
 */
package com.fenronix.spring.busy;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.life.LocalProductListActivity;
import com.fenronix.spring.busy.mine.card.CardScreens;
import com.fenronix.spring.busy.mine.message.MessageActivity;
import com.fenronix.spring.busy.order.confirm.room.ConfirmRoomOrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.fenronix.spring.busy.RecreatedFragmentsTest.dialog;
import static com.fenronix.spring.busy.RecreatedFragmentsTest.open;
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
        // Built without extras. The message list request is expected to carry type 2.
        ActivityController<MessageActivity> messages = Robolectric.buildActivity(MessageActivity.class).setup();
        CardScreens.row(messages.get().getWindow().getDecorView(), "订单已确认");

        messages.recreate();
        CardScreens.row(messages.get().getWindow().getDecorView(), "订单已确认");
        // Two fetches, one for each activity instance.
        assertEquals(2, answers.count("/api_v3/message/getList"));
        assertTrue(answers.request("/api_v3/message/getList").getBody().readUtf8().contains("\"type\":2"));
    }

    @Test
    public void theLocalLifeTabStillAsksForItsCategory() {
        // One category, c1, is served with an empty product list, and c1 is the id the recreated
        // screen must send.
        answers.on("/api_v2/Lives/livesCategory", "[{\"classify_id\":\"c1\",\"classify_name\":\"温泉美食\"}]")
                .on("/api_v2/Lives/liveslist", "{\"list\":[],\"banner_img\":\"\",\"current_page\":1,\"total_page\":1,\"totalCount\":0}");
        ActivityController<LocalProductListActivity> life = Robolectric.buildActivity(LocalProductListActivity.class).setup();
        // Waits for the first list request before recreating, so the count of 2 below means one
        // request per instance.
        Answers.waitFor(() -> answers.count("/api_v2/Lives/liveslist") == 1);

        life.recreate();
        // The category name on the new screen shows the category tab came back.
        Answers.waitFor(() -> answers.count("/api_v2/Lives/liveslist") == 2 && Answers.shows(life.get().getWindow().getDecorView(), "温泉美食"));
        String body = answers.request("/api_v2/Lives/liveslist").getBody().readUtf8();
        // The inspected list request must name c1, the category served above.
        assertTrue(body, body.contains("\"classify_id\":\"c1\""));
    }

    @Test
    public void anOpenGuestPickerClosesAsItsCallbackIsGone() {
        // The preview fills the order screen, and the contact list gives the guest picker one row.
        answers.on("/api_v3/Order/preview", "{\"hotel\":{\"hotel_id\":\"h1\",\"name\":\"云上温泉酒店\"},"
                + "\"product\":{\"product_id\":\"r1\",\"name\":\"豪华大床房\",\"tags\":[\"含早\"],\"show_unit\":\"1间\"},\"other\":{\"tips\":\"入住需登记\",\"service_provider\":\"本服务由酒店提供\"},"
                + "\"option\":{\"quantity\":1,\"resident\":[]},\"rule\":[\"不可加床\"],\"bill\":{\"product_name\":\"豪华大床房\",\"payment_amount\":\"299\"}}")
                .on("/api_v2/contact/index", "{\"list\":[{\"contact_id\":\"u1\",\"name\":\"李四\"}],\"current_page\":1,\"total_page\":1}");
        ActivityController<ConfirmRoomOrderActivity> order = open(ConfirmRoomOrderActivity.class, host -> ConfirmRoomOrderActivity.launch(host, "r1"));
        Answers.waitFor(() -> Answers.shows(order.get().getWindow().getDecorView(), "豪华大床房"));
        // Tapping the guest selector opens a dialog tagged "guest", which must list the one
        // contact.
        CardScreens.tap(order.get().findViewById(R.id.iVSelectGuest));
        CardScreens.row(dialog(order.get(), "guest"), "李四");

        order.recreate();
        // After recreation, no fragment is left under "guest" and the order content shows again.
        Answers.waitFor(() -> order.get().getSupportFragmentManager().findFragmentByTag("guest") == null
                && Answers.shows(order.get().getWindow().getDecorView(), "豪华大床房"));
    }
}
