package com.fenronix.spring.busy.common.share;

import android.content.pm.PackageInfo;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareControllerTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void loggedIn() throws Exception {
        server.start();
        System.setProperty("api.host", server.url("/").toString());
        SpUtils.putBoolean("IS_LOGIN", true);
    }

    @After
    public void stop() throws Exception {
        System.clearProperty("api.host");
        server.shutdown();
    }

    private void shareToWeChat() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new ShareController(host).shareWithPermission(new ShareBean("山景温泉", "", "", "h-1", "hotel", 4));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wx).performClick();
    }

    @Test
    public void withoutWeChatNothingIsShared() {
        shareToWeChat();
        assertEquals("分享失败,您还未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void theShareIdComesFromTheServerBeforeTheShareService() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"\",\"data\":{\"share_id\":\"s-1\"}}"));
        shareToWeChat();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api_v3/share/store", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("source=hotel") && body.contains("source_id=h-1") && body.contains("channel=1"));
        for (int i = 0; i < 250 && !"分享失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }
}
