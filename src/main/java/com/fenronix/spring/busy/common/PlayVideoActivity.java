/*
 * Plays one video full screen in landscape and hands the stopping point back to the caller. The
 * caller passes a PlayVideoInfo under "data"; createDataSource copies its title, URL and saved
 * position into a DataSource, and onCreate starts playback from that position. When the user
 * presses back, or the player reports a leaving event, saveResult writes the current playing state
 * and position into the same PlayVideoInfo and sets it as the RESULT_OK result under "data".
 * Orientation changes reach the cover receivers through the group value "isLandscape".
 */
package com.fenronix.spring.busy.common;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.discover.PlayVideoInfo;
import com.fenronix.spring.widget.factory.CoverFactory;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import me.jessyan.autosize.internal.CancelAdapt;

public class PlayVideoActivity extends BaseActivity implements OnPlayerEventListener, CancelAdapt {

    private BaseVideoView videoView;
    private PlayVideoInfo videoBean;
    private ReceiverGroup receiverGroup;
    private boolean isLandscape;
    private boolean isCompleted;
    /**
     * The handler gets assist events from the video view. Only these four codes trigger extra work
     * here; every other code reaches only the base handler.
     */
    private OnVideoViewEventHandler eventListener = new OnVideoViewEventHandler() {

        @Override
        public void onAssistHandle(BaseVideoView player, int event, Bundle bundle) {
            super.onAssistHandle(player, event, bundle);
            switch (event) {
                // Both codes save the result before finishing, so the caller gets the position
                // even when the screen closes through the player rather than through back.
                case -104:
                case -100:
                    saveResult();
                    finish();
                    break;
                // This code stops playback but leaves the activity open.
                case -111:
                    videoView.stopPlayback();
                    break;
                case -66001:
                    isCompleted = true;
                    break;
            }
        }
    };


    private void saveResult() {
        Intent intent = new Intent();
        // saveResult changes the videoBean object read from the intent and sends that same object
        // back; it must run before finish so that setResult is delivered.
        videoBean.setPlaying(videoView.isPlaying());
        videoBean.setCurrentProgress(videoView.getCurrentPosition());
        intent.putExtra("data", videoBean);
        setResult(RESULT_OK, intent);
    }

    private DataSource createDataSource() {
        // createDataSource is the place videoBean gets assigned, so it must run before onCreate
        // calls start and before any saveResult. If "data" is missing, getTitle throws
        // NullPointerException.
        videoBean = (PlayVideoInfo) getIntent().getSerializableExtra("data");
        DataSource dataSource = new DataSource();
        dataSource.setTitle(videoBean.getTitle());
        dataSource.setData(videoBean.getUrl());
        dataSource.setStartPos(videoBean.getCurrentProgress());
        return dataSource;

    }

    @Override
    public void onBackPressed() {
        // The result is saved first because super.onBackPressed finishes the activity, and a
        // result set after that would not reach the caller.
        saveResult();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Group values are shared by every receiver in receiverGroup, so the covers read the
        // current orientation from "isLandscape".
        receiverGroup.getGroupValue().putBoolean("isLandscape", isLandscape);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape is forced here and isLandscape is set to match, since no configuration change
        // reports the starting orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.play_video_activity);
        isLandscape = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoView = findViewById(R.id.player);
        videoView.setOnPlayerEventListener(this);
        videoView.setEventHandler(eventListener);

        // The covers read the network_resource and controller_top_enable flags from the group
        // values, so both are set before the group is attached to the video view.
        receiverGroup = CoverFactory.getInstance().createCovers(this, null);
        receiverGroup.getGroupValue().putBoolean("network_resource", true);
        receiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        videoView.setReceiverGroup(receiverGroup);
        // The data source is set before start, and start receives the saved position again as its
        // offset.
        videoView.setDataSource(createDataSource());
        videoView.start(videoBean.getCurrentProgress());
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.play_video_activity;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCountDownFinished() {

    }
}
