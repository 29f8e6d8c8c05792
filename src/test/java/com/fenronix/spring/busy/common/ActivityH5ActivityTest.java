/*
 * Opens ActivityH5Activity for a hash-routed page URL and checks that the web view loaded exactly
 * that URL. It then checks that the JavaScript object registered as obj can send the user back to
 * the home screen.
 */
package com.fenronix.spring.busy.common;

import android.content.Intent;
import android.webkit.WebView;

import com.fenronix.spring.Throttles;
import com.fenronix.spring.busy.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityH5ActivityTest {

    @Test
    public void thePageLoadsAndItsBridgeOpensTheAppsScreens() throws Exception {
        Throttles.open();
        ActivityH5Activity.launch(RuntimeEnvironment.getApplication(), "https://app.example/h5/#/fair", "展会", null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityH5Activity activity = Robolectric.buildActivity(ActivityH5Activity.class, intent).setup().get();

        WebView web = activity.getWebView();
        assertEquals("https://app.example/h5/#/fair", shadowOf(web).getLastLoadedUrl());

        ((ActivityH5Activity.JsBridge) shadowOf(web).getJavascriptInterface("obj")).goBackHome();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The -1 default makes a missing extra fail the check instead of passing it.
        assertEquals(0, home.getIntExtra("changePage", -1));
    }
}
