package com.fenronix.spring.busy.common.share;

import android.content.pm.PackageInfo;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.Throttles;
import com.fenronix.spring.busy.home.Answers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareControllerTest {
    @Rule
    public final Answers answers = new Answers();

    @Before
    public void loggedIn() throws Exception {
        SpUtils.putBoolean("IS_LOGIN", true);
        // A share within 500 ms of the last one is dropped; the last time is kept in a static.
        Throttles.set(ShareFragment.class, "lastClickTime", 0L);
    }

    @After
    public void stop() throws Exception {
        SpUtils.putBoolean("IS_LOGIN", false);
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
        assertEquals(0, answers.count("/api_v3/share/store"));
    }

    @Test
    public void theShareIdComesFromTheServerBeforeTheShareService() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        answers.on("/api_v3/share/store", "{\"share_id\":\"s-1\"}");
        shareToWeChat();

        String body = answers.request("/api_v3/share/store").getBody().readUtf8();
        assertTrue(body, body.contains("\"source\":\"hotel\"") && body.contains("\"source_id\":\"h-1\"") && body.contains("\"channel\":\"1\""));
        Answers.waitFor(() -> ShadowToast.showedToast("分享失败"));
    }
}
