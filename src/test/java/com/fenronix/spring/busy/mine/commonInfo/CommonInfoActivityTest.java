/*
 * Covers the common-info screen and its contact editor. The contacts tab lists contacts from the
 * server, and its add button targets AddContactActivity. Started with no extras, the editor stores
 * a new contact and finishes with RESULT_OK; with id, name and phone extras it edits, so save goes
 * to update and delete goes to destroy. Two more tests check the tab title colours against white
 * and that the invoice tab lists titles from its own endpoint.
 */
package com.fenronix.spring.busy.mine.commonInfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.mine.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonInfoActivityTest {
    @Rule
    public final Answers server = new Answers();

    @Test
    public void contactsAreListedAndTheAddButtonOpensTheEditor() {
        server.on("/api_v2/contact/index", "{\"list\":[{\"contact_id\":\"c1\",\"name\":\"张三\",\"phone\":\"13800000000\"}],\"total\":1}");
        CommonInfoActivity screen = Robolectric.buildActivity(CommonInfoActivity.class).setup().get();
        // The contact list lives in a fragment that is only attached after setup, so the test
        // waits for it before reading its view.
        Answers.waitFor(() -> screen.getSupportFragmentManager().getFragments().size() > 0);
        Fragment contacts = screen.getSupportFragmentManager().getFragments().get(0);

        Answers.waitFor(() -> {
            TextView name = contacts.getView().findViewById(R.id.contact_name);
            return name != null && "张三".equals(name.getText().toString());
        });
        contacts.getView().findViewById(R.id.tv_add_person).performClick();
        assertEquals(AddContactActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds the editor directly from an intent; its extras decide whether it creates or edits.
     */
    private AddContactActivity editor(Intent intent) {
        return Robolectric.buildActivity(AddContactActivity.class, intent).setup().get();
    }

    @Test
    public void aNewContactIsSavedAndTheEditorCloses() {
        server.on("/api_v2/contact/store", "{}");
        AddContactActivity screen = editor(new Intent());
        ((EditText) screen.findViewById(R.id.name)).setText("李四");
        ((EditText) screen.findViewById(R.id.phone)).setText("13900000000");
        screen.findViewById(R.id.tv_save).performClick();

        String body = server.request("/api_v2/contact/store").getBody().readUtf8();
        assertTrue(body, body.contains("李四") && body.contains("13900000000"));
        Answers.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aRefusedContactKeepsTheEditorOpen() throws Exception {
        // With an id extra, save goes to update, which is set to refuse the contact with a
        // message.
        server.fail("/api_v2/contact/update", "手机号格式错误");
        Intent intent = new Intent().putExtra("id", "c1").putExtra("name", "张三").putExtra("phone", "123");
        AddContactActivity screen = editor(intent);
        screen.findViewById(R.id.tv_save).performClick();

        assertTrue(server.request("/api_v2/contact/update").getBody().readUtf8().contains("\"contact_id\":\"c1\""));
        Thread.sleep(500); // the refusal arrives
        // Runs the callbacks the refusal posted before asserting the editor stayed open.
        ShadowLooper.idleMainLooper();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anEditedContactCanBeDeleted() {
        server.on("/api_v2/contact/destroy", "{}");
        AddContactActivity screen = editor(new Intent().putExtra("id", "c1").putExtra("name", "张三").putExtra("phone", "13800000000"));
        // The id extra makes the delete control act on contact c1.
        Screens.click(screen.findViewById(R.id.del));

        assertTrue(server.request("/api_v2/contact/destroy").getBody().readUtf8().contains("\"contact_id\":\"c1\""));
        Answers.waitFor(screen::isFinishing);
    }

    @Test
    public void theTabLabelsAreReadableOnTheWhiteScreen() {
        CommonInfoActivity screen = Robolectric.buildActivity(CommonInfoActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tab_layout)).getChildAt(0);
        TextView selected = tabs.getChildAt(0).findViewById(R.id.tv_tab_title);
        TextView other = tabs.getChildAt(1).findViewById(R.id.tv_tab_title);
        assertEquals("出行人", selected.getText().toString());
        assertEquals("发票抬头", other.getText().toString());
        // The unselected colour is forced opaque by OR-ing in full alpha, so a partly transparent
        // white still counts as white. For example, 0x80FFFFFF becomes 0xFFFFFFFF and fails the
        // check.
        assertTrue(selected.getCurrentTextColor() != Color.WHITE && (other.getCurrentTextColor() | 0xFF000000) != Color.WHITE);
        // Selected and unselected labels must differ in colour so the selection can be seen.
        assertTrue(selected.getCurrentTextColor() != other.getCurrentTextColor());
    }

    @Test
    public void theInvoiceTitlesAreListedInTheirTab() {
        server.on("/api_v2/invoice/index", "[{\"title_id\":\"t1\",\"title\":\"泉城温泉有限公司\",\"show_category\":\"企业\"}]");
        CommonInfoActivity screen = Robolectric.buildActivity(CommonInfoActivity.class).setup().get();
        // The invoice titles are only expected once the second tab is chosen.
        Answers.click(screen.findViewById(R.id.tab_layout), "发票抬头");
        Screens.waitShows(screen, "泉城温泉有限公司");
    }
}
