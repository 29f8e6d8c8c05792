/*
 * Finds a free port and points api.host at it while nothing listens there. A request made through
 * RequestUtils then ends with an error and no value. A second request is made, and a server is
 * started on that port shortly afterwards, so the retry succeeds and the server logs exactly one
 * request.
 */
package com.fenronix.spring.network;

import com.fenronix.library.bean.ListData;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.spring.api.bean.v3.GameItem;
import com.fenronix.spring.busy.home.Answers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A request whose connection is refused is tried once more, after a pause, before it fails. */
@RunWith(RobolectricTestRunner.class)
public class ApiRetryTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("api.host");
        server.shutdown();
    }

    /**
     * Subscribes a fresh Recorder to a game-list request with an empty body. Each call is a
     * separate request.
     */
    private static RequestUtilsTest.Recorder<ListData<GameItem>> request() {
        RequestUtilsTest.Recorder<ListData<GameItem>> recorder = new RequestUtilsTest.Recorder<>();
        RequestUtils.applyDataTransformer(RequestUtils.getPromotionService().getGameList(new JsonRequestBody(new HashMap<>())), null)
                .subscribe(recorder);
        return recorder;
    }

    @Test
    public void aRefusedConnectionIsRetriedOnceThenFails() throws Exception {
        int port;
        // Binding port 0 lets the system choose a free port. Closing the socket at once leaves
        // nothing listening there, so connections are refused.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("api.host", "http://127.0.0.1:" + port + "/");
        RequestUtilsTest.Recorder<ListData<GameItem>> refused = request();
        Answers.waitFor(() -> refused.error != null);
        // Both tries were refused, so no value arrived.
        assertNull(refused.value);

        // the server comes up between the first try and the retry 300 ms later
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"list\":[{\"marketing_name\":\"泡汤节\"}]}}"));
        RequestUtilsTest.Recorder<ListData<GameItem>> retried = request();
        // Waiting 100 ms lets the first try hit the closed port. The server still comes up well
        // before the retry.
        Thread.sleep(100);
        server.start(port);
        Answers.waitFor(() -> retried.value != null || retried.error != null);
        assertEquals("泡汤节", retried.value.getList().get(0).getName());
        // One request logged means only the retry reached the server.
        assertEquals(1, server.getRequestCount());
    }
}
