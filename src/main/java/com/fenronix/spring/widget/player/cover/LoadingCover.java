/*
 * A ProgressBar centered in a FrameLayout. It is shown when a data source is set and hidden when
 * video rendering starts, on stop, on reset, or on any error. The view is not hidden at creation,
 * so it stays visible from creation until the first event that hides it.
 */
package com.fenronix.spring.widget.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * A spinner over the player from the moment a source is set until playback starts.
 */
public class LoadingCover extends BaseCover {

    public LoadingCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        FrameLayout layout = new FrameLayout(context);
        // WRAP_CONTENT with CENTER gravity keeps the spinner at its own size in the middle of
        // whatever area the frame is given.
        layout.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET) {
            // Shown again on every new data source, so switching sources brings the spinner back.
            getView().setVisibility(View.VISIBLE);
        } else if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START
                || eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_STOP
                || eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_RESET) {
            // Hides on render start rather than on the start event, so the spinner stays up until
            // the player reports that the video has begun rendering.
            getView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Any error code hides the spinner, leaving the error to other covers.
        getView().setVisibility(View.GONE);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
