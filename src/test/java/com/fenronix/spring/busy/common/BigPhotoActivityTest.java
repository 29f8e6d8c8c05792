/*
 * Starts the photo viewer with two image URLs, the on-screen rectangles they were tapped from, and
 * the tapped index, then checks the pager and how the viewer closes. Back does not finish the
 * activity at once; it is finishing only after a second of main-looper time has run.
 */
package com.fenronix.spring.busy.common;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.fenronix.library.widget.location.ViewLocation;
import com.fenronix.spring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BigPhotoActivityTest {

    @Test
    public void showsThePhotosFromTheTappedOneAndBackShrinksItAway() {
        ArrayList<ViewLocation> where = new ArrayList<>();
        // Two 90 by 90 rectangles side by side at y 200, at x 10 and x 110, one for each image.
        for (int i = 0; i < 2; i++) {
            ViewLocation at = new ViewLocation();
            at.setX(10 + 100 * i);
            at.setY(200);
            at.setWidth(90);
            at.setHeight(90);
            where.add(at);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigPhotoActivity.class)
                .putStringArrayListExtra("imgs", new ArrayList<>(Arrays.asList("https://img.example/a.jpg", "https://img.example/b.jpg")))
                .putExtra("imgs_info", where)
                .putExtra("index", 1);
        BigPhotoActivity activity = Robolectric.buildActivity(BigPhotoActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // The close runs on the main looper; after one second it has ended and the activity is
        // finishing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }
}
