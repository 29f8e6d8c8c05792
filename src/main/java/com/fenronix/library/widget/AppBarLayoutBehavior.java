/*
 * Extends the app bar behaviour so that one optional listener hears when an accepted nested scroll
 * starts and when a nested scroll stops, and lets callers set the bar's offset directly. The
 * listener field is the only added state, and it may stay null.
 */
package com.fenronix.library.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The app bar's behaviour, telling a listener when nested scrolling starts and stops, and
 * letting the bar's offset be set.
 */
public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    /**
     * Values sent to the listener: scrolling when a nested scroll starts, idle when one stops.
     */
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SCROLLING = 1;

    public interface ScrollStateListener {
        void onScrollStateChanged(int state);
    }

    private ScrollStateListener scrollStateListener;

    public AppBarLayoutBehavior(Context context) {
        super(context, null);
    }

    public void setScrollStateListener(ScrollStateListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }

    public void setTopOffset(int offset) {
        // Moves the bar without any nested scroll, so the scroll state listener hears nothing.
        setTopAndBottomOffset(offset);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View directTargetChild, View target, int nestedScrollAxes, int type) {
        boolean started = super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
        // Only a scroll the superclass accepts is reported; rejected ones send nothing.
        if (started && scrollStateListener != null) {
            scrollStateListener.onScrollStateChanged(SCROLL_STATE_SCROLLING);
        }
        return started;
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        // Sent for every stop this behaviour receives, even when the bar's offset did not change.
        if (scrollStateListener != null) {
            scrollStateListener.onScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }
}
