// Stand-in for PlayerBase's OnVideoViewEventHandler: turns the covers' requests into video view calls.
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.widget.BaseVideoView;

public class OnVideoViewEventHandler {
    public static final int CODE_REQUEST_PAUSE = -66002;
    public static final int CODE_REQUEST_RESUME = -66003;
    public static final int CODE_REQUEST_SEEK = -66005;
    public static final int CODE_REQUEST_REPLAY = -66013;
    public static final String KEY_POSITION = "position";

    public void onAssistHandle(BaseVideoView videoView, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case CODE_REQUEST_PAUSE:
                videoView.pause();
                break;
            case CODE_REQUEST_RESUME:
                videoView.resume();
                break;
            case CODE_REQUEST_SEEK:
                if (bundle != null) videoView.seekTo(bundle.getInt(KEY_POSITION));
                break;
            case CODE_REQUEST_REPLAY:
                videoView.start(0);
                break;
            // Other codes do nothing in this stub; PlayerBase's handler also acts on stop, reset,
            // retry and play-source requests.
            default:
                break;
        }
    }
}
