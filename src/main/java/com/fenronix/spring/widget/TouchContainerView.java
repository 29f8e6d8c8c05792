/*
 * Lets the user drag content around by scrolling this container. Touches pass to the children
 * until the finger moves past the touch slop; then the container takes the gesture and scrolls by
 * each move's delta. lastX and lastY are shared by both touch methods.
 */
package com.fenronix.spring.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A container whose content can be dragged around (a seat map larger than the screen); taps still
 * reach the child views.
 */
public class TouchContainerView extends FrameLayout {
    private final int touchSlop;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public TouchContainerView(Context context) {
        this(context, null);
    }

    public TouchContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The distance is measured from the down point each time. With slop 8, a down at
                // y=200 and a move to y=215 give 15 > 8, so the gesture is taken and the children
                // get a cancel.
                dragging = Math.abs(ev.getX() - lastX) > touchSlop || Math.abs(ev.getY() - lastY) > touchSlop;
                break;
            default:
                break;
        }
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The finger delta is inverted so the content follows the finger. Intercept never
            // updates lastX and lastY on moves, so the first scroll covers the whole distance
            // since the down point.
            scrollBy((int) (lastX - ev.getX()), (int) (lastY - ev.getY()));
            lastX = ev.getX();
            lastY = ev.getY();
        }
        return true;
    }
}
