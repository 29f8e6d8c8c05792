/*
 * Covers the splash screen's first-launch flow, which is stored in SpUtils under "first_install".
 * On a first start an agreement dialog shows and nothing opens; confirming clears the flag and
 * opens MainActivity, while cancelling finishes the splash with the flag untouched. On a later
 * start MainActivity opens without any dialog. resetSession runs before each test so the session
 * state of one test does not leak into the next.
 */
package com.fenronix.spring.busy.common;

import android.app.Dialog;
import android.content.Intent;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void newSession() {
        // SplashActivity keeps a static session; resetting it before each test makes each build
        // act like a fresh launch.
        SplashActivity.resetSession();
    }

    /**
     * Advances the main looper's clock by 300 ms, long enough for the splash delay, then returns
     * what was started, or null when nothing was.
     */
    private Intent startedAfterDelay(SplashActivity splash) {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstInstallAsksAgreementThenOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Even after the delay nothing opens while the agreement is still unanswered.
        assertNull(startedAfterDelay(splash));

        dialog.findViewById(R.id.tv_confirm).performClick();

        // Read with a default of true, so the false here proves the confirm wrote it.
        assertFalse(SpUtils.getBoolean("first_install", true));
        assertEquals(MainActivity.class.getName(), startedAfterDelay(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingTheAgreementCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

        assertTrue(splash.isFinishing());
        // Still true, so a refused agreement is asked again on the next launch.
        assertTrue(SpUtils.getBoolean("first_install", true));
        assertNull(startedAfterDelay(splash));
    }

    @Test
    public void laterStartGoesStraightToMain() {
        // Marks the app as already installed, so the splash should skip the agreement.
        SpUtils.putBoolean("first_install", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), startedAfterDelay(splash).getComponent().getClassName());
    }
}
