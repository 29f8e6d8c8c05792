package com.fenronix.spring.busy.common.hotelalbum;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.spring.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HotelalbumActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        System.clearProperty("api.host");
        server.shutdown();
    }

    @Test
    public void typeTagsAndPhotosComeFromTheServer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"\",\"data\":["
                + "{\"name\":\"外观\",\"list\":[{\"url\":\"https://img.example/a.jpg\",\"place\":\"大门\"},"
                + "{\"url\":\"https://img.example/b.jpg\",\"place\":\"花园\"}]},"
                + "{\"name\":\"客房\",\"list\":[{\"url\":\"https://img.example/c.jpg\",\"place\":\"大床房\"}]}]}"));
        server.start();
        System.setProperty("api.host", server.url("/").toString());

        HotelalbumActivity.start(RuntimeEnvironment.getApplication(), "h-9", "hotel");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HotelalbumActivity activity = Robolectric.buildActivity(HotelalbumActivity.class, intent).setup().get();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api_v2/Hotel/albums", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("source_id=h-9"));
        RecyclerView tags = activity.findViewById(R.id.album_tag_rlv);
        for (int i = 0; i < 250 && (tags.getAdapter() == null || tags.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        AlbumTypeAdapter tagAdapter = (AlbumTypeAdapter) tags.getAdapter();
        assertEquals("全部(3)", tagAdapter.getData().get(0).getTitle());
        assertEquals("客房(1)", tagAdapter.getData().get(2).getTitle());

        tagAdapter.selectType("客房");
        RecyclerView photos = activity.findViewById(R.id.hotelalbum_rlv);
        assertEquals(1, photos.getAdapter().getItemCount());
    }
}
