/*
 * Fragment form of the image viewer for a list of ShareContent items, whose content field serves
 * as the image URL. onViewCreated builds the pager from photos and currentPosition. The inner
 * adapter loads pages with Glide, animates the first page out of the matching view in thumbViews,
 * and handles drag, tap and click on each PhotoView itself. Exits shrink the current page back
 * into thumbViews at currentPosition while the backdrop fades, and closeFragment removes the
 * fragment and then calls the DismissCallback. photos and currentPosition must be set before the
 * view is created, and backgroundAlpha is shared between the drag code and the fade animator.
 */
package com.fenronix.spring.busy.common;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenronix.library.ProgressInterceptor;
import com.fenronix.library.ProgressListener;
import com.fenronix.library.widget.ProgressWheel;
import com.fenronix.library.widget.photo.widget.GFViewPager;
import com.fenronix.library.widget.photo.widget.zoomview.PhotoView;
import com.fenronix.library.widget.photo.widget.zoomview.listener.OnPhotoTapListener;
import com.fenronix.library.widget.photo.widget.zoomview.listener.OnViewDragListener;
import com.fenronix.library.widget.preview.PhotoActionListener;
import com.fenronix.library.widget.preview.helper.ColorHelper;
import com.fenronix.library.widget.preview.helper.PhotoTransition;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;

import java.util.ArrayList;
import java.util.List;

public class BigPhotoFragment extends Fragment implements ViewPager.OnPageChangeListener {


    /**
     * Backdrop opacity, written by drag handling and by each frame of animateBackground so the
     * next fade starts from the visible value.
     */
    private float backgroundAlpha;
    /**
     * Thumbnail views keyed by page position. The enter and exit transitions read the one at
     * currentPosition, so it needs an entry for every page that can be opened or closed.
     */
    SparseArray<ImageView> thumbViews;
    private View backgroundView;
    private GFViewPager viewPager;
    private List<ShareContent> photos;
    private int currentPosition;
    private FragmentPhotoAdapter adapter;
    private ValueAnimator alphaAnimator;
    /**
     * Notified at the end of closeFragment, after the removal transaction, even when no activity
     * was attached.
     */
    private DismissCallback dialog;
    private PageChangeCallback pageChangeCallback;
    private TextView pageIndicator;


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The previous position gives the callback the direction: moving from 2 to 3 passes isNext
        // true, and from 3 to 2 passes false. The indicator is one-based, so position 2 of 5 shows
        // 3/5.
        int last = currentPosition;
        currentPosition = position;

        pageIndicator.setText(String.format("%s/%s", position + 1, photos.size()));
        if (pageChangeCallback != null) {
            pageChangeCallback.onPageChanged(position, last < position);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface DismissCallback {
        void dismiss();
    }

    public interface PageChangeCallback {
        void onPageChanged(int position, boolean isNext);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 初始化视图
        return inflater.inflate(R.layout.h5, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化背景视图
        backgroundView = getView().findViewById(R.id.mainView);
        pageIndicator = getView().findViewById(R.id.pageIndicator);
        // Transparent until the first page's enter transition ends and showBackground fades it in.
        backgroundView.setBackgroundColor(Color.parseColor("#00000000")); // 初始全透明

        viewPager = getView().findViewById(R.id.viewPager);
        viewPager.setOffscreenPageLimit(1);
        // The adapter's constructor does not keep the listener argument; gestures are handled
        // inside the adapter.
        adapter = new FragmentPhotoAdapter(photos, null);
        viewPager.setAdapter(adapter);
        // The page change listener is added after setCurrentItem, so setting the start page here
        // does not reach onPageSelected. That is why the indicator is written directly below.
        viewPager.setCurrentItem(currentPosition); //初始化
        viewPager.addOnPageChangeListener(this);
        pageIndicator.setText(String.format("%s/%s", currentPosition + 1, photos.size()));


    }

    public void closeFragment() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // commitAllowingStateLoss lets the removal go ahead after the activity has saved its
            // state, where commit would throw.
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    public void closeFragmentFromCallback(Object callback) {
        closeFragment();
    }


    /**
     * Page adapter that keeps its own copy of photos. photoViews maps each live position to its
     * PhotoView and drops the entry in destroyItem.
     */
    public class FragmentPhotoAdapter extends PagerAdapter {
        private List<ShareContent> photos = null; // 图片链接列表
        private SparseArray<PhotoView> photoViews = new SparseArray<>(); // 存储已加载的PhotoView
        /**
         * True until the first page is instantiated. That page gets the thumbnail enter transition
         * and no progress listener.
         */
        private boolean firstLoad = true; // 标记是否为首次加载

        public FragmentPhotoAdapter(List<ShareContent> photos, PhotoActionListener listener) {
            if (this.photos == null) this.photos = new ArrayList<>();
            if (photos != null) this.photos.addAll(photos);
        }

        @Override
        public int getCount() {
            return photos.size(); // 页（项）数量 = 图片数量
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view, its photoViews entry and any progress listener still
            // registered for its URL.
            container.removeView((View) object);
            photoViews.remove(position);
            ProgressInterceptor.removeListener(photos.get(position).content);
        }

        /**
         * 生成每一页的视图（加载图片）
         */
        @SuppressLint("ClickableViewAccessibility")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_image_item, null);

            ProgressWheel progressWheel = inflate.findViewById(R.id.loadProgress);
            PhotoView pv_imageview = inflate.findViewById(R.id.pv_imageview);

            // Every page after the first registers a progress listener before Glide starts, so its
            // wheel follows the download. The first page's wheel only stays until Glide finishes
            // and hides it.
            String figUrl = photos.get(position).content;
            if (!firstLoad) {
                loadWithProgress(figUrl, progressWheel);
            }
            // Both callbacks unregister the listener and hide the wheel, then return false so
            // Glide still shows the image or the error drawable.
            Glide
                    .with(getActivity())
                    .load(figUrl)
                    .error(R.mipmap.im_bga_default)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                            ProgressInterceptor.removeListener(figUrl);
                            progressWheel.setVisibility(View.GONE);

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            ProgressInterceptor.removeListener(figUrl);
                            progressWheel.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(pv_imageview);

            // 添加到容器中
            container.addView(inflate);
            pv_imageview.setOnViewDragListener(new OnViewDragListener() {
                @Override
                public void onDrag(float dx, float dy) {
                    // Only an unzoomed photo drags; a zoomed one pans within its own view.
                    if (pv_imageview.getScale() == 1) {
                        pv_imageview.setTranslationX(dx); // 设置视图X轴位置
                        pv_imageview.setTranslationY(dy); // 设置视图Y轴位置
                        // On a 1500 px tall screen, dy 300 gives percent 0.2, scale 0.8 around the
                        // screen centre, and backgroundAlpha 1 - 0.2 / 2 * 3 = 0.7. Upward drags
                        // only translate.
                        if (dy > 0) {
                            // 只处理向下拖动
                            pv_imageview.setPivotX(DensityUtils.getScreenWidth() / 2);
                            pv_imageview.setPivotY(DensityUtils.getScreenHeight() / 2);
                            float draggedY = Math.abs(dy);
                            float percent = draggedY / DensityUtils.getScreenHeight();
                            // From a full screen height onward, scale and alpha keep their last
                            // values.
                            if (percent >= 1 || percent <= 0) {
                                return;
                            }
                            float scale = 1 - percent;
                            pv_imageview.setScaleX(scale);
                            pv_imageview.setScaleY(scale);

                            backgroundAlpha = 1 - (percent / 2 * 3);
                            backgroundView.setBackgroundColor(Color.parseColor(ColorHelper.alphaColor(backgroundAlpha)));

                        }
                    }
                }

                @Override
                public void onDragEnd() {
                    // A scale above 0.88 means the drag covered under 12% of the screen height, so
                    // the photo springs back. Past that, the viewer closes through the thumbnail
                    // transition.
                    if (pv_imageview.getScaleX() > 0.88f) {
                        // 如果拖动距离较小，则还原View状态
                        animateBackground(1f); // 恢复背景为完全不透明
                        pv_imageview.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .translationX(0)
                                .translationY(0)
                                .setDuration(300)
                                .start();
                    } else {
                        // 如果满足关闭条件，则通过动画缩小视图
                        exitToThumbnail(pv_imageview);
                    }
                }
            });

            // A tap on the photo and a click on the surrounding page both exit through the
            // thumbnail.
            pv_imageview.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    exitToThumbnail(pv_imageview);
                }
            });
            inflate.setOnClickListener(v -> {
                exitToThumbnail(pv_imageview);
            });

            // 只有非首次加载才显示进度条
            if (firstLoad) {
                // The flag is cleared before the enter transition starts, so later pages such as
                // the offscreen neighbour do not repeat it.
                firstLoad = false;
                // 首次加载进入动画
                enterFromThumbnail(pv_imageview);
            }
            // 存储PhotoView引用
            photoViews.put(position, pv_imageview);
            return inflate;
        }

        /**
         * Maps interceptor progress 0..100 onto the wheel as 0..360, so 25 becomes 90. The integer
         * math multiplies first to keep precision.
         */
        private void loadWithProgress(String imageUrl, ProgressWheel progressWheel) {
            ProgressInterceptor.addListener(imageUrl, new ProgressListener() {
                @Override
                public void onProgress(int progress) {
                    progressWheel.setProgress(progress * 36 / 10);
                }
            });
        }
    }


    /**
     * Moves from the thumbnail at currentPosition into the PhotoView, and only when the transition
     * ends does the backdrop fade in over 300 ms. The black background therefore never appears
     * before the image is in place.
     */
    private void enterFromThumbnail(PhotoView target) {
        PhotoTransition.transitionIn(thumbViews.get(currentPosition), target, new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(@NonNull Transition transition) {
                        super.onTransitionEnd(transition);
                        showBackground();
                    }
                }
        );
    }
    private void exitToThumbnail(PhotoView targetView) {
        // Posted to the view's queue so the transition starts after the current touch or click
        // dispatch finishes. The backdrop fade to 0 runs alongside it, and PhotoDismissListener
        // receives this fragment.
        targetView.post(() -> {
            PhotoTransition.transitionOut(thumbViews.get(currentPosition), targetView, new PhotoDismissListener(this));
            hideBackground(); 
        });
    }

    /**
     * Cancels the previous fade, then animates from the shown backgroundAlpha to target over 300
     * ms. backgroundAlpha is written each frame, so an interrupted fade can continue from the
     * visible value.
     */
    private void animateBackground(final float target) {
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }

        alphaAnimator = new ValueAnimator();
        alphaAnimator.setDuration(300);
        alphaAnimator.setFloatValues(backgroundAlpha, target); 
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                backgroundView.setBackgroundColor(Color.parseColor(ColorHelper.alphaColor(alpha)));
                backgroundAlpha = alpha;
            }
        });
        alphaAnimator.start();
    }


    private void showBackground() {
        animateBackground(1);
    }

    private void hideBackground() {
        animateBackground(0.0f); 
    }

}
