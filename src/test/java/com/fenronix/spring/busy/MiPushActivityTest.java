/*
 * Feeds MiPushActivity a push intent whose "body" extra is JSON with a type and a jump_id URL,
 * then drains every activity intent that Robolectric recorded. The splash screen must be among
 * them exactly when no activity was on the stack beforehand. The web screen must receive the URL
 * as its "url" extra, and the push activity must be finishing.
 */
package com.fenronix.spring.busy;

import android.app.Application;
import android.content.Intent;

import com.fenronix.library.ActivityStackManager;
import com.fenronix.spring.Throttles;
import com.fenronix.spring.busy.common.H5Activity;
import com.fenronix.spring.busy.common.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MiPushActivityTest {

    @Test
    public void aPushLaunchesTheAppAndOpensTheScreenItNames() throws Exception {
        // Reopens the static click throttles, which an earlier test in the same JVM may have left
        // closed.
        Throttles.open();
        Application app = RuntimeEnvironment.getApplication();
        // Read before the push activity is built, so it counts only activities that were already
        // there.
        boolean appRunning = ActivityStackManager.getInstance().getActivityCount() > 0;
        Intent push = new Intent(app, MiPushActivity.class)
                .putExtra("body", "{\"extra\":{\"type\":\"5\",\"jump_id\":\"https://web.example/news\"}}");
        MiPushActivity activity = Robolectric.buildActivity(MiPushActivity.class, push).setup().get();

        Map<String, Intent> started = new HashMap<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Keys by class name, or by package when an intent has no component. A later intent
            // with the same key replaces an earlier one.
            started.put(i.getComponent() != null ? i.getComponent().getClassName() : i.getPackage(), i);
        }
        // The map's text is the failure message, so a failure lists everything that was started.
        assertEquals(started.toString(), !appRunning, started.containsKey(SplashActivity.class.getName()));
        assertEquals("https://web.example/news", started.get(H5Activity.class.getName()).getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }
}
