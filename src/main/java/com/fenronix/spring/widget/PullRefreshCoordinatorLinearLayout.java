/*
 * Adds pull-down refresh to a layout that holds a CoordinatorLayout. On attach it puts a refresh
 * header view at index 0, finds the first CoordinatorLayout among its descendants and follows the
 * state of that layout's first AppBarLayout child. A drag is taken over only while the app bar is
 * expanded and this layout's own scroll offset is 0. onInterceptTouchEvent claims a downward move
 * past the touch slop, and onTouchEvent passes the damped distance to the header. On release the
 * header decides whether a refresh starts, and touch dispatch is refused until refreshComplete.
 */
package com.fenronix.spring.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.jdsjlzx.view.ArrowRefreshHeader;
import com.google.android.material.appbar.AppBarLayout;
import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.recyclerview.AppBarStateChangeListener;

/**
 * 内部包含CoordinatorLayout时，根据AppBarLayout的展开状态支持下拉刷新。
 */
public class PullRefreshCoordinatorLinearLayout extends LinearLayout {

    /**
     * -1 means no reference point. The next touch event adopts its own raw y, so its delta is 0.
     */
    private float lastRawY = -1;
    /**
     * Stays EXPANDED when no AppBarLayout is found, so that condition then always passes.
     */
    private AppBarStateChangeListener.State headerState = AppBarStateChangeListener.State.EXPANDED;//默认展开

    private boolean pullRefreshEnabled = true;
    /**
     * Finger movement is divided by this value: a 25 px move becomes 10 px of header movement.
     */
    private float dragRate = 2.5f;
    private IRefreshHeader refreshHeader;
    private boolean refreshing;
    /**
     * Set on the first attach, so the header view is added once even across detach and reattach.
     */
    private boolean headerAdded;
    private RefreshListener refreshListener;
    private AppBarLayout appBarLayout;
    private AppBarStateChangeListener offsetListener;

    private int touchSlop;
    private float downY;
    /**
     * Set by a claimed move in either touch method. Only the end-of-gesture branch of onTouchEvent
     * clears it.
     */
    private boolean intercepted;

    public PullRefreshCoordinatorLinearLayout(Context context) {
        this(context, null);
    }

    public PullRefreshCoordinatorLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshCoordinatorLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after the field initializers, so pullRefreshEnabled is still true and an
        // ArrowRefreshHeader is always created here.
        initHeader();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Depth-first over descendants in child order. The group passed in is not itself tested, and
     * the first match wins.
     */
    private CoordinatorLayout findCoordinatorLayout(ViewGroup group) {
        if (group != null) {
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = group.getChildAt(i);
                if (childAt instanceof ViewGroup) {
                    if (childAt instanceof CoordinatorLayout) {
                        return (CoordinatorLayout) childAt;
                    } else {
                        CoordinatorLayout found = findCoordinatorLayout((ViewGroup) childAt);
                        if (found != null) {
                            return found;
                        }
                    }
                }
            }
        }
        return null;
    }

    private void initHeader() {
        if (pullRefreshEnabled) {
            refreshHeader = new ArrowRefreshHeader(getContext());
        }
    }

    private boolean isAtTop() {
        // scrollY is this layout's own offset from onScrollChanged, not the offset of any child.
        return scrollY == 0;
    }

    private void addHeaderView() {
        if (!headerAdded) {
            headerAdded = true;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Index 0 places the header above all existing children.
            addView(refreshHeader.getHeaderView(), 0, params);
        }
    }

    private void setUpAppBarLayout(CoordinatorLayout coordinatorLayout) {
        if (coordinatorLayout != null) {
            AppBarLayout appBarLayout = null;
            int childCount = coordinatorLayout.getChildCount();
            // Only direct children of the coordinator are searched, and the first AppBarLayout is
            // used.
            for (int i = 0; i < childCount; i++) {
                View childAt = coordinatorLayout.getChildAt(i);
                if (childAt instanceof AppBarLayout) {
                    appBarLayout = (AppBarLayout) childAt;
                    break;
                }
            }
            if (appBarLayout != null) {
                this.appBarLayout = appBarLayout;
                offsetListener = new AppBarStateChangeListener() {
                    @Override
                    public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
                        headerState = state;
                    }
                };
                // The listener is kept in a field so onDetachedFromWindow can remove the same
                // instance.
                appBarLayout.addOnOffsetChangedListener(offsetListener);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (refreshing) {
            // Refuses every event, for children too, so the content cannot be touched while a
            // refresh runs.
            return false;
        }
        return super.dispatchTouchEvent(e);
    }

    /**
     * 刷新完成时调用
     */
    public void refreshComplete() {
        // The guard means the header's refreshComplete is called once per refresh, however often
        // this is called.
        if (refreshing) {
            refreshing = false;
            refreshHeader.refreshComplete();
        }
    }

    public View getRefreshHeaderView() {
        return refreshHeader.getHeaderView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so a listener removed on detach is replaced by a new one.
        CoordinatorLayout coordinatorLayout = findCoordinatorLayout(this);
        setUpAppBarLayout(coordinatorLayout);
        addHeaderView();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(offsetListener);
            appBarLayout = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Local y is recorded here and compared against getY on later moves.
                downY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Once claimed, the rest of the gesture goes to onTouchEvent.
                if (intercepted) {
                    return true;
                }
                if (pullRefreshEnabled && headerState == AppBarStateChangeListener.State.EXPANDED) {
                    float y = ev.getY();
                    final float deltaY = y - downY;
                    // Example: touch slop 8, down at y 100 and a move to 110 gives 10 > 8, so the
                    // gesture is claimed. Upward moves give a negative delta and are never
                    // claimed.
                    if (deltaY > touchSlop) {
                        ViewParent parent = getParent();
                        if (parent != null) {
                            // Stops ancestors from taking the gesture back while the header is
                            // dragged.
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        intercepted = true;
                        return true;
                    }
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private int scrollY;
    private float totalDragY;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrollY = t;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastRawY == -1) {
            lastRawY = ev.getRawY();
        }
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = ev.getRawY();
                totalDragY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaY = (ev.getRawY() - lastRawY) / dragRate;
                lastRawY = ev.getRawY();
                totalDragY += deltaY;
                if (isAtTop() && pullRefreshEnabled && headerState == AppBarStateChangeListener.State.EXPANDED) {
                    // totalDragY is the damped distance accumulated since ACTION_DOWN.
                    refreshHeader.onMove(deltaY, totalDragY);
                    intercepted = true;
                    // The move is consumed only while the header shows and no refresh runs.
                    // Otherwise it falls through to LinearLayout.
                    if (refreshHeader.getVisibleHeight() > 0 && !refreshing) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A finger change keeps the gesture; the next move takes a fresh reference point.
                lastRawY = -1;
                break;
            default:
                // Any other action, including UP and CANCEL, ends the gesture.
                lastRawY = -1;
                downY = -1;
                intercepted = false;
                // A release counts only while still at the top with the app bar expanded. The
                // header's onRelease result decides whether a refresh starts.
                if (isAtTop() && pullRefreshEnabled && headerState == AppBarStateChangeListener.State.EXPANDED) {
                    if (refreshHeader.onRelease()) {
                        refreshing = true;
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 仅作用于ArrowRefreshHeader刷新控件
     */
    public void setArrowImageView(int res) {
        if (refreshHeader != null) {
            if (refreshHeader instanceof ArrowRefreshHeader) {
                ((ArrowRefreshHeader) refreshHeader).setArrowImageView(res);
            }
        }
    }

    /**
     * Set the drag rate
     */
    public void setDragRate(int rate) {
        // A larger rate needs a longer pull for the same header movement.
        dragRate = rate;
    }

    /**
     * 是否支持下拉刷新
     */
    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /**
     * 自定义刷新控件
     */
    public void setRefreshHeader(IRefreshHeader refreshHeader) {
        // Replaces the object the touch code drives. The view added on the first attach is not
        // swapped when this is called later.
        this.refreshHeader = refreshHeader;
    }

    /**
     * 设置刷新控件上偏移量
     */
    public void setRefreshHeaderOff(int measuredHeightOff) {
        if (refreshHeader != null) {
            refreshHeader.setMeasuredHeightOff(measuredHeightOff);
        }
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 仅作用于ArrowRefreshHeader刷新控件
     */
    public void setRefreshProgressStyle(int style) {
        if (refreshHeader != null) {
            if (refreshHeader instanceof ArrowRefreshHeader) {
                ((ArrowRefreshHeader) refreshHeader).setProgressStyle(style);
            }
        }
    }

    /**
     * 是否在刷新
     */
    public void setRefreshing(boolean isRefreshing) {
        if (isRefreshing && pullRefreshEnabled) {
            refreshing = true;
            // refreshing is set first so dispatchTouchEvent blocks touches. The header is then
            // opened by its own measured height. Passing false does nothing here; refreshComplete
            // ends a refresh.
            refreshHeader.onRefreshing();
            int measuredHeight = refreshHeader.getHeaderView().getMeasuredHeight();
            refreshHeader.onMove(measuredHeight, measuredHeight);
        }
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
