/*
 * Scroller that ignores any duration the caller passes and always scrolls over the duration stored
 * by setScrollDuration, which is 0 until set; BannerViewPager installs it in place of ViewPager's
 * own scroller.
 */
package com.fenronix.library.widget.banner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 自定义{@link androidx.viewpager.widget.ViewPager}切换动画速率
 */
public class FixedSpeedScroller extends Scroller {

    /**
     * 可以调节速度的进行时间
     */
    private int duration;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
