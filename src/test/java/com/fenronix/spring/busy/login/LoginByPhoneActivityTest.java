package com.fenronix.spring.busy.login;

import android.content.Intent;
import android.widget.TextView;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginByPhoneActivityTest {
    private final MockWebServer server = new MockWebServer();
    private LoginByPhoneActivity activity;

    @Before
    public void openFromLoginStart() throws Exception {
        server.start();
        System.setProperty("api.host", server.url("/").toString());
        LoginActivity.start(RuntimeEnvironment.getApplication());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity forward = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        Intent byPhone = shadowOf(forward).getNextStartedActivity();
        activity = Robolectric.buildActivity(LoginByPhoneActivity.class, byPhone).setup().get();
    }

    @After
    public void stop() throws Exception {
        System.clearProperty("api.host");
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeIsRequestedAndCountdownStarts() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"success\":true,\"msg\":\"验证码已发送\"}"));
        type(R.id.et_by_phone_input_phone, "13800138000");
        activity.findViewById(R.id.tv_by_phone_get_code_view).performClick();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api_v2/Login/sendMessage", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("13800138000"));
        TextView getCode = activity.findViewById(R.id.tv_by_phone_get_code_view);
        waitFor(() -> getCode.getText().toString().endsWith("秒"));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPhoneOrEmptyCodeIsRefused() {
        ((android.widget.CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        type(R.id.et_by_phone_input_phone, "1380013");
        type(R.id.et_by_phone_input_code, "123456");
        activity.findViewById(R.id.by_phone_code_login_view).performClick();
        assertEquals("请输入有效的手机号", ShadowToast.getTextOfLatestToast());

        type(R.id.et_by_phone_input_phone, "13800138000");
        type(R.id.et_by_phone_input_code, "");
        activity.findViewById(R.id.by_phone_code_login_view).performClick();
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void loginStoresTheToken() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":"
                + "{\"oauth_token\":\"tok-1\",\"oauth_token_secret\":\"sec-1\"}}"));
        ((android.widget.CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        type(R.id.et_by_phone_input_phone, "13800138000");
        type(R.id.et_by_phone_input_code, "123456");
        activity.findViewById(R.id.by_phone_code_login_view).performClick();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api_v2/Login/loginCheckPhone", request.getPath());
        waitFor(() -> SpUtils.getBoolean("IS_LOGIN", false));
        assertEquals("tok-1", SpUtils.getString("oauth_token"));
        assertEquals("sec-1", SpUtils.getString("oauth_token_secret"));
    }
}
