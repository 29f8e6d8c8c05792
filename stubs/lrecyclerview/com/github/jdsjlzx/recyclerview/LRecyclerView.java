// Stand-in for LRecyclerView 1.5's LRecyclerView with the local fork's setTouchAble and getScrolledYDistance (com.github.jdsjlzx, library not served).
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.view.ArrowRefreshHeader;
import com.github.jdsjlzx.view.LoadingFooter;
import com.google.android.material.appbar.AppBarLayout;

/**
 * RecyclerView with pull-to-refresh and load-more. Give it an LRecyclerViewAdapter: its first row
 * is the refresh header and its last row the load-more footer.
 */
public class LRecyclerView extends RecyclerView {
    private static final float DRAG_RATE = 2.0f;
    private static final int SCROLL_THRESHOLD = 20;

    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingData;
    private boolean mNoMore;
    private boolean mTouchAble = true;

    private IRefreshHeader mRefreshHeader;
    private LoadingFooter mLoadMoreFooter;
    private LRecyclerViewAdapter mWrapAdapter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnNetWorkErrorListener mNetWorkErrorListener;
    private LScrollListener mLScrollListener;

    private float mLastY = -1;
    private float mSumOffSet;
    private int mScrolledXDistance;
    private int mScrolledYDistance;
    private int mDirectionDistance;
    private boolean mScrollingUp;
    private AppBarStateChangeListener.State mAppBarState = AppBarStateChangeListener.State.EXPANDED;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new ArrowRefreshHeader(context);
        mLoadMoreFooter = new LoadingFooter(context);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            mWrapAdapter = (LRecyclerViewAdapter) adapter;
            mWrapAdapter.setRefreshHeader(mRefreshHeader.getHeaderView());
            mWrapAdapter.setFooterView(mLoadMoreFooter);
        }
        super.setAdapter(adapter);
    }

    public void setRefreshHeader(IRefreshHeader refreshHeader) {
        mRefreshHeader = refreshHeader;
        if (mWrapAdapter != null) {
            mWrapAdapter.setRefreshHeader(refreshHeader.getHeaderView());
            mWrapAdapter.notifyItemChanged(0);
        }
    }

    public void setLoadMoreFooter(LoadingFooter loadMoreFooter) {
        mLoadMoreFooter = loadMoreFooter;
        loadMoreFooter.setState(LoadingFooter.State.Normal);
        if (mWrapAdapter != null) {
            mWrapAdapter.setFooterView(loadMoreFooter);
            mWrapAdapter.notifyItemChanged(mWrapAdapter.getItemCount() - 1);
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (!enabled) {
            mLoadMoreFooter.setState(LoadingFooter.State.Normal);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Called when the footer of a failed load-more is tapped. */
    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        mNetWorkErrorListener = listener;
        mLoadMoreFooter.setOnClickListener(v -> {
            if (mLoadMoreFooter.getState() == LoadingFooter.State.NetWorkError && mNetWorkErrorListener != null) {
                mLoadingData = true;
                mLoadMoreFooter.setState(LoadingFooter.State.Loading);
                mNetWorkErrorListener.reload();
            }
        });
    }

    public void setLScrollListener(LScrollListener listener) {
        mLScrollListener = listener;
    }

    /** While false, every touch on the list is swallowed. */
    public void setTouchAble(boolean touchAble) {
        mTouchAble = touchAble;
    }

    /** How far the list has been scrolled down from its top, in pixels. */
    public int getScrolledYDistance() {
        return mScrolledYDistance;
    }

    /**
     * Ends a pull refresh. A load-more still running when this is called did not get its page:
     * the footer then offers a retry (see setOnNetWorkErrorListener).
     */
    public void refreshComplete() {
        if (mRefreshing) {
            mRefreshing = false;
            mRefreshHeader.refreshComplete();
        }
        if (mLoadingData) {
            mLoadingData = false;
            mLoadMoreFooter.setState(mNetWorkErrorListener != null
                    ? LoadingFooter.State.NetWorkError : LoadingFooter.State.Normal);
        }
    }

    /**
     * A page arrived: ends the refresh or load-more in progress; noMore says it was the last page,
     * after which the footer says so and no further load-more starts.
     */
    public void setNoMore(boolean noMore) {
        if (mRefreshing) {
            mRefreshing = false;
            mRefreshHeader.refreshComplete();
        }
        mLoadingData = false;
        mNoMore = noMore;
        mLoadMoreFooter.setState(noMore && mLoadMoreEnabled ? LoadingFooter.State.NoMore : LoadingFooter.State.Normal);
    }

    // ----- pull to refresh -----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mTouchAble) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mSumOffSet = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = (ev.getRawY() - mLastY) / DRAG_RATE;
                mLastY = ev.getRawY();
                mSumOffSet += deltaY;
                if (canPull()) {
                    mRefreshHeader.onMove(deltaY, mSumOffSet);
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (canPull() && mRefreshHeader.onRelease()) {
                    mRefreshing = true;
                    mNoMore = false;
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean canPull() {
        return mPullRefreshEnabled && !mRefreshing && mWrapAdapter != null
                && mRefreshHeader.getHeaderView().getParent() != null
                && mAppBarState == AppBarStateChangeListener.State.EXPANDED;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Inside a CoordinatorLayout, pulling works only while its AppBarLayout is fully expanded.
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p instanceof CoordinatorLayout) {
                ViewGroup coordinator = (ViewGroup) p;
                for (int i = 0; i < coordinator.getChildCount(); i++) {
                    View child = coordinator.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarStateChangeListener() {
                            @Override
                            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                                mAppBarState = state;
                            }
                        });
                        return;
                    }
                }
                return;
            }
        }
    }

    // ----- scrolling and load more -----

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        mScrolledXDistance = Math.max(0, mScrolledXDistance + dx);
        mScrolledYDistance = Math.max(0, mScrolledYDistance + dy);
        if (dx == 0 && dy == 0 && getChildCount() > 0 && getChildAdapterPosition(getChildAt(0)) == 0) {
            mScrolledYDistance = 0;
        }
        if (mLScrollListener != null) {
            if ((dy > 0) != mScrollingUp) {
                mScrollingUp = dy > 0;
                mDirectionDistance = 0;
            }
            mDirectionDistance += Math.abs(dy);
            if (mDirectionDistance > SCROLL_THRESHOLD) {
                mDirectionDistance = Integer.MIN_VALUE / 2;
                if (mScrollingUp) {
                    mLScrollListener.onScrollUp();
                } else {
                    mLScrollListener.onScrollDown();
                }
            }
            mLScrollListener.onScrolled(mScrolledXDistance, mScrolledYDistance);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mLScrollListener != null) {
            mLScrollListener.onScrollStateChanged(state);
        }
        if (state == SCROLL_STATE_IDLE) {
            loadMoreIfAtEnd();
        }
    }

    private void loadMoreIfAtEnd() {
        if (mLoadMoreListener == null || !mLoadMoreEnabled || mRefreshing || mLoadingData || mNoMore
                || mWrapAdapter == null) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        int last;
        if (manager instanceof GridLayoutManager || manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else {
            // Any other layout manager, a StaggeredGridLayoutManager included, never triggers
            // load-more in this stub. LRecyclerView also finds the last visible item of a
            // staggered grid.
            return;
        }
        int itemCount = manager.getItemCount();
        if (manager.getChildCount() > 0 && last >= itemCount - 1 && itemCount > manager.getChildCount()) {
            mLoadingData = true;
            mLoadMoreFooter.setState(LoadingFooter.State.Loading);
            mLoadMoreListener.onLoadMore();
        }
    }

    /** Scroll callbacks with the distances scrolled from the top of the list. */
    public interface LScrollListener {
        /** The content moved up (the finger went up) by more than a few pixels. */
        default void onScrollUp() {
        }

        /** The content moved down by more than a few pixels. */
        default void onScrollDown() {
        }

        /** distanceX, distanceY: how far the list is scrolled from its start. */
        void onScrolled(int distanceX, int distanceY);

        /**
         * All four callbacks have empty default bodies in this stub, so a listener may override
         * only onScrolled. In LRecyclerView the four methods of LScrollListener are abstract and
         * must all be implemented.
         */
        default void onScrollStateChanged(int state) {
        }
    }
}
