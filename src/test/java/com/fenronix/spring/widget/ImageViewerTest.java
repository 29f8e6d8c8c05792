/*
 * Builds the full-screen viewer the way the album screens do, with three picture URLs opened at
 * index 2, on a bare Activity under a plain Application. It checks that the viewer is shown at
 * that index, and that its state listener sees show and then dismiss once the main looper has run
 * the dismissal. A second test checks which URLs count as video.
 */
package com.fenronix.spring.widget;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An album's picture opens the full-screen viewer at that picture, as the album screens build it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageViewerTest {

    @Test
    public void viewerOpensAtTheClickedPictureAndTellsItsState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> urls = List.of("https://img.example/1.jpg", "https://img.example/2.jpg", "https://img.example/3.jpg");
        List<String> states = new ArrayList<>();
        // Index 2 is the third URL.
        int clickIndex = 2;

        TransferConfig config = TransferConfig.build().setSourceUrlList(urls).enableJustLoadHitPage(true)
                .setProgressIndicator(new ProgressPieIndicator()).setIndexIndicator(new NumberIndexIndicator())
                .setNowThumbnailIndex(clickIndex).setOffscreenPageLimit(3)
                .setImageLoader(TransGlideCache.create(activity)).create();
        // The state listener is set before apply and show, so the show call is recorded.
        Transferee transferee = Transferee.getDefault(activity);
        transferee.setOnTransfereeStateChangeListener(new Transferee.OnTransfereeStateChangeListener() {
            @Override
            public void onShow() {
                states.add("show");
            }

            @Override
            public void onDismiss() {
                states.add("dismiss");
            }
        });
        transferee.apply(config).show();

        assertTrue(transferee.isShown());
        // The viewer opens at the index given by setNowThumbnailIndex.
        assertEquals(clickIndex, transferee.getCurrentIndex());
        transferee.dismiss();
        // Running queued main-thread work lets the dismissal finish before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(transferee.isShown());
        // The listener fires once on show and once on dismiss, in that order.
        assertEquals(List.of("show", "dismiss"), states);
    }

    @Test
    public void videoSourcesAreToldFromPictures() {
        // A .MP4 file in capitals, followed by a query string, still counts as video.
        assertTrue(TransferConfig.isVideoSource("https://v.example/a/b.MP4?t=1"));
        // mp4 as a folder name does not count, because the file itself is a .jpg.
        assertFalse(TransferConfig.isVideoSource("https://img.example/mp4/cover.jpg"));
    }
}
