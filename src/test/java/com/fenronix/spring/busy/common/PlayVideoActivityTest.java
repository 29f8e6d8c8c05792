/*
 * Tests PlayVideoActivity with a PlayVideoInfo passed as the "data" extra. The first test backs
 * out and checks that the same info comes back as an OK result. The second reaches the player's
 * internal cover group by reflection and sends each cover the play-complete event. It then clicks
 * the replay cover and checks that the video restarts from zero with the covers hidden.
 */
package com.fenronix.spring.busy.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.discover.PlayVideoInfo;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {

    @Test
    public void playsFromTheGivenPositionAndHandsItBack() {
        // The arguments are the video URL, the title, list position 2, current progress 5000 ms
        // and total length 60000 ms, then false in the playing flag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("data", new PlayVideoInfo("https://video.example/spring.mp4", "温泉之旅", 2, 5000, 60000, false));
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();

        // Back is the only path the first test uses to close the screen; it must finish with the
        // result set, not just close.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        // The flag went in false but comes back true, so the returned info reports that the video
        // is playing, not the value it was started with.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PlayVideoInfo back = (PlayVideoInfo) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertEquals(5000, back.getCurrentProgress());
        assertEquals(2, back.getPosition());
        assertTrue(back.isPlaying());
    }

    @Test
    public void aVideoPlayedToItsEndOffersAReplayFromTheStart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("data", new PlayVideoInfo("https://video.example/spring.mp4", "温泉之旅", 2, 5000, 60000, false));
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        // receiverGroup is a private field, read by reflection so the test can reach the covers
        // the player talks to.
        ReceiverGroup covers = ReflectionHelpers.getField(activity, "receiverGroup");

        // The player tells its covers that the video reached its end.
        for (BaseCover cover : covers.getReceivers()) {
            // The event carries no Bundle here; covers must cope with a null one for the complete
            // event.
            cover.onPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, null);
        }
        // Covers are looked up by their keys, "complete_cover" and below "loading_cover"; renaming
        // a key breaks this lookup.
        View replay = covers.getReceiver("complete_cover").getView();
        assertEquals(View.VISIBLE, replay.getVisibility());
        replay.performClick();

        BaseVideoView video = activity.findViewById(R.id.player);
        assertTrue(video.isPlaying());
        // Replay restarts from position 0 rather than from the 5000 ms the video was opened at.
        assertEquals(0, video.getCurrentPosition());
        assertEquals(View.GONE, replay.getVisibility());
        // After a replay neither the complete cover nor the loading cover may stay over the
        // picture.
        assertEquals(View.GONE, covers.getReceiver("loading_cover").getView().getVisibility());
    }
}
