/*
 * Tests phone login: requesting an SMS code, refusing bad input, storing tokens, returning to a
 * screen that asked for login, handling a refused login, and the WeChat option. Each test reaches
 * LoginByPhoneActivity through LoginActivity.start, which is checked to forward to it and finish.
 * The controller is kept so @After can destroy the screen. click() idles the main looper after
 * each tap, and logIn() is the shared sequence that ticks the checkbox, fills in phone and code,
 * and submits.
 */
package com.fenronix.spring.busy.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.util.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginByPhoneActivityTest {
    @Rule
    public final Answers answers = new Answers();
    /**
     * Kept so the screen can be destroyed after each test.
     */
    private ActivityController<LoginByPhoneActivity> controller;
    private LoginByPhoneActivity activity;

    @Before
    public void openFromLoginStart() throws Exception {
        LoginActivity.start(RuntimeEnvironment.getApplication());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity forward = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // LoginActivity starts the phone screen itself, so the forward intent is read from its own
        // shadow.
        Intent byPhone = shadowOf(forward).getNextStartedActivity();
        assertEquals(LoginByPhoneActivity.class.getName(), byPhone.getComponent().getClassName());
        // LoginActivity must be finishing once it has forwarded.
        assertTrue(forward.isFinishing());
        controller = Robolectric.buildActivity(LoginByPhoneActivity.class, byPhone).setup();
        activity = controller.get();
    }

    @After
    public void stop() throws Exception {
        controller.destroy();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeIsRequestedAndCountdownStarts() {
        // The send call is answered with a JSON null body.
        answers.on("/api_v2/Login/sendMessage", "null");
        type(R.id.et_by_phone_input_phone, "13800138000");
        click(R.id.tv_by_phone_get_code_view);

        assertTrue(answers.request("/api_v2/Login/sendMessage").getBody().readUtf8().contains("13800138000"));
        TextView getCode = activity.findViewById(R.id.tv_by_phone_get_code_view);
        // The code button's text ending in the seconds suffix shows that the countdown is running.
        Answers.waitFor(() -> getCode.getText().toString().endsWith("秒"));
        // A toast reading ok is expected after the code is sent.
        assertTrue(ShadowToast.showedToast("ok"));
    }

    @Test
    public void wrongPhoneOrEmptyCodeIsRefused() {
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        // A seven-digit number is refused, while the eleven-digit number used elsewhere passes.
        type(R.id.et_by_phone_input_phone, "1380013");
        type(R.id.et_by_phone_input_code, "123456");
        click(R.id.by_phone_code_login_view);
        assertTrue(ShadowToast.showedToast("请输入有效的手机号"));

        type(R.id.et_by_phone_input_phone, "13800138000");
        // With a valid phone, an empty code draws its own toast.
        type(R.id.et_by_phone_input_code, "");
        click(R.id.by_phone_code_login_view);
        assertTrue(ShadowToast.showedToast("请输入短信验证码"));
        // Neither refusal sends the login request.
        assertEquals(0, answers.count("/api_v2/Login/loginCheckPhone"));
    }

    @Test
    public void loginStoresTheToken() {
        answers.on("/api_v2/Login/loginCheckPhone", "{\"oauth_token\":\"tok-1\",\"oauth_token_secret\":\"sec-1\"}");
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        type(R.id.et_by_phone_input_phone, "13800138000");
        type(R.id.et_by_phone_input_code, "123456");
        click(R.id.by_phone_code_login_view);

        // Read straight after click(), which has already idled the looper; the body must carry the
        // typed code.
        assertTrue(answers.request("/api_v2/Login/loginCheckPhone").getBody().readUtf8().contains("\"verificationCode\":\"123456\""));
        Answers.waitFor(() -> SpUtils.getBoolean("IS_LOGIN", false));
        assertEquals("tok-1", SpUtils.getString("oauth_token"));
        // Both the token and its secret from the answer must be stored.
        assertEquals("sec-1", SpUtils.getString("oauth_token_secret"));
    }

    private void logIn() {
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        type(R.id.et_by_phone_input_phone, "13800138000");
        type(R.id.et_by_phone_input_code, "123456");
        click(R.id.by_phone_code_login_view);
    }

    @Test
    public void aLoginAskedForByAScreenGoesBackToIt() {
        answers.on("/api_v2/Login/loginCheckPhone", "{\"oauth_token\":\"tok-1\",\"oauth_token_secret\":\"sec-1\"}");
        // A one-element array lets the anonymous callback set a flag that the test can read.
        boolean[] back = new boolean[1];
        // requireLogin starts the login screen; the test expects onFinished to be called after a
        // successful login.
        LoginManager.instance.requireLogin(RuntimeEnvironment.getApplication(), new LoginManager.LoginCallback() {
            @Override
            public void onResult(boolean success) {
            }

            @Override
            public void onFinished() {
                back[0] = true;
            }
        });
        // the same start as the one above, which led to this screen
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Logs in on the phone screen that was opened in @Before.
        logIn();

        Answers.waitFor(() -> back[0]);
        assertTrue(activity.isFinishing());
        // The screen must finish with RESULT_OK as its result.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aRefusedLoginStoresNothing() {
        // fail() makes the login call answer with an error carrying this message.
        answers.fail("/api_v2/Login/loginCheckPhone", "验证码错误");
        logIn();

        // The return value is ignored; only that the login request was made matters here.
        answers.request("/api_v2/Login/loginCheckPhone");
        Answers.waitFor(() -> ShadowToast.showedToast("验证码错误"));
        assertFalse(SpUtils.getBoolean("IS_LOGIN", false));
        // After a refused login the screen stays open and the stored login flag stays false.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theWeChatLoginGoesToWeChatWhenItIsThere() {
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        // With no WeChat package installed, the tap must show the not-installed toast.
        click(R.id.we_chat_login_view);
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers a package named com.tencent.mm with the shadow package manager, so the next
        // tap finds WeChat present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        click(R.id.we_chat_login_view);
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent must target the WeChat package.
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
    }
}
