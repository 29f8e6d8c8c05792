package com.fenronix.spring.busy.mine;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertTrue;

/**
 * The server of the mine part's tests: each path answers the data it was given in the success
 * envelope, an error envelope when the test said so, and code 404 otherwise; requests are kept.
 */
public class MineServer extends Dispatcher {
    private final MockWebServer server = new MockWebServer();
    private final List<RecordedRequest> requests = new ArrayList<>();
    private final Map<String, String> bodies = new HashMap<>();

    public MineServer start() throws Exception {
        server.setDispatcher(this);
        server.start();
        System.setProperty("api.host", server.url("/").toString());
        return this;
    }

    public void stop() throws Exception {
        System.clearProperty("api.host");
        server.shutdown();
    }

    public MineServer on(String path, String data) {
        bodies.put(path, "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}");
        return this;
    }

    public MineServer fail(String path, String msg) {
        bodies.put(path, "{\"code\":500,\"msg\":\"" + msg + "\"}");
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        synchronized (requests) {
            requests.add(request);
        }
        String body = bodies.get(request.getRequestUrl().encodedPath());
        return new MockResponse().setBody(body != null ? body : "{\"code\":404,\"msg\":\"no answer\"}");
    }

    /** The body of the request made to path, waiting for it. */
    public String body(String path) {
        String[] found = new String[1];
        waitFor(() -> {
            synchronized (requests) {
                for (RecordedRequest r : requests) {
                    if (r.getRequestUrl().encodedPath().equals(path)) found[0] = r.getBody().clone().readUtf8();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    public boolean asked(String path) {
        ShadowLooper.idleMainLooper();
        synchronized (requests) {
            for (RecordedRequest r : requests) {
                if (r.getRequestUrl().encodedPath().equals(path)) return true;
            }
        }
        return false;
    }

    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }
}
