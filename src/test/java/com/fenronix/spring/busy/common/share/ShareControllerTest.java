/*
 * Tests ShareController's share sheet against the mock server, logged in. Each test resets
 * ShareFragment's static last-click time so the 500 ms guard drops no share, and closes the static
 * poster and image dialogs afterwards. Sharing to WeChat first fetches a share id from
 * "/api_v3/share/store"; without WeChat installed nothing is requested. In save mode an image
 * dialog shows above the sheet, and "more" saves a mini-program code or opens a poster built from
 * "/api_v3/share/sharePoster", whose request carries that share id.
 */
package com.fenronix.spring.busy.common.share;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.spring.R;
import com.fenronix.spring.Throttles;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.widget.dialog.LoadingDialog;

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

import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareControllerTest {
    /**
     * loggedIn makes the rule write the login state before each test; the rule logs out again at
     * the end.
     */
    @Rule
    public final Answers answers = new Answers().loggedIn();

    @Before
    public void loggedIn() throws Exception {
        // A share within 500 ms of the last one is dropped; the last time is kept in a static.
        Throttles.set(ShareFragment.class, "lastClickTime", 0L);
    }

    @After
    public void stop() throws Exception {
        // Both dialogs keep the one showing in a static, so one left open would carry over into
        // the next test.
        ActivityPosterDialog.dismissCurrent();
        ShareImageDialog.dismissCurrent();
    }

    /**
     * Returns the first shown dialog of that type that is still showing, or null; it is not always
     * the latest dialog, since several can be open at once.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) return type.cast(dialog);
        }
        return null;
    }

    private void shareToWeChat() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The bean holds title "山景温泉", two empty strings, source id "h-1", source "hotel" and 4;
        // the request check below ties "h-1" and "hotel" to source_id and source.
        new ShareController(host).shareWithPermission(new ShareBean("山景温泉", "", "", "h-1", "hotel", 4));
        // tv_share_wx is the WeChat entry in the share sheet, which shareWithPermission has just
        // shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wx).performClick();
    }

    @Test
    public void withoutWeChatNothingIsShared() {
        shareToWeChat();
        assertEquals("分享失败,您还未安装微信", ShadowToast.getTextOfLatestToast());
        // The installed check comes before the store call, so no share id is requested without
        // WeChat.
        assertEquals(0, answers.count("/api_v3/share/store"));
    }

    @Test
    public void theShareIdComesFromTheServerBeforeTheShareService() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering the package name "com.tencent.mm" is enough for the app to treat WeChat as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        answers.on("/api_v3/share/store", "{\"share_id\":\"s-1\"}");
        shareToWeChat();

        String body = answers.request("/api_v3/share/store").getBody().readUtf8();
        // The body is JSON, and "channel" is "1" for this WeChat entry.
        assertTrue(body, body.contains("\"source\":\"hotel\"") && body.contains("\"source_id\":\"h-1\"") && body.contains("\"channel\":\"1\""));
        // The share service itself cannot succeed under Robolectric, so once the id has been
        // fetched the share ends in this failure toast.
        Answers.waitFor(() -> ShadowToast.showedToast("分享失败"));
    }

    /**
     * A real 8 by 8 PNG, so the app can decode whatever the server hands back as an image.
     */
    private static byte[] png() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** Opens the share sheet in its save mode; the image to save shows above it. */
    private static void shareForSaving(ShareBean bean) {
        // Storage permissions are granted first, so saving needs no permission prompt in these
        // tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The download flag switches the sheet into its save mode, which also shows the image
        // dialog above it.
        bean.setShowDownLoadButton(true);
        new ShareController(Robolectric.buildActivity(FragmentActivity.class).setup().get()).shareWithPermission(bean);
        ImageView image = shown(ShareImageDialog.class).findViewById(R.id.iv_merge_image);
        // The image counts as ready once the ImageView holds a decoded bitmap and no loading
        // dialog is still showing.
        Answers.waitFor(() -> image.getDrawable() instanceof BitmapDrawable && shown(LoadingDialog.class) == null);
    }

    @Test
    public void theMiniProgramCodeFromTheServerIsSaved() {
        // Chaining works because on and file both return the same Answers; the mini-program code
        // is served as raw PNG bytes.
        answers.on("/api_v3/share/store", "{\"share_id\":\"s-1\"}").file("/api_v2/share/miniprogram", png());
        shareForSaving(new ShareBean("山景温泉", "", "", "h-1", "hotel", 4));

        // In save mode tv_share_more saves the image shown above the sheet.
        shown(ShareDialog.class).findViewById(R.id.tv_share_more).performClick();
        assertTrue(ShadowToast.showedToast("保存成功"));
    }

    @Test
    public void thePosterFromTheServerShowsAndOpensForSaving() {
        byte[] png = png();
        // The poster's background and photo URLs point back at the mock server, so the poster's
        // image loads are answered with the PNG too.
        answers.on("/api_v3/share/store", "{\"share_id\":\"s-1\"}")
                .on("/api_v3/share/sharePoster", "{\"background_img\":\"" + answers.server.url("/bg.png") + "\",\"photo\":\""
                        + answers.server.url("/me.png") + "\",\"share_url\":\"https://app.example/c/m1\",\"share_content\":\"一起泡温泉\"}")
                .file("/api_v3/share/getShareImage", png).file("/bg.png", png).file("/me.png", png);
        // A "manycard" share with source id "m1" takes the poster path instead of the mini-program
        // one.
        shareForSaving(new ShareBean("周卡", "", "", "m1", "manycard", 2));
        shown(ShareDialog.class).findViewById(R.id.tv_share_more).performClick();

        Answers.waitFor(() -> shown(ActivityPosterDialog.class) != null);
        assertTrue(Answers.shows(shown(ActivityPosterDialog.class).getWindow().getDecorView(), "一起泡温泉"));
        String body = answers.request("/api_v3/share/sharePoster").getBody().readUtf8();
        // The poster request carries the share id "s-1" from the store answer, so the store call
        // has to finish first.
        assertTrue(body, body.contains("\"share_id\":\"s-1\""));
    }
}
