/*
 * Robolectric tests of the distributor application form. fill() enters name, phone and SMS code,
 * sets the agreement box and taps submit, and each test then checks either the request sent to
 * APPLY or the toast raised instead. A fresh activity is built before every test, and the Answers
 * rule both records requests and returns stubbed replies.
 */
package com.fenronix.spring.busy.mine.extra;

import android.app.Activity;
import android.widget.CheckedTextView;
import android.widget.EditText;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyDistributorActivityTest {
    /**
     * APPLY is the path the form posts to; the tests stub it, read its body and count calls to it.
     */
    static final String APPLY = "/api_v2/retail/insertRetailUser";
    @Rule
    public final Answers server = new Answers();
    private ApplyDistributorActivity screen;

    @Before
    public void start() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist when
        // fill() looks them up.
        screen = Robolectric.buildActivity(ApplyDistributorActivity.class).setup().get();
    }

    /**
     * Sets the agreement state directly instead of tapping it, then clicks commit once, so each
     * call is one submission.
     */
    private void fill(String name, String phone, String code, boolean agreed) {
        ((EditText) screen.findViewById(R.id.et_input_name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_input_phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.et_input_code)).setText(code);
        ((CheckedTextView) screen.findViewById(R.id.tvIKnow)).setChecked(agreed);
        ShadowLooper.idleMainLooper(); // lets ButterKnife take the next click
        screen.findViewById(R.id.btnCommit).performClick();
    }

    @Test
    public void anApplicationIsSentAndTheScreenCloses() {
        server.on(APPLY, "{\"message\":\"申请成功\"}");
        fill("王五", "13800000000", "1234", true);

        String body = server.request(APPLY).getBody().readUtf8();
        assertTrue(body, body.contains("王五") && body.contains("13800000000") && body.contains("1234"));
        // The screen finishes only after the reply, so the test waits for isFinishing and then
        // expects RESULT_OK.
        Answers.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void missingOrWrongFieldsAreRefusedInOrder() {
        fill("", "13800000000", "1234", true);
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        fill("王五", "1380000", "1234", true);
        assertEquals("请输入有效的手机号", ShadowToast.getTextOfLatestToast());
        fill("王五", "13800000000", "", true);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        fill("王五", "13800000000", "1234", false);
        // The agreement case asserts no toast; idling lets any queued request go out before the
        // count must still be 0.
        ShadowLooper.idleMainLooper();
        assertEquals(0, server.count(APPLY));
    }

    @Test
    public void theCodeIsSentToAValidPhoneOnlyAndTheButtonThenWaits() {
        server.on("/api_v2/Login/sendMessage", "{}");
        EditText phone = screen.findViewById(R.id.et_input_phone);
        phone.setText("1380000");
        screen.findViewById(R.id.tv_get_code_view).performClick();
        // The short number is refused with the same toast the form uses.
        assertEquals("请输入有效的手机号", ShadowToast.getTextOfLatestToast());

        phone.setText("13800000000");
        ShadowLooper.idleMainLooper(); // lets ButterKnife take the next click
        screen.findViewById(R.id.tv_get_code_view).performClick();
        assertTrue(server.request("/api_v2/Login/sendMessage").getBody().readUtf8().contains("\"phone\":\"13800000000\""));
        // After a send, both the code button and the phone field end up disabled, which the test
        // waits for.
        Answers.waitFor(() -> !screen.findViewById(R.id.tv_get_code_view).isEnabled() && !phone.isEnabled());
        // Exactly one send proves that the refused short number never reached the server.
        assertEquals(1, server.count("/api_v2/Login/sendMessage"));
    }
}
