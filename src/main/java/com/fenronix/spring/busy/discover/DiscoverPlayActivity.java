/*
 * Full-screen landscape video player that starts from a PlayVideoInfo passed under the "data"
 * extra and returns that same object on exit. initView restores the url, playing flag and
 * progress, wires the play/pause, seek, mute and overlay controls, and keeps the bar in step
 * through updateProgress. Tapping the video shows the overlay and starts a five-second countdown
 * that hides it again. The back and full-screen buttons both finish with RESULT_OK after
 * refreshing the object's playing flag and progress from the player.
 */
package com.fenronix.spring.busy.discover;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.hitomi.tilibrary.view.video.ExoVideoView;
import com.fenronix.library.util.LogUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

public class DiscoverPlayActivity extends BaseSwipeBackActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;

    @BindView(R.id.exo_video)
    ExoVideoView exoVideo;

    @BindView(R.id.sb_progress)
    SeekBar sb_progress;

    @BindView(R.id.tv_currentProgress)
    TextView tvCurrentProgress;

    @BindView(R.id.tv_totalProgress)
    TextView tvTotalProgress;

    @BindView(R.id.rl_video_control)
    RelativeLayout rlVideoControl;

    @BindView(R.id.handView)
    ImageView handView;

    @BindView(R.id.iv_fullScreen)
    ImageView ivFullScreen;

    @BindView(R.id.iv_no_voice)
    ImageView ivNoVoice;

    /**
     * Handle of the running overlay countdown; startCountDown disposes it before starting another.
     */
    private Disposable timerDisposable;
    /**
     * Volume kept across a mute so that unmute can restore it; it starts at 0.
     */
    private float savedVolume;

    /**
     * Set once in initView from the intent extra; returnResult updates it and sends it back.
     */
    private PlayVideoInfo playVideoInfo;

    @Override
    protected void initView() {
        Serializable data = getIntent().getSerializableExtra("data");
        // Without the extra, initView returns before any listener or source is set.
        if (null == data) {
            return;
        }
        playVideoInfo = (PlayVideoInfo) data;
        String url = playVideoInfo.getUrl();
        final int currentProgress = playVideoInfo.getCurrentProgress();
        // All controls below are wired only when TransferConfig.isVideoSource accepts the url.
        if (com.hitomi.tilibrary.transfer.TransferConfig.isVideoSource(url)) {

            exoVideo.setVideoStateChangeListener(new ExoVideoView.VideoStateChangeListener() {
                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onProgress(int progress, int total, int playBufferPercent) {
                    updateProgress(progress, total);
                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onPause() {
                    handView.setImageResource(R.mipmap.ic_play_with_background);
                    rlVideoControl.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResume() {
                    handView.setImageResource(R.mipmap.icon_video_pause);
                    rlVideoControl.setVisibility(View.GONE);
                }
            });
            // The start state comes from the caller: url and playing flag go to setSource(), then the
            // saved progress goes to seekTo(). The bar is drawn at once rather than waiting for the
            // first onProgress() callback.
            exoVideo.setSource(url, playVideoInfo.isPlaying());
            exoVideo.seekTo(currentProgress);
            updateProgress(currentProgress, playVideoInfo.getTotal());

            handView.setOnClickListener(v -> {
                if (exoVideo.isPlaying()) {
                    exoVideo.pause();
                } else {
                    exoVideo.play();
                }
            });

            // Showing the overlay also restarts a 5-second timer that hides it. Hiding it by a tap
            // leaves any running timer in place, and that timer later just sets GONE again.
            rlVideo.setOnClickListener(v -> {
                if (rlVideoControl.getVisibility() == View.VISIBLE) {
                    rlVideoControl.setVisibility(View.GONE);
                } else {
                    rlVideoControl.setVisibility(View.VISIBLE);
                    startCountDown(5);
                }
            });
            sb_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only touches on the bar go to seekTo(). The setProgress calls in updateProgress
                    // also fire this callback with fromUser false and must not feed back into the
                    // player.
                    if (fromUser) {
                        exoVideo.seekTo(seekBar.getProgress());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            ivNoVoice.setOnClickListener(v -> {
                // A volume above zero is stored before muting. At zero, savedVolume is restored,
                // and it is still 0 if this screen never muted.
                if (exoVideo.getVolume() > 0) {
                    //但前处于有声音状态
                    savedVolume = exoVideo.getVolume();
                    exoVideo.setVolume(0);
                    ivNoVoice.setImageResource(R.mipmap.ic_no_voice);
                } else {
                    //之前处于静音状态
                    exoVideo.setVolume(savedVolume);
                    ivNoVoice.setImageResource(R.mipmap.ic_with_voice);
                }
            });

            // The full-screen and back buttons both end the screen the same way and return the
            // player state.
            ivFullScreen.setOnClickListener(v -> {
                finishWithResult();
            });
            ivBack.setOnClickListener(v -> {
                finishWithResult();
            });
        }


    }

    /**
     * returnResult runs before finish() so the result is set before the activity closes.
     */
    private void finishWithResult() {
        returnResult();
        finish();
    }

    /**
     * Reuses the incoming object, so title, url, position and total return unchanged. Only the
     * isPlaying() value and getCurrent() are written back, under the same "data" key.
     */
    private void returnResult() {
        Intent intent = new Intent();
        playVideoInfo.setPlaying(exoVideo.isPlaying());
        playVideoInfo.setCurrentProgress(exoVideo.getCurrent());
        intent.putExtra("data", playVideoInfo);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onCountDownFinished() {

    }

    /**
     * Max is set before progress because SeekBar clamps progress to the current max. For example,
     * going from total 0 to total 90 with progress 30 would otherwise leave the bar at 0.
     */
    private void updateProgress(int progress, int total) {
        sb_progress.setMax(total);
        sb_progress.setProgress(progress);
        tvCurrentProgress.setText(com.hitomi.tilibrary.view.video.TimeFormat.formatTime(progress));
        tvTotalProgress.setText(com.hitomi.tilibrary.view.video.TimeFormat.formatTime(total));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_play;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Forces landscape orientation and the full-screen window flag for the player.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        // Before leaving the foreground, pause() runs when isPlaying() reports true, and the controls are
        // hidden.
        if (exoVideo.isPlaying()) {
            exoVideo.pause();
        }
        rlVideoControl.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Releases the player after the base class teardown.
        super.onDestroy();
        exoVideo.destroy();
    }

    /**
     * Emits duration, duration - 1, down to 0, once a second on the main thread, starting
     * immediately. take(duration + 1) stops after 0, and onComplete then hides the overlay. For 5
     * that is 5,4,3,2,1,0, completing about five seconds after the call.
     * compose(bindToLifecycle()) ties the stream to the activity lifecycle.
     */
    void startCountDown(int duration) {
        // An unfinished earlier countdown is disposed first, so repeated taps restart the five
        // seconds instead of running two timers.
        if (null != timerDisposable && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }

        Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(tick -> duration - tick.intValue())
                .take(duration + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so the next startCountDown call can cancel this one.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Integer currentDuration) {
                        // Ticks are only logged; the overlay changes only on completion.
                        LogUtils.debug(logTag, "count down " + currentDuration);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        rlVideoControl.setVisibility(View.GONE);
                    }
                });
    }
}
