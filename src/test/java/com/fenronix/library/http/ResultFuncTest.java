/*
 * Runs a Retrofit client against a MockWebServer, using the project's Gson converter and the
 * RxJava2 call adapter, and maps each BaseData envelope through ResultFunc. The tests check three
 * cases. A code-200 envelope yields its data. A @Body map is sent as JSON. An error code, or a 200
 * envelope with no data field, fails with a ResultException that carries the server's code and a
 * message beginning with msg.
 */
package com.fenronix.library.http;

import com.fenronix.library.bean.BaseData;
import com.fenronix.library.http.converter.GsonConverterFactory;
import com.fenronix.library.http.converter.ResultException;
import com.fenronix.library.http.func.ResultFunc;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ResultFuncTest {
    interface HotelApi {
        @GET("hotel/name")
        Observable<BaseData<String>> name();

        @POST("hotel/favorite")
        Observable<BaseData<String>> favorite(@Body Map<String, String> hotel);
    }

    /**
     * JUnit builds a new test instance for each method, so each test gets its own server and queue
     * of responses.
     */
    private final MockWebServer server = new MockWebServer();
    private HotelApi api;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The base URL is the server root, so the relative paths "hotel/name" and "hotel/favorite"
        // resolve under it.
        api = new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(HotelApi.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }


    @Test
    public void aSuccessEnvelopeGivesItsData() {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":\"Spring Hotel\"}"));
        // blockingFirst waits for the single value, which is the data of the code-200 envelope.
        assertEquals("Spring Hotel", api.name().map(new ResultFunc<>()).blockingFirst());
    }

    @Test
    public void aBodyObjectIsSentAsJson() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":\"7\"}"));
        assertEquals("7", api.favorite(Collections.singletonMap("hotel_id", "7")).map(new ResultFunc<>()).blockingFirst());
        // takeRequest returns the recorded request; its body is the map written as compact JSON.
        assertEquals("{\"hotel_id\":\"7\"}", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void anErrorEnvelopeOrMissingDataFailsWithTheServersCodeAndMessage() {
        // Both responses are queued in order, and the loop's two calls consume them in that order,
        // so the codes match 10002 and then 200.
        server.enqueue(new MockResponse().setBody("{\"code\":10002,\"msg\":\"login expired\",\"data\":null}"));
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\"}"));
        for (int code : new int[]{10002, 200}) {
            // test().awaitDone collects the error without throwing. If a call succeeded, errors()
            // is empty and get(0) throws.
            Throwable error = api.name().map(new ResultFunc<>()).test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS).errors().get(0);
            assertTrue(error instanceof ResultException);
            // The envelope with no data still reports 200, so a code of 200 alone does not mean
            // success.
            assertEquals(code, ((ResultException) error).getErrCode());
            // startsWith allows text after msg, and passing the message as the assertion text
            // shows it on failure.
            assertTrue(error.getMessage(), error.getMessage().startsWith(code == 200 ? "ok" : "login expired"));
        }
    }
}
