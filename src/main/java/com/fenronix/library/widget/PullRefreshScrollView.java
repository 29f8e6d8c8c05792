/*
 * onTouchEvent records where a pull may start while the view sits at its top, and moves the first
 * child down by half of each downward drag. On lift it animates the child back and calls onRefresh
 * if the pull went far enough; refreshing blocks further calls until finishRefresh.
 */
package com.fenronix.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import com.fenronix.library.util.DensityUtils;

/**
 * A scroll view that asks for a refresh when it is pulled down from its top; the content
 * follows the finger at half its distance.
 */
public class PullRefreshScrollView extends NestedScrollView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * On lift the child's translation is compared with half of this, 30dp, which equals a 60dp
     * finger drag.
     */
    private final float refreshDistance = DensityUtils.dp2px(60);
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    /**
     * -1 means no pull start has been recorded.
     */
    private float downY = -1;

    public PullRefreshScrollView(Context context) {
        super(context);
    }

    public PullRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = getScrollY() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Lets a pull begin mid-gesture, once an upward scroll has reached the top.
                if (downY < 0 && getScrollY() == 0) {
                    downY = ev.getY();
                }
                if (downY >= 0 && ev.getY() > downY && getChildCount() > 0) {
                    getChildAt(0).setTranslationY((ev.getY() - downY) / 2);
                    // Consumed, so the scroll view doesn't scroll while the child is being pulled.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getChildCount() > 0 && getChildAt(0).getTranslationY() > 0) {
                    boolean pulled = getChildAt(0).getTranslationY() >= refreshDistance / 2;
                    getChildAt(0).animate().translationY(0).start();
                    downY = -1;
                    if (pulled && !refreshing && refreshListener != null) {
                        refreshing = true;
                        refreshListener.onRefresh();
                    }
                    return true;
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
