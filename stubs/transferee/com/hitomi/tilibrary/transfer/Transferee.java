// Stand-in for Transferee: a full-screen image viewer over a ViewPager, opened at the picture clicked.
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hitomi.tilibrary.loader.ImageLoader;

import java.io.File;

public class Transferee {
    private final Context context;
    private TransferConfig config;
    private OnTransfereeStateChangeListener listener;
    private Dialog dialog;
    private ViewPager viewPager;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    public Transferee setOnTransfereeStateChangeListener(OnTransfereeStateChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(OnTransfereeStateChangeListener listener) {
        this.listener = listener;
        show();
    }

    public void show() {
        if (config == null || isShown()) return;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(context);
        viewPager.setOffscreenPageLimit(config.justLoadHitPage ? 1 : Math.max(1, config.offscreenPageLimit));
        viewPager.setAdapter(new SourceAdapter());
        root.addView(viewPager, new FrameLayout.LayoutParams(-1, -1));
        int index = Math.max(0, Math.min(config.nowThumbnailIndex, config.sourceUrlList.size() - 1));
        viewPager.setCurrentItem(index, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                config.nowThumbnailIndex = position;
                if (config.scrollingWithPageChange && config.recyclerView != null) {
                    config.recyclerView.scrollToPosition(position);
                }
            }
        });
        if (config.indexIndicator != null) config.indexIndicator.attach(root, viewPager);
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) listener.onDismiss();
            }
        });
        dialog.show();
        // Only a fade here; Transferee grows the picture out of the clicked thumbnail.
        if (config.transferAnimator != null) config.transferAnimator.animateShow(root);
        if (listener != null) listener.onShow();
    }

    public boolean isShown() {
        return dialog != null && dialog.isShowing();
    }

    /** The page the viewer shows, or -1 when it is closed. */
    public int getCurrentIndex() {
        return isShown() ? viewPager.getCurrentItem() : -1;
    }

    public void dismiss() {
        // Closes at once here; Transferee first shrinks the picture back to its thumbnail.
        if (isShown()) dialog.dismiss();
    }

    private class SourceAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return config.sourceUrlList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final FrameLayout page = new FrameLayout(container.getContext());
            final ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            page.addView(image, new FrameLayout.LayoutParams(-1, -1));
            container.addView(page);
            String url = config.sourceUrlList.get(position);
            ImageLoader loader = config.imageLoader;
            if (loader == null) return page;
            File cached = loader.getCache(url);
            if (cached != null) {
                image.setImageBitmap(BitmapFactory.decodeFile(cached.getPath()));
            } else {
                loader.loadSource(url, new ImageLoader.SourceCallback() {
                    @Override
                    public void onStart() {
                        if (config.progressIndicator != null) config.progressIndicator.onStart(page);
                    }

                    @Override
                    public void onDelivered(final int status, final File source) {
                        // Loaders may answer on a worker thread: the page is updated on the main one.
                        page.post(new Runnable() {
                            @Override
                            public void run() {
                                if (config.progressIndicator != null) config.progressIndicator.onFinish(page);
                                if (status == ImageLoader.STATUS_DISPLAY_SUCCESS && source != null) {
                                    image.setImageBitmap(BitmapFactory.decodeFile(source.getPath()));
                                }
                            }
                        });
                    }
                });
            }
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnTransfereeStateChangeListener {
        void onShow();

        void onDismiss();
    }
}
