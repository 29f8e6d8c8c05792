/*
 * Tests RetrofitManager's host override. With api.host set, calls to any of the three absolute
 * hosts reach the local server with their paths kept. Without it, the hosts stay as written. Its
 * Gson also reads a time marked Z as UTC. Each test sets the default zone to Asia/Shanghai and
 * restores the saved one afterwards.
 */
package com.fenronix.spring.network;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Date;
import java.util.TimeZone;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Call;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {

    /**
     * Every method has an absolute URL, so only the override can send these calls to the local
     * server.
     */
    public interface Hosts {
        @GET("https://api.example/a")
        Call<ResponseBody> main();

        @GET("https://api.backend.example/b")
        Call<ResponseBody> backend();

        @GET("https://api.service.example/c")
        Call<ResponseBody> service();

        @GET("https://api.example/time")
        Call<Stamp> time();
    }

    /**
     * Its Date field is filled by RetrofitManager's Gson.
     */
    public static class Stamp {
        Date time;
    }

    private final MockWebServer server = new MockWebServer();
    /**
     * Saved so tearDown can restore the zone each test changed.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws IOException {
        // not UTC, in every case: RetrofitManager's Gson is made in whichever case runs first
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        server.start();
        System.setProperty("api.host", server.url("/").toString());
    }

    @After
    public void tearDown() throws IOException {
        System.clearProperty("api.host");
        server.shutdown();
        TimeZone.setDefault(zone);
    }

    @Test
    public void requestsForTheThreeHostsGoToTheSetServer() throws Exception {
        Hosts hosts = RetrofitManager.createService(Hosts.class);
        // One reply is queued for each of the three calls.
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setBody("{}"));
        }
        hosts.main().execute();
        hosts.backend().execute();
        hosts.service().execute();
        // The host is replaced but each path is kept.
        assertEquals("/a", server.takeRequest().getRequestUrl().encodedPath());
        assertEquals("/b", server.takeRequest().getRequestUrl().encodedPath());
        assertEquals("/c", server.takeRequest().getRequestUrl().encodedPath());
    }

    @Test
    public void withoutTheSettingTheCodesHostsStay() {
        // Clears the property that setUp set, so this test runs without the override.
        System.clearProperty("api.host");
        try {
            RetrofitManager.createService(Hosts.class).backend().execute();
            fail("api.backend.example is not this machine");
        } catch (IOException expected) {
            // Zero requests shows nothing was redirected to the local server.
            assertEquals(0, server.getRequestCount());
        }
    }

    @Test
    public void aTimeMarkedZIsReadAsUtc() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"time\":\"2026-01-02T03:04:05.006Z\"}"));
        Date time = RetrofitManager.createService(Hosts.class).time().execute().body().time;
        // 2026-01-02T03:04:05.006 in UTC is 1767323045006 ms. Read as Shanghai time it would be
        // eight hours earlier, 1767294245006.
        assertEquals(1767323045006L, time.getTime());
    }
}
