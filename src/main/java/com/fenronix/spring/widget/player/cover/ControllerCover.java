/*
 * Binds the controller layout's views once the cover is attached, then keeps the title and the
 * play/pause icon in step with player events. The playing flag is set by start or resume and
 * cleared by pause or stop. A tap on the state icon reads that flag to choose between a pause
 * request and a resume request. Every tap becomes a receiver event for the video view to act on,
 * not a direct call on the player.
 */
package com.fenronix.spring.widget.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenronix.spring.R;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The player's controls: back and title on top; play/pause, times, progress and the screen switch
 * below. Back sends -100 and the screen switch -104, which close the full-screen player.
 */
public class ControllerCover extends BaseCover {
    @BindView(R.id.controller_root)
    View mRootContainer;
    @BindView(R.id.cl_top_container)
    View mTopContainer;
    @BindView(R.id.cl_bottom_container)
    View mBottomContainer;
    @BindView(R.id.iv_back)
    ImageView mBackIcon;
    @BindView(R.id.tv_top_title)
    TextView mTopTitle;
    @BindView(R.id.iv_state)
    ImageView mStateIcon;
    @BindView(R.id.tv_curr_time)
    TextView mCurrTime;
    @BindView(R.id.tv_total_time)
    TextView mTotalTime;
    @BindView(R.id.iv_switch_screen)
    ImageView mSwitchScreen;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;

    /**
     * Follows the last start/resume or pause/stop event and is false until the first one arrives,
     * so a tap before any event asks for a resume.
     */
    private boolean playing;

    public ControllerCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.cover_controller_layout, null);
    }

    @Override
    public int getCoverLevel() {
        // ErrorCover returns 3 here, and the other covers shown do not override the level.
        return 1;
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // The @BindView fields stay null until this call, and both onPlayerEvent and the click
        // handler use them.
        ButterKnife.bind(this, getView());
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        // The null check covers only the bundle. If the title key is missing, getString gives null
        // and TextView shows an empty title.
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET && bundle != null) {
            mTopTitle.setText(bundle.getString(OnPlayerEventListener.KEY_TITLE));
        } else if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_START || eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_RESUME) {
            playing = true;
            // The icon's selected state only mirrors the flag; the click handler reads playing,
            // not the view.
            mStateIcon.setSelected(true);
        } else if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE || eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_STOP) {
            // A stop counts as paused, so after a stop a tap asks for a resume, not a pause.
            playing = false;
            mStateIcon.setSelected(false);
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @OnClick({R.id.iv_back, R.id.iv_state, R.id.iv_switch_screen})
    public void onViewClick(View v) {
        // One handler serves the three ids named in @OnClick; other views never reach it.
        int id = v.getId();
        if (id == R.id.iv_back) {
            notifyReceiverEvent(-100, null);
        } else if (id == R.id.iv_switch_screen) {
            notifyReceiverEvent(-104, null);
        } else if (id == R.id.iv_state) {
            // Example: with playing true a tap sends CODE_REQUEST_PAUSE. The flag is not changed
            // here; it flips only when the player's pause event comes back through onPlayerEvent.
            notifyReceiverEvent(playing ? OnVideoViewEventHandler.CODE_REQUEST_PAUSE : OnVideoViewEventHandler.CODE_REQUEST_RESUME, null);
        }
    }
}
