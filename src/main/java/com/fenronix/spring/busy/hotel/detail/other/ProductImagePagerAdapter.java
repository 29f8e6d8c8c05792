/*
 * Banner adapter that turns each URL into a full-size page: video sources get an inflated player
 * with a thumbnail and a progress bar, and other URLs get a center-cropped image. Each page is
 * wrapped in a match-parent FrameLayout, and taps report the page position to the optional
 * ItemClickListener. getItemView checks the layouts array by position before building a page, and
 * destroyItem removes that position's entry.
 */
package com.fenronix.spring.busy.hotel.detail.other;

import android.content.Context;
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

import java.util.List;

public class ProductImagePagerAdapter extends BannerAdapter {

    /**
     * Page containers keyed by banner position; an entry is dropped when the pager destroys that
     * position.
     */
    private SparseArray<FrameLayout> layouts = new SparseArray<>();
    /**
     * Optional; each click path checks it for null before calling it.
     */
    private ItemClickListener<Integer> clickListener;

    public ProductImagePagerAdapter(List<String> data, boolean isInfiniteLoop) {
        super(data, isInfiniteLoop);
    }

    /**
     * 获取图片资源Url
     */
    @Override
    public String getImageUrl(Object object) {
        // The object must be a String or the cast throws ClassCastException.
        String url = (String) object;
        resolveUrl(url);
        return url;
    }

    /**
     * 创建View
     */
    @Override
    public View createView(Object object, Context context, int position) {
        String url = (String) object;
        return getItemView(url, context, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        layouts.remove(position);
    }

    /**
     * 获取item view
     */
    public View getItemView(String url, Context context, int position) {
        // A view found under this position is returned as-is, and the url is not checked again.
        View view = layouts.get(position);
        if (view != null) {
            return view;
        }
        return createItemView(url, context, position);
    }

    private FrameLayout createItemView(String url, Context context, int position) {
        FrameLayout layout = new FrameLayout(context);
        resolveUrl(url);
        // TransferConfig decides between video and image from the URL itself.
        boolean isVideo = TransferConfig.isVideoSource(url);
        View resultView;
        if (isVideo) {
            resultView = LayoutInflater.from(context).inflate(R.layout.layout_video_preview, null);
            ImageView thumb = resultView.findViewById(R.id.video_thumb);
            ProgressBar progressBar = resultView.findViewById(R.id.video_progress);
            ExoVideoView videoView = resultView.findViewById(R.id.video_view);
            videoView.setVideoDisplayType(2);
            videoView.setVideoStateChangeListener(new ExoVideoView.VideoStateChangeListener() {
                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                // The bar's max follows the reported duration on every tick: current 3000 of 10000
                // leaves it at 30 percent.
                @Override
                public void onProgress(int currentPosition, int duration, int percent) {
                    Log.i("VideoThumbState", "current " + currentPosition + "  total " + duration);
                    progressBar.setMax(duration);
                    progressBar.setProgress(currentPosition);
                }

                // The thumbnail covers the player while paused and is hidden once playback
                // resumes.
                @Override
                public void onPause() {
                    thumb.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResume() {
                    thumb.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onVideoComplete() {

                }
            });
            videoView.setSource(url, false);
            // a tap on a playing video pauses it and opens the preview, otherwise it starts playback
            resultView.setOnClickListener(v -> {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    if (clickListener != null) {
                        clickListener.onItemClick(position);
                    }
                } else {
                    videoView.play();
                }
            });
        } else {
            // The image is loaded by ImageLoader into a center-cropped view, and a tap always
            // reports the page position.
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            resolveUrl(url);
            ImageLoader.load(context, imageView, url);
            imageView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            });
            resultView = imageView;
        }
        // The container fills the pager page regardless of the child view's own size.
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(resultView);
        return layout;
    }

    /**
     * Returns this so the call can be chained onto the constructor, as ProductDetailActivity does.
     */
    public ProductImagePagerAdapter setOnItemClickListener(ItemClickListener<Integer> clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Returns the URL unchanged.
     */
    public String resolveUrl(String url) {
        return url;
    }
}
