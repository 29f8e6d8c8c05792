/*
 * Shows a replay text that stays hidden until the player reports a stop or the end of playback,
 * and hides again when playback starts. A tap hides it and sends a replay request as a receiver
 * event, so the cover never calls the player itself. Error and receiver events leave it as it is.
 */
package com.fenronix.spring.widget.player.cover;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * Shown when playback stops at the end; a tap plays the video again.
 */
public class CompleteCover extends BaseCover {

    public CompleteCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        TextView replay = new TextView(context);
        replay.setText("重新播放");
        replay.setTextColor(Color.WHITE);
        replay.setGravity(Gravity.CENTER);
        // Starts hidden, so nothing shows before the first stop or completion event.
        replay.setVisibility(View.GONE);
        replay.setOnClickListener(v -> {
            // Hides itself before sending the request, so it does not wait for the start event to
            // disappear.
            v.setVisibility(View.GONE);
            notifyReceiverEvent(OnVideoViewEventHandler.CODE_REQUEST_REPLAY, null);
        });
        return replay;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // A stop and a completion both show the button. onErrorEvent is empty, so an error does
        // not show it.
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_STOP
                || eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE) {
            getView().setVisibility(View.VISIBLE);
        } else if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_START) {
            // Any other event code keeps the visibility it already has.
            getView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
