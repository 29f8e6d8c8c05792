/*
 * Banner adapter that builds one page per item from the URL returned by getSourceUrl, showing
 * either a video player or a center-cropped image. createView keeps each built page in layoutCache
 * keyed by position and reuses it until destroyItem removes that position. Clicks on a page go to
 * the listener set by setOnItemClickListener; the field is read at click time, so setting it after
 * pages exist still works.
 */
package com.fenronix.spring.widget;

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

import java.util.List;

public abstract class MediaBannerAdapter<T> extends BannerAdapter<T>{
    /**
     * A cached page is returned for its position whatever item is passed, so a page reflects a new
     * item at that position only after destroyItem has cleared it.
     */
    private SparseArray<FrameLayout> layoutCache = new SparseArray<>();
    private ItemClickListener<T> listener;

    public MediaBannerAdapter(List<T> list, boolean useMaxView) {
        super(list, useMaxView);
    }

    public MediaBannerAdapter<T> setOnItemClickListener(ItemClickListener<T> listener) {
        this.listener = listener;
        return this;
    }

    public abstract String getSourceUrl(T t);

    @Override
    public String getImageUrl(T t) {
        String url = getSourceUrl(t);
        // Strips a trailing "!simple" (7 characters): "a.jpg!simple" becomes "a.jpg". Null or
        // empty URLs are returned as they are.
        if (!TextUtils.isEmpty(url) && url.endsWith("!simple")){
            return url.substring(0,url.length()-7);
        }
        return url;
    }

    @Override
    public View createView(T t, Context context, int position) {
        FrameLayout layout = layoutCache.get(position);
        if (layout == null) {
            layout = createItemLayout(t, context, position);
            layoutCache.put(position, layout);
        }
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The superclass runs first, then the cache entry is removed, so the next createView for
        // this position builds a fresh page.
        super.destroyItem(container, position, object);
        layoutCache.remove(position);
    }

    private FrameLayout createItemLayout(T t, Context context, int position) {
        FrameLayout frameLayout = new FrameLayout(context);
        View childView;
        String url = getImageUrl(t);
        // When TransferConfig.isVideoSource(url) holds, the video layout is used; otherwise a plain image is shown.
        if (TransferConfig.isVideoSource(url)){
            childView = LayoutInflater.from(context).inflate(R.layout.view_net_video,null);
            ImageView ivThumb = childView.findViewById(R.id.iv_video_thumb);
            ProgressBar progressBar = childView.findViewById(R.id.progress_bar);
            ExoVideoView exoView = childView.findViewById(R.id.video_view);
            exoView.setVideoDisplayType(2);
            exoView.setVideoStateChangeListener(new ExoVideoView.VideoStateChangeListener() {
                @Override
                public void onVideoStart() {

                }

                @Override
                public void onVideoPause() {

                }

                @Override
                public void onProgress(int current, int total, int progress) {
                    Log.i("VideoThumbState","current "+current + "  total " + total);
                    // The max is reset on every progress callback, so the bar follows whatever
                    // total is reported each time.
                    progressBar.setMax(total);
                    progressBar.setProgress(current);
                }

                @Override
                public void onVideoComplete() {


                }

                @Override
                public void onPause() {
                    // The thumbnail covers the player while paused and is hidden while playing
                    // with INVISIBLE, which keeps its layout space.
                    ivThumb.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResume() {
                    ivThumb.setVisibility(View.INVISIBLE);
                }
            });
            exoView.setSource(url, false);
            childView.setOnClickListener((v)->{
                // The listener fires only on the isPlaying() branch, after pause(); the other branch calls play()
                // alone.
                if (exoView.isPlaying()){
                    exoView.pause();
                    if (listener != null){
                        listener.onItemClick(t);
                    }
                }else{
                    exoView.play();
                }
            });
        }else{
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // getImageUrl runs again here and yields the same value as url above, with the suffix
            // already stripped.
            ImageLoader.load(context,imageView,getImageUrl(t));
            imageView.setOnClickListener((v)->{
                if (listener != null){
                    listener.onItemClick(t);
                }
            });
            childView = imageView;
        }

        // The wrapper fills its parent; the child is added without explicit params, so it gets
        // FrameLayout's default params, which match the parent.
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.addView(childView);
        return frameLayout;
    }
}
