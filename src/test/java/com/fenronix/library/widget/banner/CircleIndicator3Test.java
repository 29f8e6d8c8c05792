/*
 * Checks in Robolectric that the indicator widens the dot of the selected page. With width 20px
 * and height 8px, set up for three pages starting at page 0, then moved to page 1, the first dot
 * should narrow to 8 and the second should widen to 20.
 */
package com.fenronix.library.widget.banner;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.fenronix.library.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleIndicator3Test {

    @Test
    public void theWideDotMovesToTheSelectedPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CircleIndicator3 indicator = new CircleIndicator3(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.circle_indicator_width, "20px")
                .addAttribute(R.attr.circle_indicator_height, "8px").build());
        activity.setContentView(indicator);
        indicator.setup(3, 0);
        // Advancing the main looper by a second runs the work that setup posted, so the children
        // have laid-out widths before the page changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        indicator.onPageSelected(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(8, indicator.getChildAt(0).getWidth());
        assertEquals(20, indicator.getChildAt(1).getWidth());
    }
}
