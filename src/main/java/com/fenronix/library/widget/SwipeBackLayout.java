/*
 * attachToActivity moves the activity's content view from the decor into this layout, where a
 * ViewDragHelper drags it right when a touch starts at an enabled edge. On release the content
 * settles off screen or back to 0, driven by computeScroll, and onViewPositionChanged finishes the
 * activity once it is fully off screen. enableScroll turns touch handling off.
 */
package com.fenronix.library.widget;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

/**
 * Wraps an activity's content so that dragging it from the screen edge past a third of its width
 * closes the activity.
 */
public class SwipeBackLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private boolean enableScroll = true;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Direct captures are refused; the content is captured only from
                // onEdgeDragStarted.
                return false;
            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                if (contentView != null) {
                    // contentView is null until attachToActivity runs, so edge drags before then
                    // do nothing.
                    dragHelper.captureChildView(contentView, pointerId);
                }
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps the content between its home position and fully off to the right.
                return Math.max(0, Math.min(getWidth(), left));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return getWidth();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // Closes past a third of the width or on a fast fling to the right: with width
                // 900, a release at left 301 settles to 900.
                boolean close = releasedChild.getLeft() > getWidth() / 3 || xvel > dragHelper.getMinVelocity() * 4;
                dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
                invalidate();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                // Finishing waits until the content is fully off screen; the isFinishing check
                // stops repeat calls as later frames land on the same position.
                if (left >= getWidth() && activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Moves the activity's content into this layout.
     *
     * @param edge the edges that start a drag, as ViewDragHelper.EDGE_LEFT (1)
     */
    public void attachToActivity(Activity activity, int edge) {
        this.activity = activity;
        dragHelper.setEdgeTrackingEnabled(edge);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        contentView = decor.getChildAt(0);
        decor.removeView(contentView);
        // The content moves under this layout, which is then added to the decor in its place.
        addView(contentView);
        decor.addView(this);
    }

    public void setEdgeSize(int size) {
        dragHelper.setEdgeSize(size);
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enableScroll && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableScroll) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
