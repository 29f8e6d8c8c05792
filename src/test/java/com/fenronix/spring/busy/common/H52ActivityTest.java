/*
 * Checks that H52Activity treats its page argument in two ways: a link is loaded as a URL, and
 * other text as HTML data. open() starts the activity through startH5 and builds it from the
 * recorded intent, and web() finds the WebView in its window.
 */
package com.fenronix.spring.busy.common;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenronix.spring.Throttles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class H52ActivityTest {

    private H52Activity open(String page) throws Exception {
        Throttles.open();
        H52Activity.startH5(RuntimeEnvironment.getApplication(), page, "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(H52Activity.class, intent).setup().get();
    }

    /**
     * Searches the view tree depth first and returns the first WebView met in child order, or null
     * if there is none.
     */
    private static WebView web(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = web(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aLinkLoadsAsAPageAndTextAsHtml() throws Exception {
        WebView page = web(open("https://web.example/news/7").getWindow().getDecorView());
        assertEquals("https://web.example/news/7", shadowOf(page).getLastLoadedUrl());

        WebView text = web(open("<p>温泉开放时间 9:00-22:00</p>").getWindow().getDecorView());
        // Text given as the page loads no URL at all; its content goes through loadDataWithBaseURL
        // instead.
        assertNull(shadowOf(text).getLastLoadedUrl());
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("温泉开放时间"));
    }
}
