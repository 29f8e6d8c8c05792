// Stand-in for Transferee's TransferConfig: what the full-screen viewer shows and how.
package com.hitomi.tilibrary.transfer;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hitomi.tilibrary.loader.ImageLoader;
import com.hitomi.tilibrary.style.IIndexIndicator;
import com.hitomi.tilibrary.style.IProgressIndicator;
import com.hitomi.tilibrary.style.anim.TransitionAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TransferConfig {
    private static final String[] VIDEO_SUFFIXES = {".mp4", ".3gp", ".mkv", ".mov", ".avi", ".flv", ".m3u8", ".webm"};

    int nowThumbnailIndex;
    int offscreenPageLimit = 1;
    /**
     * Stored but never read by this stub's Transferee, so a drag does not close the viewer as
     * Transferee's drag-to-close does.
     */
    boolean enableDragClose;
    boolean justLoadHitPage;
    boolean scrollingWithPageChange;
    List<String> sourceUrlList = new ArrayList<>();
    ImageLoader imageLoader;
    IIndexIndicator indexIndicator;
    IProgressIndicator progressIndicator;
    TransitionAnimator transferAnimator;
    RecyclerView recyclerView;
    int imageId;
    ImageView imageView;

    public static Builder build() {
        return new Builder();
    }

    /** A source is a video when its path (query left out) ends with a video file suffix. */
    public static boolean isVideoSource(String url) {
        if (url == null) return false;
        String path = url.toLowerCase(Locale.ROOT);
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        for (String suffix : VIDEO_SUFFIXES) {
            if (path.endsWith(suffix)) return true;
        }
        return false;
    }

    public int getNowThumbnailIndex() {
        return nowThumbnailIndex;
    }

    public void setNowThumbnailIndex(int nowThumbnailIndex) {
        this.nowThumbnailIndex = nowThumbnailIndex;
    }

    public List<String> getSourceUrlList() {
        return sourceUrlList;
    }

    public static class Builder {
        private final TransferConfig config = new TransferConfig();

        public Builder setSourceUrlList(List<String> urls) {
            config.sourceUrlList = urls == null ? new ArrayList<String>() : new ArrayList<>(urls);
            return this;
        }

        public Builder setNowThumbnailIndex(int index) {
            config.nowThumbnailIndex = index;
            return this;
        }

        public Builder setOffscreenPageLimit(int limit) {
            config.offscreenPageLimit = limit;
            return this;
        }

        public Builder setImageLoader(ImageLoader loader) {
            config.imageLoader = loader;
            return this;
        }

        public Builder setIndexIndicator(IIndexIndicator indicator) {
            config.indexIndicator = indicator;
            return this;
        }

        public Builder setProgressIndicator(IProgressIndicator indicator) {
            config.progressIndicator = indicator;
            return this;
        }

        public Builder setTransferAnimator(TransitionAnimator animator) {
            config.transferAnimator = animator;
            return this;
        }

        public Builder enableDragClose(boolean enable) {
            config.enableDragClose = enable;
            return this;
        }

        public Builder enableJustLoadHitPage(boolean enable) {
            config.justLoadHitPage = enable;
            return this;
        }

        public Builder enableScrollingWithPageChange(boolean enable) {
            config.scrollingWithPageChange = enable;
            return this;
        }

        public TransferConfig create() {
            return config;
        }

        /** Pictures shown in a list: the list is scrolled along with the viewer's pages. */
        public TransferConfig bindRecyclerView(RecyclerView recyclerView, int imageId) {
            config.recyclerView = recyclerView;
            config.imageId = imageId;
            return config;
        }

        /** One picture: its url becomes the only source unless sources were set. */
        public TransferConfig bindImageView(ImageView imageView, String url) {
            config.imageView = imageView;
            if (config.sourceUrlList.isEmpty()) config.sourceUrlList.add(url);
            return config;
        }
    }
}
