/*
 * Robolectric checks the settings screen: the about and privacy pages, the version check, the
 * update download and the call made when the account is closed. start() opens a fresh
 * SettingActivity before each test, and stop() resets the privacy flag, the stored version JSON
 * and the FileProvider cache so later tests start the same way. The update tests stub the version
 * answer and point its url at the mock server. The rotation test holds the download response until
 * the activity has been recreated, to see that the download is still finished by the new screen.
 */
package com.fenronix.spring.busy.mine.setting;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.FileProvider;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.home.Answers;
import com.fenronix.spring.widget.dialog.DownloadDialog;
import com.fenronix.spring.widget.dialog.StringPickerDialog;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.fenronix.spring.busy.mine.Screens.click;
import static com.fenronix.spring.busy.mine.Screens.started;
import static com.fenronix.spring.busy.mine.Screens.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public final Answers server = new Answers();
    private SettingActivity setting;

    @Before
    public void start() throws Exception {
        BaseActivity.startNewTask(RuntimeEnvironment.getApplication(), SettingActivity.class);
        setting = started(SettingActivity.class);
    }

    @After
    public void stop() throws Exception {
        // Puts back the privacy flag that one test turns off, and empties any stored version JSON,
        // because SpUtils values are read by later tests.
        SpUtils.putBoolean("PRIVACY_ACCEPT", true);
        SpUtils.putString("versionJson", "");
        // FileProvider keeps the folders of the first test that shares a file; each test has its own
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @Test
    public void aboutListsThePagesAndPrivacySwitchesOff() {
        server.on("/api_v2/Index/webView", "{\"title\":\"关于我们\",\"data\":[{\"title\":\"用户协议\",\"web_url\":\"https://h5.example/a\"}]}");
        click(setting.findViewById(R.id.setting_about));
        waitShows(started(AboutActivity.class), "用户协议");

        // The privacy switch starts on, and one click must store PRIVACY_ACCEPT as false.
        click(setting.findViewById(R.id.setting_privacy));
        PrivacyActivity privacy = started(PrivacyActivity.class);
        CompoundButton accept = privacy.findViewById(R.id.switch_btn);
        assertTrue(accept.isChecked());
        accept.performClick();
        assertFalse(SpUtils.getBoolean("PRIVACY_ACCEPT", true));
    }

    @Test
    public void theVersionCheckOffersANewerVersionOnly() {
        // code 0 is no newer than the installed build, so the check must end in the up-to-date
        // toast.
        server.on("/api_v2/config/version", "{\"version\":{\"code\":\"0\",\"min_code\":\"0\",\"now_version\":\"0.1\",\"url\":\"https://dl.example/a.apk\"}}");
        click(setting.findViewById(R.id.setting_check_update));
        Answers.waitFor(() -> ShadowToast.showedToast("已经更新到最新版本"));

        // code 99 is newer: the answer is stored under versionJson and an update dialog is shown.
        server.on("/api_v2/config/version", "{\"version\":{\"code\":\"99\",\"min_code\":\"0\",\"now_version\":\"9.9\",\"url\":\"https://dl.example/a.apk\"}}");
        click(setting.findViewById(R.id.setting_check_update));
        Answers.waitFor(() -> SpUtils.getString("versionJson").contains("9.9"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewerStoredVersionIsHinted() {
        // A stored version with a high code makes the screen show the new-version hint as soon as
        // it opens, without asking the server.
        SpUtils.putString("versionJson", "{\"code\":\"99999\",\"now_version\":\"99.9\"}");
        BaseActivity.startNewTask(RuntimeEnvironment.getApplication(), SettingActivity.class);
        assertTrue(Answers.shows(started(SettingActivity.class).findViewById(R.id.setting_check_update), "有新版本"));
    }

    @Test
    public void aForcedUpdateCannotBeClosedAndDownloadsTheNewVersion() {
        // The apk url points at the mock server, so the download can be answered and waited for.
        String apk = server.server.url("/new.apk").toString();
        // min_code equals code here, which makes the update forced; its dialog must hide the close
        // button.
        server.on("/api_v2/config/version", "{\"version\":{\"code\":\"99\",\"min_code\":\"99\",\"now_version\":\"9.8\",\"url\":\"" + apk + "\"}}");
        click(setting.findViewById(R.id.setting_check_update));
        Answers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, update.findViewById(R.id.close).getVisibility());

        update.findViewById(R.id.positiveButton).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        // Waits until the apk has been requested from the mock server.
        server.request("/new.apk");
        // downloaded: the installer is asked to open it
        Intent[] install = new Intent[1];
        // Started activities are taken in turn until an ACTION_VIEW intent comes up; any other
        // intent is skipped.
        Answers.waitFor(() -> {
            Intent next = shadowOf(setting).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) install[0] = next;
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The saved file is named after now_version, 9.8.
        assertTrue(install[0].getData().toString().endsWith("9.8.apk"));
    }

    @Test
    public void aBackgroundDownloadGoesOnWhenTheScreenTurns() throws Exception {
        // asked is counted down when the apk request arrives. turned holds that response back, for
        // at most 5 seconds, until the activity has been recreated.
        CountDownLatch asked = new CountDownLatch(1), turned = new CountDownLatch(1);
        server.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().equals("/new.apk")) {
                    asked.countDown();
                    turned.await(5, TimeUnit.SECONDS);
                }
                // Every request, held or not, is then answered by the rule's own dispatch.
                return server.dispatch(request);
            }
        });
        server.on("/api_v2/config/version", "{\"version\":{\"code\":\"99\",\"min_code\":\"0\",\"now_version\":\"9.7\",\"url\":\"" + server.server.url("/new.apk") + "\"}}");
        // A controller is kept so that this very screen can be recreated mid-download.
        ActivityController<SettingActivity> turning = Robolectric.buildActivity(SettingActivity.class).setup();
        click(turning.get().findViewById(R.id.setting_check_update));
        Answers.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(asked.await(5, TimeUnit.SECONDS));

        // The screen is recreated while the download response is held, and only then is the
        // response released.
        turning.recreate();
        turned.countDown();
        // downloaded: the turned screen asks the installer to open it
        Answers.waitFor(() -> {
            // peek leaves the intent in place; it is read from the recreated instance that
            // turning.get() now returns.
            Intent next = shadowOf(turning.get()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
    }

    @Test
    public void closingTheAccountWhenTheServiceHasNoPhoneDialsNothing() {
        Answers.logIn();
        // The contact object has no phone, so closing the account must store an empty call_center
        // and open no number picker.
        server.on("/api_v2/service/index", "{\"contact\":{}}");
        BaseActivity.startNewTask(RuntimeEnvironment.getApplication(), SettingActivity.class);
        click(started(SettingActivity.class).findViewById(R.id.setting_login_off_btn));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Waits for the call_center key to be written to the default preferences, which
        // SpUtils.getString then reads as an empty string.
        Answers.waitFor(() -> PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).contains("call_center"));
        assertEquals("", SpUtils.getString("call_center"));
        assertTrue(StringPickerDialog.isNotShowing());
    }
}
