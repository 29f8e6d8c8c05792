/*
 * Checks that H5Activity, started through its static start helper with a URL and a title, loads
 * that URL into its WebView and shows the title in its header.
 */
package com.fenronix.spring.busy.common;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenronix.spring.R;
import com.fenronix.spring.Throttles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    @Test
    public void theCallersPageLoadsUnderItsTitle() throws Exception {
        // This test runs without the Answers rule, so it opens the click throttles itself, as that
        // rule does for the tests that use it.
        Throttles.open();
        H5Activity.start(RuntimeEnvironment.getApplication(), "https://web.example/w3g/webview/view?name=service", "服务协议");
        // Robolectric records the Intent that start sends instead of launching it; building the
        // activity from that Intent keeps the exact extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, intent).setup().get();

        WebView web = activity.findViewById(R.id.h5_content);
        assertEquals("https://web.example/w3g/webview/view?name=service", shadowOf(web).getLastLoadedUrl());
        assertEquals("服务协议", ((TextView) activity.findViewById(R.id.h5_title)).getText().toString());
    }
}
