/*
 * Binds discover list rows: rows whose type is "2" become inline video players with their own
 * progress bar, mute toggle, play/pause button and control overlay, and every other row shows a
 * cover image. Taps go to a DiscoverSubListener: a row tap opens a detail by find id, and the
 * full-screen button hands out a PlayVideoInfo snapshot. When that snapshot comes back through
 * notifyVideoPlayed, it is stored on the matching DiscoverItem and the row is flagged changed, so
 * convertItem can resume from the returned progress and playing state. setListener has to be
 * called before any tap, because listener is used without a null check.
 */
package com.fenronix.spring.busy.discover;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hitomi.tilibrary.view.video.ExoVideoView;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.DiscoverItem;
import com.fenronix.spring.extend.SpecialTipListAdapter;

import java.util.List;

public class DiscoverAdapter extends SpecialTipListAdapter<DiscoverItem> {
    private DiscoverSubListener listener;
    /**
     * Volume remembered by a mute tap and restored by unmute. There is one field for the whole
     * adapter, so it holds the value from the most recent mute tap in any row.
     */
    private float savedVolume;

    public DiscoverAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    /**
     * Runs for each DiscoverItem row. The click and seek listeners are set again on every bind,
     * replacing those left on a recycled view by its previous item.
     */
    @Override
    protected void convertItem(final BaseViewHolder helper, DiscoverItem item) {
        final RelativeLayout rl_video = helper.getView(R.id.rl_item_video);
        final ExoVideoView exoVideo = helper.getView(R.id.exo_item_video);
        final RelativeLayout rl_video_control = helper.getView(R.id.rl_video_control);
        ImageView handView = helper.getView(R.id.handView);
        final SeekBar sb_progress = helper.getView(R.id.sb_progress);
        ImageView ivNoVoice = helper.getView(R.id.iv_no_voice);
        helper.setText(R.id.tv_title, item.getTitle());

        // A null or empty type fails this check and takes the image branch, as does any value
        // other than "2".
        if (!TextUtils.isEmpty(item.getType()) && TextUtils.equals("2", item.getType())) {
            // Every "!simple" in the cover is removed to get the video url; for example
            // "v.mp4!simple" becomes "v.mp4".
            String videoUrl = item.getCover().replace("!simple", "");

            // If isVideoSource rejects the url, the row gets no player wiring and no setGone calls
            // for iv_image or rl_item_video. Those views keep whatever visibility the recycled
            // holder had.
            if (com.hitomi.tilibrary.transfer.TransferConfig.isVideoSource(videoUrl)) {
                exoVideo.setVideoDisplayType(2);
                exoVideo.setVideoStateChangeListener(new ExoVideoView.VideoStateChangeListener() {
                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onProgress(int progress, int total, int playBufferPercent) {
                        // Each progress callback resets the bar's max and position and both time
                        // labels, so they follow playback.
                        sb_progress.setMax(total);
                        sb_progress.setProgress(progress);
                        helper.setText(R.id.tv_currentProgress, com.hitomi.tilibrary.view.video.TimeFormat.formatTime(progress));
                        helper.setText(R.id.tv_totalProgress, com.hitomi.tilibrary.view.video.TimeFormat.formatTime(total));
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onPause() {
                        // When paused, the play icon and the control overlay are shown; onResume
                        // reverses both.
                        handView.setImageResource(R.mipmap.ic_play_with_background);
                        rl_video_control.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResume() {
                        handView.setImageResource(R.mipmap.icon_video_pause);
                        rl_video_control.setVisibility(View.GONE);
                    }
                });
                int currentProgress = 0;
                int total = 0;
                // A PlayVideoInfo left on the item by notifyVideoPlayed restores the state
                // returned from the player. Without one, the row starts at 0 of 0 and setSource() gets
                // false.
                PlayVideoInfo playVideoInfo = item.getPlayVideoInfo();
                if (null != playVideoInfo) {
                    exoVideo.setSource(videoUrl,playVideoInfo.isPlaying());
                    exoVideo.seekTo(playVideoInfo.getCurrentProgress());
                    total = playVideoInfo.getTotal();
                    currentProgress = playVideoInfo.getCurrentProgress();
                }else {
                    exoVideo.setSource(videoUrl,false);
                }
                // The bar and labels are drawn from the restored or zero values before the player
                // reports any progress.
                sb_progress.setMax(total);
                sb_progress.setProgress(currentProgress);
                helper.setText(R.id.tv_currentProgress, com.hitomi.tilibrary.view.video.TimeFormat.formatTime(currentProgress));
                helper.setText(R.id.tv_totalProgress, com.hitomi.tilibrary.view.video.TimeFormat.formatTime(total));

                // Tapping the video area toggles the control overlay, with no timer to hide it
                // again.
                rl_video.setOnClickListener(v -> {
                    if (rl_video_control.getVisibility() == View.VISIBLE) {
                        rl_video_control.setVisibility(View.GONE);
                    } else {
                        rl_video_control.setVisibility(View.VISIBLE);
                    }
                });
                // Play or pause is chosen from the player's isPlaying() at the moment of the tap.
                handView.setOnClickListener(v -> {
                    if (exoVideo.isPlaying()) {
                        exoVideo.pause();
                    } else {
                        exoVideo.play();
                    }
                });

                // setGone(id, true) shows a view and false hides it, so a video row hides the
                // image and shows the video container.
                helper.setGone(R.id.iv_image, false);
                helper.setGone(R.id.rl_item_video, true);
                sb_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only user drags reach seekTo(); the setProgress calls above also fire this
                        // callback with fromUser false.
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
                    // A volume above zero counts as sound on. Otherwise savedVolume is restored,
                    // and it is still 0 if no row has been muted yet, so that unmute leaves the
                    // volume at 0.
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

                helper.getView(R.id.iv_fullScreen).setOnClickListener(v -> {
                    // The snapshot is taken before pause(), so it carries the isPlaying() and getCurrent()
                    // values at the tap. helper.getAdapterPosition() supplies the position used later to find the
                    // row.
                    listener.playVideo(new PlayVideoInfo(videoUrl,item.getTitle(),helper.getAdapterPosition(),exoVideo.getCurrent(),exoVideo.getTotal(),exoVideo.isPlaying()));
                    exoVideo.pause();
                    rl_video_control.setVisibility(View.GONE);
                });
            }

        } else {
            // Image rows hide the video container, load the cover through ImageLoader, then show
            // the image view.
            helper.setGone(R.id.rl_item_video, false);
            ImageLoader.load(mContext, (ImageView) helper.getView(R.id.iv_image), item.getCover());
            helper.setGone(R.id.iv_image, true);
        }
        helper.setText(R.id.tv_source, item.getSource());
        // The divider is hidden only on the last row.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.setGone(R.id.divider, false);
        } else {
            helper.setGone(R.id.divider, true);
        }
        helper.itemView.setOnClickListener(v -> {
            // pause() runs on every row tap, image rows included, before the detail opens.
            exoVideo.pause();
            listener.openDetail(item.getFind_id());
        });

    }

    public void setListener(DiscoverSubListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.empty_largeimage;
    }



    /**
     * Accepts a PlayVideoInfo back from the player and attaches it to the entry at
     * info.getPosition(). This happens only when that index is below the data size, the entry is a
     * DiscoverItem and its type is "2"; every other case is ignored. For example, position 3 with
     * 10 entries updates data.get(3).
     */
    public void notifyVideoPlayed(PlayVideoInfo info) {
        int position = info.getPosition();
        List<MultiItemEntity> data = getData();
        if(data != null && data.size() > position) {
            MultiItemEntity entity = data.get(position);
            if(entity instanceof DiscoverItem) {
                DiscoverItem event = (DiscoverItem) entity;
                if (TextUtils.equals("2", event.getType())) {
                    event.setPlayVideoInfo(info);
                    // Flags only this row as changed, with a payload, so its next binding can read
                    // the stored info.
                    notifyItemChanged(position, true);
                }
            }
        }
    }
}
