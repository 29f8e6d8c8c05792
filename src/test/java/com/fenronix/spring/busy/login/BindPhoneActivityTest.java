/*
 * Tests binding a phone to an account known by a union id. Before each test a bare
 * FragmentActivity starts BindPhoneActivity for a result, and the screen is built from the intent
 * recorded on that caller. submit() fills in the phone and code, clicks submit and drains the main
 * looper. @After blanks the stored token so a token saved by one test does not carry into the
 * next.
 */
package com.fenronix.spring.busy.login;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;

import org.junit.After;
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
public class BindPhoneActivityTest {
    @Rule
    public final Answers answers = new Answers();
    private BindPhoneActivity activity;

    @Before
    public void openForAWeChatAccount() throws Exception {
        FragmentActivity login = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BindPhoneActivity.start(login, "union-1");
        // start launches for a result from the caller, so the intent is read from the caller's
        // for-result record.
        activity = Robolectric.buildActivity(BindPhoneActivity.class, shadowOf(login).getNextStartedActivityForResult().intent).setup().get();
    }

    @After
    public void stop() throws Exception {
        SpUtils.putString("oauth_token", "");
    }

    private void submit(String phone, String code) {
        ((TextView) activity.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) activity.findViewById(R.id.et_qr_code)).setText(code);
        activity.findViewById(R.id.btn_submit).performClick();
        // Idles the main looper so work posted by the click runs before the assertions.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void bindingThePhoneLogsIn() {
        answers.on("/api_v2/Login/loginCheckPhone", "{\"oauth_token\":\"tok-2\",\"oauth_token_secret\":\"sec-2\"}");
        submit("13800138000", "654321");

        String body = answers.request("/api_v2/Login/loginCheckPhone").getBody().readUtf8();
        // Both the union id given to start and the entered code must appear in the body.
        assertTrue(body, body.contains("\"unionid\":\"union-1\"") && body.contains("\"verificationCode\":\"654321\""));
        Answers.waitFor(() -> SpUtils.getBoolean("IS_LOGIN", false));
        assertEquals("tok-2", SpUtils.getString("oauth_token"));
    }

    @Test
    public void aCodeOfOtherThanSixCharactersIsRefused() {
        // A four-character code is refused on the device: a toast is shown and no login request is
        // counted.
        submit("13800138000", "1234");
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, answers.count("/api_v2/Login/loginCheckPhone"));
    }
}
