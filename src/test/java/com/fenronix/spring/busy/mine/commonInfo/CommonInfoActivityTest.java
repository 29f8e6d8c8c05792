package com.fenronix.spring.busy.mine.commonInfo;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.mine.MineServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonInfoActivityTest {
    private final MineServer server = new MineServer();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    @Test
    public void contactsAreListedAndTheAddButtonOpensTheEditor() {
        server.on("/api_v2/contact/index", "{\"list\":[{\"contact_id\":\"c1\",\"name\":\"张三\",\"phone\":\"13800000000\"}],\"total\":1}");
        CommonInfoActivity screen = Robolectric.buildActivity(CommonInfoActivity.class).setup().get();
        MineServer.waitFor(() -> screen.getSupportFragmentManager().getFragments().size() > 0);
        Fragment contacts = screen.getSupportFragmentManager().getFragments().get(0);

        MineServer.waitFor(() -> {
            TextView name = contacts.getView().findViewById(R.id.contact_name);
            return name != null && "张三".equals(name.getText().toString());
        });
        contacts.getView().findViewById(R.id.tv_add_person).performClick();
        assertEquals(AddContactActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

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

        String body = server.body("/api_v2/contact/store");
        assertTrue(body, body.contains("李四") && body.contains("13900000000"));
        MineServer.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aRefusedContactKeepsTheEditorOpen() {
        server.fail("/api_v2/contact/update", "手机号格式错误");
        Intent intent = new Intent().putExtra("id", "c1").putExtra("name", "张三").putExtra("phone", "123");
        AddContactActivity screen = editor(intent);
        screen.findViewById(R.id.tv_save).performClick();

        MineServer.waitFor(() -> "手机号格式错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
