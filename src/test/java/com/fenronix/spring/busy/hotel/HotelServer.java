package com.fenronix.spring.busy.hotel;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/** The tests' server: answers each path with its envelope, and the error envelope elsewhere. */
public class HotelServer extends Dispatcher {
    public final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new HashMap<>();

    public HotelServer() throws Exception {
        server.setDispatcher(this);
        server.start();
        System.setProperty("api.host", server.url("/").toString());
    }

    public HotelServer answer(String path, String data) {
        answers.put(path, "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}");
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String body = answers.get(request.getPath().split("\\?")[0]);
        return new MockResponse().setBody(body != null ? body : "{\"code\":500,\"msg\":\"服务器繁忙\",\"data\":null}");
    }

    public void stop() throws Exception {
        System.clearProperty("api.host");
        server.shutdown();
    }

    /** Runs the main looper until done holds (answers are delivered on the main thread). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
