package com.fenronix.spring.network;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Call;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {

    public interface Hosts {
        @GET("https://api.example/a")
        Call<ResponseBody> main();

        @GET("https://api.backend.example/b")
        Call<ResponseBody> backend();

        @GET("https://api.service.example/c")
        Call<ResponseBody> service();
    }

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws IOException {
        server.start();
        System.setProperty("api.host", server.url("/").toString());
    }

    @After
    public void tearDown() throws IOException {
        System.clearProperty("api.host");
        server.shutdown();
    }

    @Test
    public void requestsForTheThreeHostsGoToTheSetServer() throws Exception {
        Hosts hosts = RetrofitManager.createService(Hosts.class);
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setBody("{}"));
        }
        hosts.main().execute();
        hosts.backend().execute();
        hosts.service().execute();
        assertEquals("/a", server.takeRequest().getRequestUrl().encodedPath());
        assertEquals("/b", server.takeRequest().getRequestUrl().encodedPath());
        assertEquals("/c", server.takeRequest().getRequestUrl().encodedPath());
    }

    @Test
    public void withoutTheSettingTheCodesHostsStay() {
        System.clearProperty("api.host");
        try {
            RetrofitManager.createService(Hosts.class).backend().execute();
            fail("api.backend.example is not this machine");
        } catch (IOException expected) {
            assertEquals(0, server.getRequestCount());
        }
    }
}
