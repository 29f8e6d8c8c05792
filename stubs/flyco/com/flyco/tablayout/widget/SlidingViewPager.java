// Stand-in for the FlycoTabLayout fork's ViewPager whose swiping can be switched off.
package com.flyco.tablayout.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SlidingViewPager extends ViewPager {
    private boolean canSliding = true;

    public SlidingViewPager(Context context) {
        super(context);
    }

    public SlidingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanSliding(boolean canSliding) {
        this.canSliding = canSliding;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canSliding && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canSliding && super.onTouchEvent(ev);
    }
}
