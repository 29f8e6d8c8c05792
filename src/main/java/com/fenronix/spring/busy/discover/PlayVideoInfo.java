/*
 * Serializable snapshot of one list video's playback, passed through Intent extras under "data" to
 * a player screen and back. Url, title, position and total are fixed at construction. Only the
 * playing flag and the current progress can change, and those are what the player writes back.
 */
package com.fenronix.spring.busy.discover;

import java.io.Serializable;

public class PlayVideoInfo implements Serializable {
    private String url;
    private String title;
    /**
     * Adapter position of the row when the snapshot was taken; notifyVideoPlayed uses it to find
     * the row.
     */
    private int position;
    private int currentProgress;
    private int total;
    private boolean playing;

    public PlayVideoInfo(String url, String title, int position, int currentProgress, int total, boolean playing) {
        this.url = url;
        this.title = title;
        this.position = position;
        this.currentProgress = currentProgress;
        this.total = total;
        this.playing = playing;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public String getUrl() {
        return url;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }
}
