// Stand-in for PlayerBase's OnPlayerEventListener: state changes of the (stand-in) player.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

/**
 * Declares only eight event codes; PlayerBase's listener has more, such as its buffering events.
 */
public interface OnPlayerEventListener {
    int PLAYER_EVENT_ON_DATA_SOURCE_SET = -99001;
    int PLAYER_EVENT_ON_START = -99004;
    int PLAYER_EVENT_ON_PAUSE = -99005;
    int PLAYER_EVENT_ON_RESUME = -99006;
    int PLAYER_EVENT_ON_STOP = -99007;
    int PLAYER_EVENT_ON_RESET = -99008;
    int PLAYER_EVENT_ON_VIDEO_RENDER_START = -99015;
    int PLAYER_EVENT_ON_PLAY_COMPLETE = -99016;

    String KEY_TITLE = "title";
    String KEY_POSITION = "position";

    void onPlayerEvent(int eventCode, Bundle bundle);
}
