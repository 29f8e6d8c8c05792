package com.fenronix.spring.busy.common;

import android.app.Activity;
import android.content.Intent;

import com.fenronix.spring.busy.discover.PlayVideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {

    @Test
    public void playsFromTheGivenPositionAndHandsItBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("data", new PlayVideoInfo("https://video.example/spring.mp4", "温泉之旅", 2, 5000, 60000, false));
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();

        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PlayVideoInfo back = (PlayVideoInfo) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertEquals(5000, back.getCurrentProgress());
        assertEquals(2, back.getPosition());
        assertTrue(back.isPlaying());
    }
}
