/*
 * Runs the same pull-to-refresh flow as PullRefreshCoordinatorLinearLayout: a header at index 0
 * added on attach, the AppBarLayout state tracked, the damped drag passed to the header, and
 * touches blocked while a refresh runs. Here the default header is an EmptyRefreshHeader and the
 * drag rate is 3. Each down clears the intercepted flag, and a downward drag is left to the
 * content whenever any view in this subtree can still scroll up. setRefreshing(false) ends a
 * refresh.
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

import com.google.android.material.appbar.AppBarLayout;
import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.recyclerview.AppBarStateChangeListener;

/**
 * 支持最外层嵌套了CoordinatorLayout。
 */
public class PullRefreshCoordinatorLinearLayout2 extends LinearLayout {

    /**
     * -1 means no reference point. The next touch event adopts its own raw y, giving a delta of 0.
     */
    private float lastRawY = -1;
    private AppBarStateChangeListener.State headerState = AppBarStateChangeListener.State.EXPANDED;//默认展开

    private boolean pullRefreshEnabled = true;
    /**
     * A 30 px finger move becomes 10 px of header movement.
     */
    private float dragRate = 3.0f;
    private IRefreshHeader refreshHeader;
    private boolean refreshing;
    private boolean headerAdded;
    private RefreshListener refreshListener;
    private AppBarLayout appBarLayout;
    private AppBarStateChangeListener offsetListener;

    private int touchSlop;
    private float downY;
    /**
     * Set when a move is claimed. Each ACTION_DOWN in onInterceptTouchEvent and the end branch of
     * onTouchEvent clear it.
     */
    private boolean intercepted;

    public PullRefreshCoordinatorLinearLayout2(Context context) {
        this(context, null);
    }

    public PullRefreshCoordinatorLinearLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshCoordinatorLinearLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The field initializer has already made pullRefreshEnabled true, so a header is always
        // created here.
        initHeader();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Depth-first over descendants in child order, skipping the group itself. The first
     * CoordinatorLayout found is returned.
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
                        CoordinatorLayout coordinatorLayout = findCoordinatorLayout((ViewGroup) childAt);
                        if (coordinatorLayout != null) {
                            return coordinatorLayout;
                        }
                    }
                }
            }
        }
        return null;
    }

    private void initHeader() {
        if (pullRefreshEnabled) {
            refreshHeader = new EmptyRefreshHeader(getContext());
        }
    }

    private boolean isAtTop() {
        // scrollY is this layout's own offset, recorded in onScrollChanged.
        return scrollY == 0;
    }

    private void addHeaderView() {
        if (!headerAdded) {
            headerAdded = true;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Added at index 0, once, with the header that is current at the first attach.
            addView(refreshHeader.getHeaderView(), 0, params);
        }
    }

    private void setUpAppBarLayout(CoordinatorLayout coordinatorLayout) {
        if (coordinatorLayout != null) {
            AppBarLayout appBarLayout = null;
            int childCount = coordinatorLayout.getChildCount();
            // Only direct children of the coordinator are searched. Without an AppBarLayout,
            // headerState stays EXPANDED.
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
                appBarLayout.addOnOffsetChangedListener(offsetListener);
            }
        }
    }

    /**
     * Returns true if this view or any descendant can scroll vertically toward -direction.
     * Children are checked last to first, before the view itself. For a downward drag direction is
     * positive, so this asks whether anything can still scroll up toward its start.
     */
    protected boolean canChildScroll(View view, int direction) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                View child = viewGroup.getChildAt(i);
                if (canChildScroll(child, direction)) {
                    return true;
                }
            }
        }
        return view.canScrollVertically(-direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (refreshing) {
            // Refuses every event, for children as well, until setRefreshing(false).
            return false;
        }
        return super.dispatchTouchEvent(e);
    }

    public View getRefreshHeaderView() {
        return refreshHeader.getHeaderView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Repeated on every attach, pairing with the listener removal on detach.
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
                downY = ev.getY();
                // Clearing it here, as well as in onTouchEvent's end branch, makes each gesture
                // start unclaimed.
                intercepted = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (intercepted) {
                    return true;
                }
                if (pullRefreshEnabled && headerState == AppBarStateChangeListener.State.EXPANDED) {
                    final float deltaY = ev.getY() - downY;
                    if (deltaY > touchSlop) {
                        // Example: deltaY 12.7 gives direction 12, so canScrollVertically(-12)
                        // asks whether some view can scroll up. If one can, the gesture is left to
                        // it, intercepted stays false and the next move is tested again.
                        if (canChildScroll(this, (int) deltaY)) {
                            return super.onInterceptTouchEvent(ev);
                        }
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
        // First event after a reset: its delta becomes 0.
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
                // Raw screen y is used, so the delta does not depend on where this layout sits.
                final float deltaY = (ev.getRawY() - lastRawY) / dragRate;
                lastRawY = ev.getRawY();
                totalDragY += deltaY;
                if (isAtTop() && pullRefreshEnabled && headerState == AppBarStateChangeListener.State.EXPANDED) {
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
                if (isAtTop() && pullRefreshEnabled && headerState == AppBarStateChangeListener.State.EXPANDED) {
                    // The header's onRelease result decides whether a refresh starts and the
                    // listener is called.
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
     * 下拉率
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
        // The view added on the first attach is not swapped when this is called later.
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
     * 是否在刷新
     */
    public void setRefreshing(boolean isRefreshing) {
        // false ends the refresh and resets the header.
        if (isRefreshing && pullRefreshEnabled) {
            // refreshing is set first so dispatchTouchEvent blocks touches, then the header is
            // opened by its own measured height.
            refreshing = true;
            refreshHeader.onRefreshing();
            int measuredHeight = refreshHeader.getHeaderView().getMeasuredHeight();
            refreshHeader.onMove(measuredHeight, measuredHeight);
        } else if (!isRefreshing) {
            // Runs whether or not a refresh is active, and regardless of pullRefreshEnabled.
            refreshing = false;
            refreshHeader.refreshComplete();
        }
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
