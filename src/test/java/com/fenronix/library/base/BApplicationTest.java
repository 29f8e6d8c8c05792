/*
 * Starts Robolectric with BApplication as the application. One test checks the state ready after
 * startup: getInstance is the running application, SpUtils stores and reads strings with a default
 * for missing keys, ToastUtils shows a toast, and ActivityStackManager counts an activity from
 * setup until destroy.
 */
package com.fenronix.library.base;

import android.app.Activity;

import com.fenronix.library.ActivityStackManager;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = BApplication.class)
public class BApplicationTest {

    @Test
    public void startingTheApplicationReadiesPreferencesToastsAndTheActivityStack() {
        assertSame(BApplication.getInstance(), org.robolectric.RuntimeEnvironment.getApplication());
        SpUtils.putString("city", "Anji");
        assertEquals("Anji", SpUtils.getString("city"));
        // A key never stored returns the default passed in.
        assertEquals("none", SpUtils.getString("missing", "none"));

        ToastUtils.show("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        // Counts relative to the starting value, so activities already tracked do not affect the
        // result.
        int before = ActivityStackManager.getInstance().getActivityCount();
        // setup() takes the activity through create, start and resume, which is where the stack is
        // expected to grow.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(before + 1, ActivityStackManager.getInstance().getActivityCount());
        controller.destroy();
        // Destroying the activity removes it, bringing the count back to the starting value.
        assertEquals(before, ActivityStackManager.getInstance().getActivityCount());
    }
}
