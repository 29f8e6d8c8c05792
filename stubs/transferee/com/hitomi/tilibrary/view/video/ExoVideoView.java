// Stand-in for Transferee's ExoVideoView: video rendering is not rebuilt, this plain view only keeps the play state.
package com.hitomi.tilibrary.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Nothing plays in this stub: play and pause only flip a flag and fire the listener's start/resume
 * or pause callbacks. onProgress and onVideoComplete never fire, and seekTo only stores the
 * position, clamped at zero, unlike Transferee's ExoPlayer view.
 */
public class ExoVideoView extends FrameLayout {
    private String source;
    private boolean playing;
    private int current;
    private float volume = 1f;
    private int displayType;
    private VideoStateChangeListener listener;

    public ExoVideoView(Context context) {
        super(context);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public void setVideoStateChangeListener(VideoStateChangeListener listener) {
        this.listener = listener;
    }

    public void setSource(String url, boolean autoPlay) {
        source = url;
        current = 0;
        if (autoPlay) play();
    }

    public void play() {
        if (source == null || playing) return;
        playing = true;
        if (listener != null) {
            listener.onVideoStart();
            listener.onResume();
        }
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        if (listener != null) {
            listener.onVideoPause();
            listener.onPause();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(int position) {
        current = Math.max(0, position);
    }

    public int getCurrent() {
        return current;
    }

    /** Nothing is decoded here, so no length is known. */
    public int getTotal() {
        return 0;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void destroy() {
        playing = false;
        source = null;
    }

    public interface VideoStateChangeListener {
        void onVideoStart();

        void onVideoPause();

        void onProgress(int current, int total, int buffer);

        void onVideoComplete();

        void onPause();

        void onResume();
    }
}
