/*
 * Adds pull-down-to-dismiss to a vertical LinearLayout by moving its content with scrollTo, where
 * a negative scrollY moves content down and -height means fully hidden. Touch interception decides
 * when a downward drag belongs to this layout rather than a scrollable child, and onTouchEvent
 * then follows the drag. On release, a Scroller settles either to hidden or back to 0, and
 * computeScroll drives that animation and fires the dismiss and close callbacks when it ends.
 * Every scrollTo reports progress from 1 (shown) to 0 (hidden), and touches are swallowed while an
 * animation is running.
 */
package com.fenronix.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

import cn.fenronix.library.R;

public class PullScrollLayout extends LinearLayout {
    /**
     * Shared by the touch release, animateShow and animateHide; each start first aborts any
     * animation still running.
     */
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Set to -1 after a release, so the next MOVE adopts a pointer instead of reading a stale id.
     */
    private int activePointerId;
    private int touchSlop;
    private float lastTouchY;
    private boolean dragging;
    /**
     * Set true while computeScroll is animating and false once the scroller finishes;
     * dispatchTouchEvent swallows all touches while it is set.
     */
    private boolean animating;

    private ItemClickListener<Float> progressListener;
    private ItemClickListener<Boolean> willDismissListener;
    private ItemClickListener<Boolean> closeListener;

    /**
     * Pull distance in pixels that commits a release to hiding; init replaces this value with the
     * attribute or 50dp.
     */
    private float pullFinishDistance = 180;
    /**
     * Margin before full hiding at which willDismiss fires during the hide animation.
     */
    private float offsetFinishDistance = 180;

    public PullScrollLayout(Context context) {
        this(context, null);
    }

    public PullScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    // Duration of the settle animation, capped at 800 ms.
    private int computeDuration(int dis, float vel, boolean close) {

        // Example: with height 1000 and dis 500, the ratio is 0.5, interpolate(0.5) is sin(0) = 0,
        // and distance is 500; at vel 2000 px/s that gives 4 * 250 = 1000 ms, capped to 800. Not
        // closing with dis 200 gives 300 * 1.2 = 360 ms.
        int height = getHeight();
        int halfH = height / 2;
        float distanceRatio = Math.min(1f, 1.0f * Math.abs(dis) / height);
        float distance = halfH + halfH * interpolate(distanceRatio);
        int duration = 0;
        if (vel > 0 && close) {
            duration = 4 * Math.round(1000 * Math.abs(distance / vel));
        } else {
            duration = (int) (300 * (Math.abs(dis) / (float) height + 1));
        }
        duration = Math.min(duration, 800);
        return duration;
    }

    /**
     * Maps 0..1 to the sine of a small angle centered on 0.5, so the result is 0 at 0.5 and has
     * the opposite sign on either side.
     */
    private float interpolate(float input) {
        float result;
        input -= 0.5;
        float angle = (float) (input * 0.4712389167638204);
        result = (float) Math.sin(angle);
        return result;
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        // Obtained once and reused for every gesture, and cleared on each intercepted DOWN.
        velocityTracker = VelocityTracker.obtain();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float defaultDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PullScrollLayout);
        pullFinishDistance = typedArray.getDimension(R.styleable.PullScrollLayout_finishdistance, defaultDistance);
        offsetFinishDistance = typedArray.getDimension(R.styleable.PullScrollLayout_offset_finish, defaultDistance);
        typedArray.recycle();
    }

    /**
     * Allows any downward finger move, blocks upward moves once the content is back at rest, and
     * snaps to 0 instead of letting an upward move overshoot. Example: scrollY -10 with dy -30
     * would reach 20, so it scrolls to 0 and returns false.
     */
    private boolean canPull(int dy) {
        int scrollY = getScrollY();
        if (dy > 0)
            return true;
        if (scrollY >= 0)
            return false;
        if (scrollY - dy > 0) {
            scrollTo(0, 0);
            return false;
        }

        return true;
    }

    /**
     * Searches children depth first, from last to first, then the view itself; a negative
     * direction such as -dy for a downward finger asks whether the view can still scroll toward
     * its top.
     */
    protected boolean canChildScroll(View target, int dy) {
        if (target instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) target;
            for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                View child = viewGroup.getChildAt(i);
                if (canChildScroll(child, dy)) {
                    return true;
                }
            }
        }
        return ViewCompat.canScrollVertically(target, -dy);
    }

    /**
     * Hides without animation; the close callback fires only if the layout was visible. Measuring
     * with UNSPECIFIED gives a height even before layout has run.
     */
    public void hideNow() {
        if (closeListener != null && !isHidden()) {
            closeListener.onItemClick(true);
        }
        this.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        scrollTo(0, -getMeasuredHeight());
        this.setVisibility(INVISIBLE);
    }

    @Override
    public void computeScroll() {
        if (scroller == null) return;
        if (scroller.computeScrollOffset()) {
            animating = true;
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            // willDismiss fires once, as soon as a hiding animation comes within offsetFinishDistance
            // of fully hidden. Clearing it stops repeats until it is set again.
            if (willDismissListener != null && scroller.getFinalY() < 0 && (getScrollY() - offsetFinishDistance <= -getHeight())) {
                if (willDismissListener != null) {
                    willDismissListener.onItemClick(true);
                    willDismissListener = null;
                }
            }

        } else if (scroller.isFinished()) {
            // Reached when an animation ends at or past -height; willDismiss fires here if it did
            // not fire during the animation.
            if (getScrollY() <= -getHeight()) {

                if (willDismissListener != null) {
                    willDismissListener.onItemClick(true);
                    willDismissListener = null;
                }
                if (closeListener != null) {
                    closeListener.onItemClick(true);
                }
                setVisibility(INVISIBLE);
            }

            animating = false;
        }


    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (animating) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isHidden() {
        return getVisibility() != VISIBLE;
    }

    public void animateHide(int duration) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        int startY = getScrollY();
        int endY = -getHeight();
        scroller.startScroll(0, startY, 0, endY - startY, duration);
        invalidate();
    }

    public void animateShow(int duration) {
        setVisibility(VISIBLE);
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        int startY = getScrollY();
        scroller.startScroll(0, startY, 0, -startY, duration);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A hidden layout never takes touches from its children.
        if (isHidden()) {
            return false;
        }
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = ev.getY();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();

                }
                velocityTracker.clear();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:


                // Once a drag has started, every further MOVE stays with this layout.
                if (dragging) {
                    return true;
                }

                // lastTouchY is not updated on MOVE here, so dy is measured from the DOWN point;
                // only a downward move beyond touch slop can start a drag.
                float dy = ev.getY() - lastTouchY;
                if (dy > touchSlop) {
                    // A child that can still scroll up keeps the gesture, so lists scroll to their
                    // top before the layout starts moving.
                    if (canChildScroll(this, (int) dy)) {
                        return super.onInterceptTouchEvent(ev);
                    }
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y;
        int actionMasked = event.getActionMasked();
        int actionIndex = event.getActionIndex();
        int id;
        velocityTracker.addMovement(event);
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                if (scroller != null && !scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                activePointerId = event.getPointerId(0);
                lastTouchY = event.getY(actionIndex);

                break;
            case MotionEvent.ACTION_MOVE:
                id = activePointerId;
                // After a release the pointer id is -1; this MOVE only records a new pointer and
                // does not scroll.
                if (id == -1) {
                    activePointerId = event.getPointerId(actionIndex);
                    break;
                }
                y = event.getY(event.findPointerIndex(id));
                float dy = y - lastTouchY;
                int oldY = getScrollY();
                lastTouchY = y;
                // The first MOVE handled here only decides whether to drag; scrolling begins with
                // the next MOVE.
                if (!dragging) {
                    if (canChildScroll(this, (int) dy)) {
                        // Returning false gives the gesture back so a scrollable child can use it.
                        return false;
                    }
                    if (dy > 0) {
                        ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        dragging = true;
                    }
                    break;
                }
                if (dragging && canPull((int) dy)) {
                    // Follows the finger: scrollY -100 with a 20 px downward move becomes -120,
                    // moving the content 20 px further down.
                    int newScrollY = oldY - (int) dy;
                    scrollTo(0, newScrollY);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (scroller != null && !scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                activePointerId = event.getPointerId(actionIndex);
                lastTouchY = event.getY(actionIndex);

                break;
            case MotionEvent.ACTION_POINTER_UP:
                id = activePointerId;
                if (id == event.getPointerId(actionIndex)) {
                    // When the tracked finger lifts, tracking moves to the other of the first two
                    // pointers.
                    int newIndex = actionIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastTouchY = event.getY(newIndex);


                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                float yVel = 0;
                effect:
                {
                    // Velocity in pixels per second; a positive value means the finger was moving
                    // down.
                    velocityTracker.computeCurrentVelocity(1000);
                    yVel = velocityTracker.getYVelocity();

                    lastTouchY = event.getY();
                    activePointerId = -1;
                    int startY = getScrollY();
                    // Example: with pullFinishDistance 150, a release at scrollY -200 animates to
                    // hidden, while a release at -100 springs back to 0.
                    if (-startY >= pullFinishDistance) {
                        int endY = -getHeight();
                        int duration = computeDuration(endY - startY, yVel, true);

                        scroller.startScroll(0, startY, 0, endY - startY, duration);

                    } else if (startY != 0) {
                        int endY = 0;
                        int duration = computeDuration(startY, yVel, false);
                        scroller.startScroll(0, startY, 0, endY - startY, duration);
                    }
                    invalidate();
                }


                break;
            default:
                break;
        }
        // Always claims the event so the rest of the gesture keeps arriving.
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        if (progressListener != null) {
            // Falls back to the measured height before layout. Example: y -250 with height 1000
            // reports 0.75; with no height at all it reports 0.
            int height = getHeight() != 0 ? getHeight() : getMeasuredHeight();
            progressListener.onItemClick(height != 0 ? 1f + y * 1f / height : 0f);
        }
    }

    public void setCloseListener(ItemClickListener<Boolean> closeListener) {
        this.closeListener = closeListener;
    }

    public void setOffsetFinishDistance(float offsetFinishDistance) {
        this.offsetFinishDistance = offsetFinishDistance;
    }

    public void setProgressListener(ItemClickListener<Float> progressListener) {
        this.progressListener = progressListener;
    }

    public void setPullFinishDistance(int pullFinishDistance) {
        this.pullFinishDistance = pullFinishDistance;
    }

    public void setWillDismissListener(ItemClickListener<Boolean> willDismissListener) {
        this.willDismissListener = willDismissListener;
    }
}
