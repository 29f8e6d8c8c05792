/*
 * Shows one discover article. initView takes the id from the "data" extra, and onCountDownFinished
 * requests the detail; bindDetail then writes the result into the title, source and date, an
 * optional video player, a WebView of rewritten HTML and an optional hotel list. Video controls
 * auto-hide through a countdown timer, and full-screen playback is handed to PlayVideoActivity
 * with the position restored from its result. The share button routes through ShareController with
 * a login check, and hideLoading runs at the end of bindDetail.
 */
package com.fenronix.spring.busy.discover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hitomi.tilibrary.view.video.ExoVideoView;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.LogUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.DiscoverDetail;
import com.fenronix.spring.api.bean.ListItem;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.common.PlayVideoActivity;
import com.fenronix.spring.busy.common.share.ShareBean;
import com.fenronix.spring.busy.common.share.ShareController;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiscoverDetailActivity extends BaseSwipeBackActivity {
    @BindView(R.id.evv_cover)
    ExoVideoView evvCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_create_at)
    TextView tvCreateAt;

    @BindView(R.id.wv_content)
    WebView wvContent;

    @BindView(R.id.ll_hotel_list_root)
    LinearLayout llHotelListRoot;
    @BindView(R.id.rv_hotel_list)
    RecyclerView rvHotelList;
    @BindView(R.id.hand_view)
    ImageView handView;

    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.rl_video_control)
    RelativeLayout rlVideoControl;

    @BindView(R.id.tv_current_progress)
    TextView tvCurrentProgress;
    @BindView(R.id.tv_total_progress)
    TextView tvTotalProgress;
    @BindView(R.id.iv_no_voice)
    ImageView ivNoVoice;
    @BindView(R.id.iv_full_screen)
    ImageView ivFullScreen;
    @BindView(R.id.sb_progress)
    SeekBar sb_progress;

    /**
     * All four are filled by initView or bindDetail and read later by click handlers, so share and
     * full screen use whatever the last detail set.
     */
    private String findId, cover, videoUrl, type;
    /**
     * Volume saved when muting so that unmuting can restore it.
     */
    private float volumeBeforeMute;
    /**
     * Current auto-hide timer, kept so that a new countdown can cancel the old one.
     */
    private Disposable countDownDisposable;
    private String title;

    @SuppressLint("SetJavaScriptEnabled")
    private void bindDetail(DiscoverDetail discoverDetail) {
        cover = discoverDetail.getCover();
        type = discoverDetail.getType();
        title = discoverDetail.getTitle();

        // Only type "2" is treated as a video; any other or empty type hides the video block.
        if (!TextUtils.isEmpty(type) && TextUtils.equals("2", type)) {

            // The playable URL is the cover URL with every "!simple" removed; for example,
            // "x.mp4!simple" becomes "x.mp4".
            videoUrl = cover.replace("!simple", "");

            // The state listener is installed only when TransferConfig accepts the URL as video,
            // but setSource below runs either way.
            if (com.hitomi.tilibrary.transfer.TransferConfig.isVideoSource(videoUrl)) {
                evvCover.setVideoDisplayType(2);
                evvCover.setVideoStateChangeListener(new ExoVideoView.VideoStateChangeListener() {
                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onProgress(int current, int total, int progress) {
                        // Max is reset to total on each tick, so the seek bar works in the
                        // player's own units, which onProgressChanged passes straight to seekTo.
                        sb_progress.setMax(total);
                        sb_progress.setProgress(current);
                        tvCurrentProgress.setText(com.hitomi.tilibrary.view.video.TimeFormat.formatTime(current));
                        tvTotalProgress.setText(com.hitomi.tilibrary.view.video.TimeFormat.formatTime(total));
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onPause() {
                        // Pausing shows the controls with the wait icon; resuming hides them and
                        // switches to the play icon.
                        handView.setImageResource(R.mipmap.ic_video_wait);
                        rlVideoControl.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResume() {
                        handView.setImageResource(R.mipmap.ic_video_play);
                        rlVideoControl.setVisibility(View.GONE);
                    }
                });
            }
            evvCover.setSource(videoUrl, false);
            handView.setOnClickListener(v -> {
                if (evvCover.isPlaying()) {
                    evvCover.pause();
                } else {
                    evvCover.play();
                }
            });
            // Tapping the video toggles the controls; showing them starts a 5 second timer that
            // hides them again.
            rlVideo.setOnClickListener(v -> {
                if (rlVideoControl.getVisibility() == View.VISIBLE) {
                    rlVideoControl.setVisibility(View.GONE);
                } else {
                    rlVideoControl.setVisibility(View.VISIBLE);
                    startCountDown(5);
                }
            });

            rlVideo.setVisibility(View.VISIBLE);
        } else {
            rlVideo.setVisibility(View.GONE);
        }

        sb_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; progress set from onProgress also fires this callback and
                // must not feed back into the player.
                if (fromUser) {
                    evvCover.seekTo(seekBar.getProgress());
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
            // The mute toggle is keyed on the current volume: above zero it saves the volume and
            // mutes, otherwise it restores the saved value.
            if (evvCover.getVolume() > 0) {
                volumeBeforeMute = evvCover.getVolume();
                evvCover.setVolume(0);
                ivNoVoice.setImageResource(R.mipmap.ic_voice_0);
            } else {
                evvCover.setVolume(volumeBeforeMute);
                ivNoVoice.setImageResource(R.mipmap.ic_voice_1);
            }
        });

        ivFullScreen.setOnClickListener(v -> {
            Intent intent = new Intent(DiscoverDetailActivity.this, PlayVideoActivity.class);
            // Hands over the URL, title, position, length and playing state under "data"; request
            // code 1009 is matched in onActivityResult, and the inline player is paused with its
            // controls hidden while the full-screen one runs.
            intent.putExtra("data", new PlayVideoInfo(videoUrl, title, 0, evvCover.getCurrent(), evvCover.getTotal(), evvCover.isPlaying()));
            startActivityForResult(intent, 1009);
            evvCover.pause();
            rlVideoControl.setVisibility(View.GONE);
        });

        tvTitle.setText(discoverDetail.getTitle());
        tvSource.setText(discoverDetail.getSource());
        tvCreateAt.setText(discoverDetail.getCreate_at());


        WebSettings mWebSettings = wvContent.getSettings();

        //页面加载完成后再加载网络图片
        mWebSettings.setBlockNetworkImage(true);
        //单列布局
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置WebView支持JavaScript
        mWebSettings.setJavaScriptEnabled(true);
        // 打开local storage权限
        mWebSettings.setDomStorageEnabled(true);
        // 设置可以访问文件
        mWebSettings.setAllowFileAccess(true);
        // 支持viewport
        mWebSettings.setUseWideViewPort(true);
        // 自适应
        mWebSettings.setLoadWithOverviewMode(true);
        // 保存缓存
        mWebSettings.setAppCacheEnabled(true);
        // 设置字体大小
        mWebSettings.setTextZoom(300);

        // 设置图片适应屏幕
        String content = discoverDetail.getContent().replace("<img", "<img height=\"auto\"; width=\"100%\"");
        // 解决显示缩进的问题
        content = content.replace("text-align:justify", "text-align:left");
        // Rewrites point-based indents to 4em; the decimal part is required, so
        // "text-indent:-21.5pt" matches while "text-indent:21pt" is left unchanged.
        Matcher matcher = Pattern.compile("text-indent:(-?\\d+)(\\.\\d+)pt").matcher(content);
        content = matcher.replaceAll("text-indent:4em");
        // Empty base URL and a null history URL, so the HTML string is the only content source.
        wvContent.loadDataWithBaseURL("", content, "text/html", "UTF-8", null);

        // Loading is asynchronous, so this client, set just after the load call, still receives
        // onPageFinished.
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Re-enables the network images blocked above; without this call the article's
                // remote images never load.
                wvContent.getSettings().setBlockNetworkImage(false);
            }
        });

        List<ListItem> data = discoverDetail.getHotel_list();

        // A null or empty list hides the whole hotel section; otherwise the ListItems are copied
        // into a MultiItemEntity list for DiscoverAdapter2, with clicks routed through a
        // DetailItemClickListener that holds this activity and the detail.
        if (data != null && data.size() > 0) {
            rvHotelList.setLayoutManager(new LinearLayoutManager(this));
            List<MultiItemEntity> entities = new ArrayList<>();
            entities.addAll(data);
            BLoadingMultiItemQuickAdapter adapter = new DiscoverAdapter2(entities);
            adapter.setItemClickCallback(new DetailItemClickListener(this, discoverDetail));
            rvHotelList.setAdapter(adapter);
        } else {
            llHotelListRoot.setVisibility(View.GONE);
        }

        // Reached only after every view is bound, so the loading indicator covers any partial
        // state.
        hideLoading();
    }

    /**
     * Public way to open the screen; the id travels as the "data" string extra that initView
     * reads.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent();
        intent.putExtra("data", id);
        BaseActivity.startActivityClearTask(context, intent, DiscoverDetailActivity.class);
    }

    @Override
    protected void initView() {
        // findId must be set before the request, which sends it as find_id.
        findId = getIntent().getStringExtra("data");
        onCountDownFinished();
    }

    @Override
    protected void onCountDownFinished() {
        showLoading();
        HashMap<String, Object> param = new HashMap<>();
        param.put("find_id", findId);

        // The request's lifetime is tied to bindUntilDestroyView; API errors go to the activity's
        // showError, and each result goes to bindDetail.
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().getDiscoverDetail(new JsonRequestBody(param)), bindUntilDestroyView())
                .subscribe(new BaseObserver<DiscoverDetail>() {
                    @Override
                    protected void showError(ApiException error) {
                        DiscoverDetailActivity.this.showError(error);
                    }

                    @Override
                    public void onNext(DiscoverDetail detail) {
                        bindDetail(detail);
                    }
                });

    }

    void startCountDown(int seconds) {
        // Disposing the previous timer means only the newest countdown can hide the controls.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
            countDownDisposable = null;
        }

        // interval emits 0, 1, 2 and so on each second, starting now; map turns these into seconds
        // left, and take keeps seconds + 1 values. So startCountDown(5) logs 5, 4, 3, 2, 1, 0 over
        // five seconds and then completes.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(tick -> seconds - tick.intValue())
                .take(seconds + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored here rather than taken from subscribe's return value, because
                        // subscribing with an Observer returns nothing.
                        countDownDisposable = d;
                    }

                    @Override
                    public void onNext(Integer secondsLeft) {
                        LogUtils.debug(logTag, "count down " + secondsLeft);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Only completion hides the controls; an error or a lifecycle disposal
                        // leaves them as they are.
                        rlVideoControl.setVisibility(View.GONE);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the full-screen request with RESULT_OK and data restores playback; a cancelled
        // return leaves the inline player paused.
        if (requestCode == 1009 && resultCode == RESULT_OK && data != null) {
            PlayVideoInfo videoInfo = (PlayVideoInfo) data.getSerializableExtra("data");
            if (videoInfo != null) {
                // Seeks to the full-screen position and resumes only if the video was playing
                // there.
                evvCover.seekTo(videoInfo.getCurrentProgress());
                if (videoInfo.isPlaying()) {
                    evvCover.play();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after the base teardown, when the screen is going away for good.
        evvCover.destroy();
    }

    @Override
    protected void onPause() {
        // Pauses playback before the base pause logic whenever the activity leaves the foreground.
        if (evvCover.isPlaying()) {
            evvCover.pause();
        }
        super.onPause();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen calls RequestUtils directly.
        return null;
    }

    @OnClick
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // Video articles share with an empty image URL and other articles share the cover. The
        // title comes from the title view, and shareWithPermission requires login before sharing.
        if (view.getId() == R.id.tv_share) {
            String shareDetailImgUrl = cover;
            if (!TextUtils.isEmpty(type) && TextUtils.equals("2", type)) {
                shareDetailImgUrl = "";
            }
            new ShareController(this).shareWithPermission(
                    new ShareBean(tvTitle.getText().toString(), shareDetailImgUrl, "https://a.app.qq.com/o/simple.jsp?pkgname=com.fenronix.spring", findId, "find", 16));
        }
    }

    public void onHotelItemClick(DiscoverDetail discoverDetail, ListItem listItem) {
        String entityId = listItem.getHotelId();
        String jumpType = discoverDetail.getJump_destination();
        // Jump destination "3" opens hotel detail with 1 and "4" with 4; any other non-empty value
        // hides the hotel list, and an empty value does nothing.
        if (!TextUtils.isEmpty(jumpType)) {
            if (TextUtils.equals("3", jumpType)) {
                llHotelListRoot.setVisibility(View.VISIBLE);
                HotelDetailActivity.startHotelDetail(this, entityId, 1);
            } else if (TextUtils.equals("4", jumpType)) {
                HotelDetailActivity.startHotelDetail(this, entityId, 4);
                llHotelListRoot.setVisibility(View.VISIBLE);
            } else {
                llHotelListRoot.setVisibility(View.GONE);
            }
        }
    }
}
