/*
 * Checks DiscoverPlayActivity with a PlayVideoInfo in "data": the current and total times show as
 * mm:ss, and the back button finishes with an OK result that carries the info back.
 */
package com.fenronix.spring.busy.discover;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenronix.spring.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The full-screen player, which nothing starts yet: it shows where the video stood and hands it back. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverPlayActivityTest {
    @Test
    public void showsTheProgressAndHandsTheVideoBack() {
        // 5000 is the current progress and 60000 the total length, both in milliseconds; 2 is the
        // list position.
        Intent intent = new Intent().putExtra("data", new PlayVideoInfo("http://v/1.mp4", "泡汤", 2, 5000, 60000, false));
        DiscoverPlayActivity play = Robolectric.buildActivity(DiscoverPlayActivity.class, intent).setup().get();

        // 5000 ms is 5 seconds, shown as "00:05"; 60000 ms is 60 seconds, shown as "01:00".
        assertEquals("00:05", ((TextView) play.findViewById(R.id.tv_currentProgress)).getText().toString());
        assertEquals("01:00", ((TextView) play.findViewById(R.id.tv_totalProgress)).getText().toString());
        // The on-screen back button, not the system back key, is the path tested here.
        play.findViewById(R.id.iv_back).performClick();
        assertTrue(play.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(play).getResultCode());
        // The list position 2 comes back unchanged, so the caller can match the result to its row.
        assertEquals(2, ((PlayVideoInfo) shadowOf(play).getResultIntent().getSerializableExtra("data")).getPosition());
    }
}
