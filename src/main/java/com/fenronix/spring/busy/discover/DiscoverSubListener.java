/*
 * DiscoverAdapter row callbacks: open a detail by id, or play a video full screen.
 */
package com.fenronix.spring.busy.discover;

public interface DiscoverSubListener {
    void openDetail(String id);

    void playVideo(PlayVideoInfo info);
}
