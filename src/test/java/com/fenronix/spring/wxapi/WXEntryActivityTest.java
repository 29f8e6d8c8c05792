/*
 * Drives a WeChat login from the SDK's callback to the next screen under Robolectric. The Answers
 * rule stands in for the server's authorizeWechat reply. The login screen is opened first, and
 * WXEntryActivity is then fed the intent that the WeChat SDK's own send produces. After the reply
 * is handled, the still-open login screen must start the phone-binding screen. The static isShare
 * flag is cleared before each test, and the login screen is destroyed after it.
 */
package com.fenronix.spring.wxapi;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.login.BindPhoneActivity;
import com.fenronix.spring.busy.login.LoginByPhoneActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Rule
    public final Answers answers = new Answers();
    private ActivityController<LoginByPhoneActivity> login;

    @Before
    public void start() throws Exception {
        WXEntryActivity.isShare = false; // a share to WeChat that never came back leaves it set
    }

    @After
    public void stop() throws Exception {
        login.destroy();
    }

    /** The intent WeChat sends back to the app's entry screen after the user grants a login. */
    private static Intent weChatGrants(String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The entry screen checks this token key, as WXPayEntryActivityTest shows for pay answers:
        // an intent without it is ignored.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        // Robolectric records the activity start on the application instead of launching it, so
        // the next started activity is exactly the callback WeChat would deliver. Clearing the
        // record keeps it from being mistaken later for a start made by the app.
        MMessageActV2.send(app, args);
        Intent sent = shadowOf(app).getNextStartedActivity();
        shadowOf(app).clearNextStartedActivities();
        return sent;
    }

    @Test
    public void aGrantedWeChatLoginReachesTheLoginScreen() {
        // This reply sends the app down the phone-binding path, and its unionid is what must
        // arrive as the bind screen's data extra.
        answers.on("/api_v2/Login/authorizeWechat", "{\"code\":\"10200\",\"unionid\":\"union-1\"}");
        login = Robolectric.buildActivity(LoginByPhoneActivity.class).setup();

        Intent answer = weChatGrants("wx-code-1");
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // The entry screen only passes the result on and closes, and the login flow goes on in
        // LoginByPhoneActivity.
        assertTrue(entry.isFinishing());

        assertEquals("wx-code-1", answers.request("/api_v2/Login/authorizeWechat").getRequestUrl().queryParameter("code"));
        // an account with no phone yet goes on to bind one
        Answers.waitFor(() -> shadowOf(login.get()).peekNextStartedActivityForResult() != null);
        // The bind screen opens only after the reply is handled, which comes later than setup
        // returns, so the wait above must come first.
        Intent bind = shadowOf(login.get()).getNextStartedActivityForResult().intent;
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("union-1", bind.getStringExtra("data"));
    }
}
