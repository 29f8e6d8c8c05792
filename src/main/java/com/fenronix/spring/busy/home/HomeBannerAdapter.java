/*
 * Builds the pages of a home banner from HomeItem entries and caches each built page by position
 * until the pager destroys it. Each page is wrapped in a FrameLayout that fills the banner. When
 * TransferConfig reports the item's URL as a video source, the page holds a video player over a
 * thumbnail. Any other URL gets a centre-cropped image loaded through ImageLoader. Page clicks
 * reach the listener set through setOnItemClickListener, and that listener may be absent.
 */
package com.fenronix.spring.busy.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.view.video.ExoVideoView;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.library.widget.banner.BannerAdapter;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HomeItem;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<HomeItem> {


    /**
     * Pages built so far, keyed by pager position; destroyItem removes an entry, so a position
     * that comes back after being destroyed gets a new page.
     */
    private SparseArray<FrameLayout> cacheView = new SparseArray<>();

    public HomeBannerAdapter(List<HomeItem> datas, boolean isAuto) {
        super(datas, isAuto);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Without this removal, createView would hand back a page that the pager has already
        // detached.
        cacheView.remove(position);
    }

    @Override
    public String getImageUrl(HomeItem item) {
        // A URL ending in "!simple" loses those 7 characters, so "a.jpg!simple" becomes "a.jpg". A
        // null or empty URL is returned unchanged.
        String url = item.getImgUrl();
        if (!TextUtils.isEmpty(url) && url.endsWith("!simple"))
            url = url.substring(0, url.length() - 7);
        return url;
    }

    @Override
    public View createView(HomeItem item, Context context, int position) {
        // A cached page is reused as it is, so a change to the item at this position is not shown
        // until that page is destroyed.
        View view = cacheView.get(position);
        if (view == null) {
            view = createItemView(item, context, position);
            cacheView.put(position, (FrameLayout) view);
        }
        return view;
    }

    private FrameLayout createItemView(HomeItem item, Context context, int position) {
        FrameLayout frameLayout = new FrameLayout(context);
        View view;
        // The suffix is stripped before the video check, so a video URL that ends in "!simple" is
        // still recognised.
        String imgUrl = getImageUrl(item);
        //视频处理
        if (TransferConfig.isVideoSource(imgUrl)) {
            view = LayoutInflater.from(context).inflate(R.layout.video_thumb_item, null);
            ImageView imageView = view.findViewById(R.id.video_thumb);
            ProgressBar videoProgressBar = view.findViewById(R.id.video_progress_ratio);
            ExoVideoView videoView = view.findViewById(R.id.video_view);
            videoView.setVideoDisplayType(2);
            videoView.setVideoStateChangeListener(new ExoVideoView.VideoStateChangeListener() {
                @Override
                public void onProgress(int currentPosition, int duration, int percent) {
                    Log.i("VideoThumbState", "current " + currentPosition + "  total " + duration);
                    // The maximum is reset on every progress callback, so the bar follows the
                    // duration the player reports rather than a fixed scale.
                    videoProgressBar.setMax(duration);
                    videoProgressBar.setProgress(currentPosition);
                }

                @Override
                public void onPause() {
                    // The thumbnail shows while the player is paused and is hidden again in
                    // onResume.
                    imageView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onResume() {
                    imageView.setVisibility(View.INVISIBLE);
                }
            });

            videoView.setSource(imgUrl, false);
            // A click while isPlaying() is true calls pause() and forwards the item. Otherwise it
            // only calls play() and does not forward.
            view.setOnClickListener(v -> {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    if (clickListener != null)
                        clickListener.onItemClick(item);
                } else {
                    videoView.play();
                }
            });

        } else {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // getImageUrl is called again here and gives the same stripped URL as imgUrl.
            ImageLoader.load(context, imageView, getImageUrl(item));
            imageView.setOnClickListener((v) -> {
                if (clickListener != null) {
                    clickListener.onItemClick(item);
                }
            });
            view = imageView;
        }
        // Each page fills the banner in both directions.
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.addView(view);
        return frameLayout;
    }

    /**
     * This field is read when a click happens rather than when a page is built, so a listener set
     * after the pages exist still receives the clicks. While it is null, clicks are ignored.
     */
    private ItemClickListener<HomeItem> clickListener;


    /**
     * Returns this, so the call can be chained after the constructor.
     */
    public HomeBannerAdapter setOnItemClickListener(ItemClickListener<HomeItem> onBannerClickListener) {
        clickListener = onBannerClickListener;
        return this;
    }
}
