/*
 * Checks that StickyScrollView stretches each page of its child container to the viewport height
 * once it is laid out. Two 50-pixel views inside a 300-pixel scroll view both end up 300 pixels
 * tall.
 */
package com.fenronix.spring.widget;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StickyScrollViewTest {

    @Test
    public void bothPagesTakeTheViewportHeightAfterTheFirstLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StickyScrollView scrollView = new StickyScrollView(activity);
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        // Each page asks for 50 pixels, so a height of 300 afterwards can only come from the
        // scroll view resizing it.
        container.addView(new View(activity), ViewGroup.LayoutParams.MATCH_PARENT, 50);
        container.addView(new View(activity), ViewGroup.LayoutParams.MATCH_PARENT, 50);
        scrollView.addView(container);
        activity.setContentView(scrollView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        // Idling the main looper runs the pending layout passes. Before layout every view reports
        // a height of 0, so the heights are read only after this.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(300, scrollView.getHeight());
        assertEquals(300, container.getChildAt(0).getHeight());
        assertEquals(300, container.getChildAt(1).getHeight());
    }
}
