/*
 * Supplies banner pages for a hotel's media list. Each URL becomes a framed page: a video player
 * with a thumbnail and a progress bar, or a plain image. Taps report the item's real index to an
 * optional listener, and each video page toggles between play and pause on tap. A per-position
 * cache lets createView reuse a wrapper, and destroyItem removes that position's entry.
 */
package com.fenronix.spring.busy.hotel.detail;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fenronix.spring.R;
import com.hitomi.tilibrary.view.video.ExoVideoView;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.library.widget.banner.BannerAdapter;
import com.fenronix.spring.api.bean.ImageBean;

import java.util.List;

public class HotelImageBannerAdapter extends BannerAdapter<ImageBean> {
    /**
     * Optional; all clicks are ignored while it is null.
     */
    private ItemClickListener<Integer> onItemClickListener;
    /**
     * Wrappers keyed by adapter position; createView returns a cached one before building a new
     * one.
     */
    private SparseArray<FrameLayout> viewCache = new SparseArray<>();

    public HotelImageBannerAdapter(List<ImageBean> list, boolean loop) {
        super(list, loop);
    }

    /**
     * When TransferConfig.isVideoSource returns true for the URL the page gets the video layout;
     * otherwise it gets an image stretched to fill.
     */
    private FrameLayout createItemView(ImageBean bean, Context context, int position) {
        View view;
        FrameLayout frameLayout = new FrameLayout(context);
        String imageUrl = getImageUrl(bean);
        if (com.hitomi.tilibrary.transfer.TransferConfig.isVideoSource(imageUrl)) {
            view = LayoutInflater.from(context).inflate(R.layout.item_image_banner, null);
            ImageView imageView = view.findViewById(R.id.video_thumb);
            ProgressBar progressBar = view.findViewById(R.id.video_progress);
            ExoVideoView exoVideoView = view.findViewById(R.id.exo_video_view);
            exoVideoView.setVideoDisplayType(2);
            exoVideoView.setVideoStateChangeListener(new ExoVideoView.VideoStateChangeListener() {
                @Override
                public void onVideoStart() {
                }

                @Override
                public void onVideoPause() {
                }

                @Override
                public void onProgress(int current, int total, int percent) {
                    // The bar's maximum is reset on each progress update, so it follows the total
                    // the player reports.
                    Log.i("VideoThumbState", "current " + current + "  total " + total);
                    progressBar.setMax(total);
                    progressBar.setProgress(current);
                }

                @Override
                public void onVideoComplete() {
                }

                @Override
                public void onPause() {
                    // The thumbnail covers the player while paused and is hidden again on resume.
                    imageView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResume() {
                    imageView.setVisibility(View.INVISIBLE);
                }
            });
            exoVideoView.setSource(imageUrl, false);
            // A tap while isPlaying() is true calls pause() and reports the click; otherwise it calls play(). The
            // index is position modulo the real count, so looping positions map back to one item.
            view.setOnClickListener(clickedView -> {
                if (exoVideoView.isPlaying()) {
                    exoVideoView.pause();
                    if (this.onItemClickListener != null) {
                        this.onItemClickListener.onItemClick(position % getRealCount());
                    }
                } else {
                    exoVideoView.play();
                }
            });
        } else {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.load(context, imageView, getImageUrl(bean));
            // Image pages report every tap; for example, with three images, position 7 reports
            // index 1.
            imageView.setOnClickListener(clickedView -> {
                if (this.onItemClickListener != null) {
                    this.onItemClickListener.onItemClick(position % getRealCount());
                }
            });
            view = imageView;
        }
        // The wrapper fills its parent in both directions.
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.addView(view);
        return frameLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cached wrapper for this position is dropped, so a later createView for it builds a
        // fresh page.
        super.destroyItem(container, position, object);
        this.viewCache.remove(position);
    }

    @Override
    public String getImageUrl(ImageBean imageBean) {
        return imageBean.getImgUrl();
    }

    @Override
    public View createView(ImageBean imageBean, Context context, int position) {
        FrameLayout frameLayout = this.viewCache.get(position);
        return frameLayout != null ? frameLayout : createItemView(imageBean, context, position);
    }

    /**
     * Returns the adapter itself so the setter can be chained after construction.
     */
    public HotelImageBannerAdapter setOnItemClickListener(ItemClickListener<Integer> itemClickListener) {
        this.onItemClickListener = itemClickListener;
        return this;
    }
}
