/*
 * Tests the RequestUtils pipeline against a MockWebServer named by the api.host property, with
 * oauth_token t1 stored first. Recorder captures either the unwrapped data or the ApiException
 * that BaseObserver passes to showError. The tests cover three cases: common query parameters and
 * the token added to the body, error codes turned into ApiException, and code 10002 clearing the
 * login and opening the login screen.
 */
package com.fenronix.spring.network;

import android.content.Intent;

import com.fenronix.library.bean.ListData;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.api.bean.v3.GameItem;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.busy.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RequestUtilsTest {

    private final MockWebServer server = new MockWebServer();

    /**
     * Keeps the last value and the last error. ApiRetryTest reuses it.
     */
    static class Recorder<T> extends BaseObserver<T> {
        T value;
        ApiException error;

        @Override
        public void onNext(T t) {
            value = t;
        }

        @Override
        protected void showError(ApiException e) {
            error = e;
        }
    }

    @Before
    public void setUp() throws IOException {
        server.start();
        System.setProperty("api.host", server.url("/").toString());
        // The stored token is expected in every request body.
        SpUtils.putString("oauth_token", "t1");
    }

    @After
    public void tearDown() throws IOException {
        System.clearProperty("api.host");
        server.shutdown();
    }

    /**
     * Queues the answer, sends page 1, and waits until either field is set. A raw Recorder lets
     * one helper return any element type.
     */
    private <T> Recorder<T> request(String answer) {
        server.enqueue(new MockResponse().setBody(answer));
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", 1);
        Recorder recorder = new Recorder<>();
        RequestUtils.applyDataTransformer(RequestUtils.getPromotionService().getGameList(new JsonRequestBody(params)), null)
                .subscribe(recorder);
        Answers.waitFor(() -> recorder.value != null || recorder.error != null);
        return recorder;
    }

    @Test
    public void aRequestCarriesTheCommonParametersAndGivesTheEnvelopesData() throws Exception {
        Recorder<ListData<GameItem>> games = request("{\"code\":200,\"msg\":\"ok\",\"data\":{\"list\":[{\"marketing_name\":\"泡汤节\"}]}}");

        RecordedRequest sent = server.takeRequest();
        HttpUrl url = sent.getRequestUrl();
        assertEquals("/api_v3/MarketingGameActivity/list", url.encodedPath());
        // The os, site and version query parameters are added to the URL for every call, not taken
        // from the body.
        assertEquals("1", url.queryParameter("os"));
        assertEquals("0", url.queryParameter("site"));
        assertTrue(url.queryParameterNames().contains("version"));
        String body = sent.getBody().readUtf8();
        // The stored token and the caller's page parameter both end up in the same JSON body.
        assertTrue(body, body.contains("\"oauth_token\":\"t1\"") && body.contains("\"page\""));
        // Only the envelope's data object reaches onNext. Its marketing_name is read through
        // getName.
        assertEquals("泡汤节", games.value.getList().get(0).getName());
    }

    @Test
    public void anErrorEnvelopeBecomesAnApiExceptionWithItsMessage() throws Exception {
        Recorder<ListData<GameItem>> games = request("{\"code\":10001,\"msg\":\"活动已结束\"}");

        // The envelope's code and msg are carried into the exception unchanged.
        assertEquals(10001, games.error.getCode());
        assertEquals("活动已结束", games.error.getMsg());
    }

    @Test
    public void anExpiredSessionLogsOutAndOpensTheLogin() throws Exception {
        SpUtils.putBoolean("IS_LOGIN", true);
        // lastSplashTime is a static shared by all observers. It is zeroed before the request and
        // again at the end, so this test neither depends on nor leaks a value.
        BaseObserver.lastSplashTime = 0;
        Recorder<ListData<GameItem>> games = request("{\"code\":10002,\"msg\":\"登录已过期\"}");

        assertEquals(10002, games.error.getCode());
        assertFalse(SpUtils.getBoolean("IS_LOGIN"));
        // Logging out clears the login flag and stores the token as an empty string.
        assertEquals("", SpUtils.getString("oauth_token"));
        List<String> started = new ArrayList<>();
        // Every recorded start is drained, because more than one activity may be started. The test
        // only requires the login screen to be among them.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(LoginActivity.class.getName()));
        BaseObserver.lastSplashTime = 0;
    }
}
