/*
 * Full-screen image viewer. initView reads image URLs, their on-screen source locations and a
 * start index from the launching Intent, and passes them to a ViewPager. The pager's inner adapter
 * loads each page with Glide, and a progress interceptor drives a wheel on each page. The activity
 * is the adapter's PhotoActionListener: page drags scale and move the whole pager and dim the
 * black backdrop, while taps and long enough downward drags lead to dismissWithAnimation. Enter
 * and exit animations use PhotoTransition with the ViewLocation at currentIndex, which
 * onPageSelected keeps in step with the visible page.
 */
package com.fenronix.spring.busy.common;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenronix.library.ProgressInterceptor;
import com.fenronix.library.ProgressListener;
import com.fenronix.library.util.LogUtils;
import com.fenronix.library.widget.ProgressWheel;
import com.fenronix.library.widget.photo.widget.GFViewPager;
import com.fenronix.library.widget.photo.widget.zoomview.PhotoView;
import com.fenronix.library.widget.photo.widget.zoomview.listener.OnPhotoTapListener;
import com.fenronix.library.widget.photo.widget.zoomview.listener.OnViewDragListener;
import com.fenronix.library.widget.preview.PhotoActionListener;
import com.fenronix.library.widget.location.ViewLocation;
import com.fenronix.library.widget.preview.helper.ColorHelper;
import com.fenronix.library.widget.preview.helper.ImageSizeHelper;
import com.fenronix.library.widget.preview.helper.PhotoTransition;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览页，支持下拉拖拽缩小退出
 */
public class BigPhotoActivity extends BaseActivity implements ViewPager.OnPageChangeListener, PhotoActionListener {

    /**
     * Current backdrop opacity, from 0 to 1. Drag handling writes it, and so does every frame of
     * the fade animator, so the next fade starts from the shown value instead of jumping.
     */
    private float backgroundAlpha; 
    private View backgroundView;
    private GFViewPager viewPager;
    /**
     * imageUrls and photoInfos come from the Intent and are read by the same index, so photoInfos
     * needs an entry for every index the pager can show.
     */
    private ArrayList<String> imageUrls;
    private ArrayList<ViewLocation> photoInfos;
    private int currentIndex;           // 当前图片索引
    private ValueAnimator alphaAnimator; // 复用动画器
    private boolean firstResume = true; // 标记是否第一次恢复，用于控制进入动画

    @Override
    public void onBackPressed() {
        // Back runs the same shrink-to-source exit as a tap instead of the default finish, so the
        // window closes only when the exit animation ends.
        dismissWithAnimation();
    }

    /**
     * 页面销毁时回调
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any progress listeners still registered with ProgressInterceptor under these
        // URLs, including those for pages whose load never completed, since each listener's
        // closure holds a view of this screen.
        if (imageUrls != null) {
            for (String url : imageUrls) {
                ProgressInterceptor.removeListener(url);
            }
        }

    }

    /**
     * 页面恢复时回调
     */
    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs after returning from the background. The flag limits the enter
        // animation to the first resume, after initView has set currentIndex.
        if (firstResume) {
            showEnterAnimation();
            firstResume = false;
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeping currentIndex in step means back, tap or drag-dismiss animate toward the location of
     * the page being viewed, not the start page.
     */
    @Override
    public void onPageSelected(int position) {
        currentIndex = position;  // 记录当前显示的图片索引

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Grows the pager from the starting image's source location to its display size, while the
     * backdrop fades from transparent to opaque over 300 ms in parallel.
     */
    public void showEnterAnimation() {
        ViewLocation info = photoInfos.get(currentIndex);
        PhotoTransition.animateIn(viewPager, ImageSizeHelper.getImageSize(this, info), info, null);
        restoreBackground();
    }

    public void dismissWithAnimation() {

        // The fade to 0 in hideBackground starts right after animateOut, so both run together.
        // finish happens only in onAnimationEnd, and overridePendingTransition(0, 0) keeps the
        // system window animation from playing over the custom one.
        ViewLocation info = photoInfos.get(currentIndex);
        PhotoTransition.animateOut(viewPager, ImageSizeHelper.getImageSize(this, info), info, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        hideBackground();
    }

    @Override
    public void onDrag(float dx, float dy) { 
        applyDragTransform(dx, dy);
    }

    @Override
    public boolean onDragEnd() {
        // Scale measures how far the user dragged down, since it is 1 - dy / screenHeight. Above
        // 0.88 means under 12% of the height (under 240 px on a 2000 px screen), so the pager
        // springs back. Upward-only drags never change scale and so spring back too. The return
        // value tells the adapter whether to fade the page.
        if (viewPager.getScaleX() > 0.88f) {
            // 拖动距离较小，恢复
            animateBackground(1f);
            viewPager.animate()
                    .scaleX(1f).scaleY(1f)
                    .translationX(0).translationY(0)
                    .setDuration(300)
                    .start();
            return false;
        } else {
            // 满足关闭条件，执行退出
            dismissWithAnimation();
            return true;
        }
    }

    @Override
    public void onDismiss() {
        dismissWithAnimation();
    }

    /**
     * Translation follows the finger in both directions, but scale and backdrop change only for
     * downward drags, around the screen centre. On a 2000 px tall screen, dy 400 gives percent
     * 0.2, scale 0.8 and backgroundAlpha 1 - 0.2 / 2 * 3 = 0.7. The backdrop is clamped at 0 past
     * two thirds of the height, while scale keeps shrinking.
     */
    private void applyDragTransform(float dx, float dy) {
        viewPager.setTranslationX(dx);
        viewPager.setTranslationY(dy);

        if (dy > 0) {
            // 只处理向下拖动
            viewPager.setPivotX(DensityUtils.getScreenWidth() / 2);
            viewPager.setPivotY(DensityUtils.getScreenHeight() / 2);
            float draggedY = Math.abs(dy);
            float percent = draggedY / DensityUtils.getScreenHeight();
            // At a full screen height or more, scale and backdrop keep their last values instead
            // of reaching zero or below.
            if (percent >= 1 || percent <= 0) {
                return;
            }
            float scale = 1 - percent;
            viewPager.setScaleX(scale);
            viewPager.setScaleY(scale);

            backgroundAlpha = 1 - percent / 2 * 3;
            if (backgroundAlpha > 1) {
                backgroundAlpha = 1;
            } else if (backgroundAlpha < 0) {
                backgroundAlpha = 0;
            }
            backgroundView.setBackgroundColor(Color.parseColor(ColorHelper.alphaColor(backgroundAlpha)));

        }
    }

    /**
     * Cancels any running fade first so two animators never write the backdrop at once. It then
     * animates from the current backgroundAlpha to targetAlpha over 300 ms; after a drag left it
     * at 0.7, a snap-back fades from 0.7 to 1.
     */
    private void animateBackground(final float targetAlpha) {
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }

        alphaAnimator = new ValueAnimator();
        alphaAnimator.setDuration(300);
        alphaAnimator.setFloatValues(backgroundAlpha, targetAlpha);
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

    private void restoreBackground() {
        animateBackground(1f); 
    }

    /**
     * 隐藏背景
     */
    private void hideBackground() {
        animateBackground(0.0f); 
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h5;
    }

    @Override
    protected int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected boolean useTransparentStatusBar() {
        return true;
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCountDownFinished() {

    }

    @Override
    protected void initView() {
        // 初始化背景视图
        backgroundView = findViewById(R.id.mainView);
        // Starts transparent so the backdrop appears only when the enter animation from onResume
        // fades it in.
        backgroundView.setBackgroundColor(Color.parseColor("#00000000")); // 初始全透明

        viewPager = findViewById(R.id.viewPager);
        Intent intent = getIntent();
        // With no Intent, or no URLs under imgs, there is nothing to show, so the screen finishes
        // before any adapter is attached.
        if (intent == null) {
            finish();
            return; //很极端的
        }
        imageUrls = intent.getStringArrayListExtra("imgs"); 
        if (imageUrls == null || imageUrls.size() == 0) {
            finish();
            return;
        }
        photoInfos = (ArrayList<ViewLocation>) intent.getSerializableExtra("imgs_info");
        viewPager.addOnPageChangeListener(this); 
        // Keeps one page on each side instantiated, so neighbours start loading and register
        // progress listeners before they are swiped to.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new ActivityPhotoAdapter(imageUrls, this));
        // The start index defaults to 0. It is applied after the adapter is attached and is the
        // index the first enter animation uses.
        currentIndex = intent.getIntExtra("index", 0);
        viewPager.setCurrentItem(currentIndex); 
     
    }


   
/**
 * 图片适配器，负责加载图片、处理点击/拖拽等交互
 * 采用 ViewPager + PagerAdapter 结构，支持缩放与拖拽手势识别
 */
public class ActivityPhotoAdapter extends PagerAdapter {
    private List<String> urls; // 图片链接列表
    private PhotoActionListener listener; 
    private ValueAnimator alphaAnimator; // 淡出动画

    // 构造方法：传入图片链接集合与交互监听器
    public ActivityPhotoAdapter(List<String> urls, PhotoActionListener listener) {
        // Copies the caller's list into the adapter's own, so later edits to the caller's list do
        // not change the page count. A null list gives zero pages.
        if (this.urls == null) this.urls = new ArrayList<>();
        if (urls != null) this.urls.addAll(urls);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return urls.size(); // 页（项）数量 = 图片数量
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    // 生成每一页的视图（加载图片）
    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
       
        // Inflated without a parent and added to the container below. The same view is returned as
        // the page key, which isViewFromObject compares by identity.
        View inflate = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_image_item, null);
       
        ProgressWheel progressWheel = inflate.findViewById(R.id.loadProgress);
     
        PhotoView pv_imageview = inflate.findViewById(R.id.pv_imageview);
       
        String url=urls.get(position);
       
        // Registered under the URL before the Glide request starts, so progress the interceptor
        // reports for that URL reaches this page's wheel.
        ProgressInterceptor.addListener(url, new ProgressListener() {
            @Override
            public void onProgress(int progress) {

                // Maps 0..100 onto 0..360, so 50 gives 180. The multiplication comes first so
                // integer division keeps precision.
                progressWheel.setProgress(progress * 36 / 10);
                LogUtils.debug(logTag, "onProgress: " + progress);
            }
        });
      
        // thumbnail(0.1f) shows a tenth-size version first. Both listener callbacks unregister the
        // progress listener and hide the wheel, then return false so Glide still sets the image or
        // the error drawable on the PhotoView.
        Glide
                .with(BigPhotoActivity.this)
                .load(url)
                .thumbnail(0.1f)
                .error(R.mipmap.im_bga_default)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ProgressInterceptor.removeListener(url);
                        progressWheel.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ProgressInterceptor.removeListener(url);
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
                // Drags reach the activity only while the photo is at scale 1, so a zoomed image
                // pans within itself instead of moving the pager.
                if (listener != null && pv_imageview.getScale() == 1f) {
                    listener.onDrag(dx, dy);
                }
            }

            @Override
            public void onDragEnd() {
                // Fades the page only when the activity reports that it has started the dismiss.
                if (listener != null && listener.onDragEnd()) {
                    fadeOutView(pv_imageview);
                }
            }
        });

        // 单击时也退出
        pv_imageview.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // A tap on the photo and a click on the area around it both dismiss. The 200 ms
                // fade runs alongside the activity's 300 ms exit.
                if (listener != null) {
                    listener.onDismiss();
                    fadeOutView(pv_imageview);
                }
            }
        });

        inflate.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDismiss();
                fadeOutView(pv_imageview);
            }
        });

        return inflate;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Unregisters the page's progress listener along with the view, so a page leaving the
        // offscreen range stops getting updates.
        ProgressInterceptor.removeListener(urls.get(position));
        container.removeView((View) object);
    }

    // 透明度动画，平滑退出视图
    private void fadeOutView(PhotoView view) {
        // Only one fade runs at a time: a second dismiss gesture cancels the earlier fade and
        // restarts from alpha 1. AccelerateInterpolator makes the fade slow at first and fast near
        // the end.
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }

        alphaAnimator = new ValueAnimator();
        alphaAnimator.setInterpolator(new AccelerateInterpolator());
        alphaAnimator.setDuration(200);
        alphaAnimator.setFloatValues(1.0f, 0f);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                view.setAlpha(alpha);
            }
        });
        alphaAnimator.start();
    }


}
}
