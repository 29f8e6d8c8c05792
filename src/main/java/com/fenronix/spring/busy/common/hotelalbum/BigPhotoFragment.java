/*
 * Shows a full-screen, swipeable viewer of album photos, with animated enter and exit transitions
 * to and from thumbnail images. onViewCreated builds a PhotoPagerAdapter over the photos list,
 * opens it at currentPos, and onPageSelected keeps a page counter current. Each page loads its
 * image with Glide, shows download progress for pages after the first, and reacts to drag, tap and
 * click by snapping back or playing the exit transition. The background alpha is shared state:
 * animateBackground tweens it and the drag handler sets it directly, and both keep bgAlpha current
 * so the next tween starts from the visible value.
 */
package com.fenronix.spring.busy.common.hotelalbum;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.w;
import androidx.transition.x;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.a;

import com.bumptech.glide.load.engine.GlideException;
import com.fenronix.library.ProgressListener;
import com.fenronix.library.ProgressManager;
import com.fenronix.library.widget.ProgressWheel;
import com.fenronix.library.widget.photo.widget.GFViewPager;
import com.fenronix.library.widget.photo.widget.zoomview.PhotoView;
import com.fenronix.library.widget.photo.widget.zoomview.listener.OnPhotoTapListener;
import com.fenronix.library.widget.photo.widget.zoomview.listener.OnViewDragListener;
import com.fenronix.library.widget.preview.PreviewLoader;
import com.fenronix.library.widget.preview.util.ColorUtils;
import com.fenronix.library.widget.preview.util.ScreenUtils;
import com.fenronix.library.widget.preview.util.TransitionUtils;
import com.fenronix.spring.R;

import java.util.ArrayList;
import java.util.List;

public class BigPhotoFragment extends Fragment implements ViewPager.j {

    /**
     * Thumbnail views that the enter and exit transitions run to and from, keyed by the getCount()
     * value of the photo at currentPos.
     */
    SparseArray<ImageView> thumbViews;
    /**
     * Only one background tween exists at a time, because animateBackground cancels the previous
     * one first.
     */
    private ValueAnimator bgAnimator;
    /**
     * Last alpha applied to the background view; tweens start from it, so it has to follow
     * whatever the drag handler last set.
     */
    private float bgAlpha;
    private GFViewPager viewPager;
    /**
     * Must be non-null before onViewCreated reads its size; the adapter copies it there, so later
     * changes to this list do not appear.
     */
    private List<AlbumSummary> photos;

    private DismissCallback dismissCallback;
    private PageSelectListener pageListener;

    private View backgroundView;
    private TextView counterView;
    /**
     * Index of the visible page; it also selects which thumbnail the transitions target.
     */
    private int currentPos;
    private PhotoPagerAdapter adapter;

    private void animateBackground(float targetAlpha) {
        // Cancelled first so two animators never both write bgAlpha and the background color.
        if (this.bgAnimator != null) {
            this.bgAnimator.cancel();
            this.bgAnimator = null;
        }
        this.bgAnimator = new ValueAnimator();
        this.bgAnimator.setDuration(300L);
        // Starts from the current bgAlpha, for example 0.4 after a drag, so the fade continues
        // from what is on screen instead of jumping.
        this.bgAnimator.setFloatValues(new float[]{this.bgAlpha, targetAlpha});
        this.bgAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = ((Float) animation.getAnimatedValue()).floatValue();
                backgroundView.setBackgroundColor(Color.parseColor(ColorUtils.getAlphaColor(alpha)));
                // Each frame's value is stored, so a cancelled tween still leaves bgAlpha matching
                // the screen.
                BigPhotoFragment.this.bgAlpha = alpha;
            }
        });
        this.bgAnimator.start();
    }

    private void restoreBackground() {
        animateBackground(1.0F);
    }

    private void animateBackToList(PhotoView photoView) {
        // Deferred through the view's message queue instead of running inside the drag or tap
        // callback.
        photoView.post(() -> {
            // Plays the exit from the current photo back to its thumbnail while the background
            // fades to 0 at the same time.
            TransitionUtils.playExitTransition(thumbViews.get(photos.get(currentPos).getCount()), photoView, new BigPhotoListener(BigPhotoFragment.this));
            hideBackground();
        });
    }

    private void hideBackground() {
        animateBackground(0.0F);
    }

    private void animateEnter(PhotoView photoView) {
        // The background stays transparent from onViewCreated until the transition callback below
        // restores it.
        TransitionUtils.playEnterTransition(thumbViews.get(photos.get(currentPos).getCount()), photoView, new x() {
            @Override
            public void a(w transition) {// 过渡回调时恢复背景
                super.a(transition);
                restoreBackground();
            }
        });
    }

    public void dismissPhoto() {
        FragmentActivity activity = getActivity();
        // The transaction runs only while the fragment is attached to an activity; the dismiss
        // callback, if set, is notified either way.
        if (activity != null) {
            androidx.fragment.app.k transaction = activity.y3().a();
            transaction.n(this);
            transaction.h();
        }
        if (dismissCallback != null) {
            dismissCallback.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_big_photo, container, false);
    }

    public void onDismissEvent(Object msg) {
        // The event payload is ignored.
        dismissPhoto();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Kept so the listener can be told which direction the user moved.
        int previousPos = currentPos;
        currentPos = position;
        // The counter is 1-based: position 2 of 5 photos shows "3/5".
        counterView.setText(String.format("%s/%s", position + 1,photos.size()));
        if (pageListener != null) {
            // nextForward is true only when the new index is higher, for example 1 to 2; it is
            // false for 2 to 1.
            pageListener.onPageChanged(position,previousPos < position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backgroundView = getView().findViewById(R.id.background_view);
        counterView = getView().findViewById(R.id.counter_view);
        // Starts fully transparent; the enter transition's callback fades it in.
        backgroundView.setBackgroundColor(Color.parseColor("#00000000"));

        viewPager = getView().findViewById(R.id.photo_view_pager);
        // Keeps one page alive on each side of the current one, so neighbours are instantiated
        // ahead of time and pages further away are destroyed.
        viewPager.setOffscreenPageLimit(1);

        // The adapter takes its own copy of photos at this point.
        adapter = new PhotoPagerAdapter(photos, null);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPos);
        viewPager.c(this);
        // Written once here for the starting page; after that, onPageSelected keeps the counter
        // current.
        counterView.setText(String.format("%s/%s",currentPos + 1, photos.size()));
    }

    /**
     * Implemented by the host to learn that the viewer was closed through dismissPhoto.
     */
    public interface DismissCallback {
        void dismiss();
    }

    /**
     * Receives each page change with the new index and whether the move went forward.
     */
    public interface PageSelectListener {
        void onPageChanged(int position, boolean nextForward);
    }

    public class PhotoPagerAdapter extends a {
        /**
         * PhotoViews for live pages, keyed by position; instantiateItem adds them and destroyItem
         * removes them.
         */
        private SparseArray<PhotoView> photoViews = new SparseArray<>();
        /**
         * True until the first page is built; that page plays the enter transition and skips the
         * progress wheel.
         */
        private boolean firstLoad = true;

        private List<AlbumSummary> items;

        public PhotoPagerAdapter(List<AlbumSummary> list, PreviewLoader viewWrapperFactory) {
            // items has no initializer, so this check always creates a fresh list; a null list
            // gives an empty pager.
            if (items == null) {
                items = new ArrayList<>();
            }
            if (list != null) items.addAll(list);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent; container.addView below attaches it.
            View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_big_photo, null);
            ProgressWheel progressBar = itemView.findViewById(R.id.progress_bar);
            PhotoView photoView = itemView.findViewById(R.id.photo_view);
            // The photo's getName() value serves as the image URL and as the key for the progress
            // listener.
            String url = items.get(position).getName();
            // Registered before the request, since a memory-cache hit completes inside the load call.
            if (!firstLoad) {
                // Only pages after the first show the wheel and register for download progress.
                progressBar.setVisibility(View.VISIBLE);
                loadWithProgress(url, progressBar);
            }

            // Shows the placeholder while loading; both listener overrides, the one taking a
            // GlideException and the one taking the loaded Drawable, remove the URL's progress
            // listener and hide the wheel.
            com.bumptech.glide.c_2.u(getActivity()).u(url).j(R.drawable.bg_image_placeholder).h0(new com.bumptech.glide.o.e_2<Drawable>() {

                @Override
                public boolean a(GlideException e, Object model, com.bumptech.glide.o.j.j<Drawable> target, boolean isFirstResource) {
                    ProgressManager.removeListener(url);
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean b(Drawable resource, Object model, com.bumptech.glide.o.j.j<Drawable> target, com.bumptech.glide.load.a dataSource, boolean isFirstResource) {
                    ProgressManager.removeListener(url);
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).s0(photoView);

            // The item view added here is also the key object returned to the pager.
            container.addView(itemView);

            photoView.setOnViewDragListener(new OnViewDragListener() {//手势拖动
                @Override
                public void onDrag(float dx, float dy) {
                    // Dragging moves the photo only when it is not zoomed; at any other scale this
                    // handler does nothing.
                    if (photoView.getScale() == 1.0f) {
                        photoView.setTranslationX(dx);
                        photoView.setTranslationY(dy);
                        // Only downward drags shrink the photo and fade the background; upward
                        // drags just move it.
                        if (dy > 0) {
                            photoView.setPivotX(ScreenUtils.getScreenWidth(getContext()) / 2);
                            photoView.setPivotY(ScreenUtils.getScreenHeight(getContext()) / 2);

                            // Example: a screen 2000 px high with dy 200 gives ratio 0.1, scale
                            // 0.9 and bgAlpha 1 - 0.05*3 = 0.85; dy 800 gives ratio 0.4, scale 0.6
                            // and alpha 0.4.
                            float ratio = Math.abs(dy) / (float) ScreenUtils.getScreenHeight(getContext());
                            if (ratio < 1 && ratio > 0) {
                                float scale = 1 - ratio;
                                photoView.setScaleX(scale);
                                photoView.setScaleY(scale);
                                bgAlpha = 1 - (ratio / 2) * 3;
                                backgroundView.setBackgroundColor(Color.parseColor(ColorUtils.getAlphaColor(bgAlpha)));
                            }
                        }
                    }
                }

                @Override
                public void onDragEnd() {
                    // 0.88 means a downward drag of under 12% of screen height: ratio 0.1 (scale
                    // 0.9) snaps back and ratio 0.15 (scale 0.85) exits; drags that only go up
                    // keep scale 1 and always snap back.
                    if (photoView.getScaleX() > 0.88f) {
                        animateBackground(1);
                        // Returns scale and position to rest over the same 300 ms as the
                        // background tween.
                        photoView.animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(300)
                                .start();
                    } else {
                        animateBackToList(photoView);
                    }
                }
            });
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {//支持单击返回
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // Tapping the photo closes the viewer with the exit transition, and so does a
                    // click on the surrounding item view below.
                    animateBackToList(photoView);
                }
            });

            itemView.setOnClickListener(v -> animateBackToList(photoView));

            if (firstLoad) {
                firstLoad = false;
                animateEnter(photoView);
            }
            photoViews.put(position, photoView);
            return itemView;
        }

        private void loadWithProgress(String url, ProgressWheel progressBar) {
            ProgressManager.addListener(url, new ProgressListener() {
                @Override
                public void onProgress(int percent) {
                    // Integer math maps percent onto 0 to 360: 50 gives 1800 / 10 = 180, and 100
                    // gives 360.
                    progressBar.setProgress(percent * 36 / 10);
                }
            });
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the item view itself, so an identity check is enough to
            // match them.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Drops the PhotoView so the map holds only pages that are still attached.
            photoViews.remove(position);
        }

        @Override
        public int getCount() {
            // Counts the copy taken in the constructor, not the fragment's current photos list.
            return items.size();
        }
    }
}
