// Stand-in for PlayerBase's BaseVideoView: video rendering is not rebuilt; this plain view lays the
// covers over a black frame, keeps the play state and position, and routes events between covers,
// the event handler and the player listener.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

public class BaseVideoView extends FrameLayout implements BaseCover.ReceiverEventSender {
    private OnPlayerEventListener playerEventListener;
    private OnVideoViewEventHandler eventHandler;
    private ReceiverGroup receiverGroup;
    private DataSource dataSource;
    private boolean playing;
    private int position;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        playerEventListener = listener;
    }

    public void setEventHandler(OnVideoViewEventHandler handler) {
        eventHandler = handler;
    }

    /**
     * Covers are stacked full size in group order, with getCoverLevel ignored, whereas PlayerBase
     * layers covers by their level.
     */
    public void setReceiverGroup(ReceiverGroup group) {
        removeAllViews();
        receiverGroup = group;
        for (BaseCover cover : group.getReceivers()) {
            cover.sender = this;
            addView(cover.getView(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            cover.onReceiverBind();
        }
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        position = dataSource.getStartPos();
        Bundle bundle = new Bundle();
        bundle.putString(OnPlayerEventListener.KEY_TITLE, dataSource.getTitle());
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
    }

    public void start(int msc) {
        if (dataSource == null) return;
        position = msc;
        playing = true;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, null);
        // The black frame stands for the video's first frame, shown as soon as playback starts.
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, null);
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
    }

    public void resume() {
        if (playing || dataSource == null) return;
        playing = true;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
    }

    /**
     * No seek event is sent here, unlike PlayerBase.
     */
    public void seekTo(int msc) {
        position = Math.max(0, msc);
    }

    public void stopPlayback() {
        playing = false;
        dispatchPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Here the position moves only on setDataSource, start and seekTo, not during play as in
     * PlayerBase, where the player reports it.
     */
    public int getCurrentPosition() {
        return position;
    }

    private void dispatchPlayerEvent(int code, Bundle bundle) {
        if (receiverGroup != null) {
            for (BaseCover cover : receiverGroup.getReceivers()) cover.onPlayerEvent(code, bundle);
        }
        if (playerEventListener != null) playerEventListener.onPlayerEvent(code, bundle);
    }

    /** A cover's event goes to the other covers and to the event handler. */
    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        if (receiverGroup != null) {
            for (BaseCover cover : receiverGroup.getReceivers()) cover.onReceiverEvent(eventCode, bundle);
        }
        if (eventHandler != null) eventHandler.onAssistHandle(this, eventCode, bundle);
    }
}
