/*
 * Base swipe-back activity for a paged list in an LRecyclerView, with the same page flow as the
 * refresh fragment. The first showPageData builds the list and wires pull refresh, load more and
 * error retry to the presenter. Later pages go to setNewData, and setNoMore follows each page's
 * disableLoadMore. setData routes a plain list through showPageData as a page with load more
 * disabled. toGoTopView is shown while the scroll distance exceeds getScrollThreshold and scrolls
 * the list back to the top when tapped.
 */
package com.fenronix.spring.extend;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.fenronix.library.bean.IBaseListData;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.base.ListDataHelper;
import com.fenronix.spring.base.PagedListView;

import java.util.List;

public abstract class BaseSwipeBackRefreshListActivity<A extends BaseQuickAdapter, P extends PagedListPresenter<?>> extends BaseSwipeBackActivity<P>
        implements PagedListView<MultiItemEntity>, LRecyclerView.LScrollListener {
    @BindView(R.id.lrv)
    public LRecyclerView rlv;
    @BindView(R.id.to_go_top_view)
    public ImageView toGoTopView;
    protected A adapter;
    /**
     * The LRecyclerViewAdapter around the adapter is kept for subclasses. It is created with the adapter on the
     * first page and cleared in onDestroy.
     */
    protected LRecyclerViewAdapter scrollAdapter;

    private boolean goTopShown;
    private boolean lastGoTopShown;

    /**
     * Only a change of state touches the view; with a threshold of 960, a distance of 1000 shows
     * it, a later 1200 does nothing, and 500 hides it.
     */
    private void updateGoTopVisibility(int scrollDistance) {
        goTopShown = scrollDistance > getScrollThreshold();
        if (goTopShown != lastGoTopShown) {
            lastGoTopShown = goTopShown;
            if (toGoTopView != null) toGoTopView.setVisibility(goTopShown ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void showLoadError(Exception e, boolean onRefresh) {
        // Ends the refresh indicator and nothing more.
        rlv.refreshComplete();
    }

    @Override
    public void showPageData(List<MultiItemEntity> list, boolean loadFinished, boolean disableLoadMore) {
        // The first page wires up the list once, and later pages go to the existing adapter
        // through setNewData with loadFinished.
        if (adapter == null) {
            rlv.setLayoutManager(createLayoutManager());
            rlv.setLScrollListener(this);
            adapter = createAdapter(list);
            scrollAdapter = new LRecyclerViewAdapter(adapter);
            rlv.setAdapter(scrollAdapter);
            rlv.setPullRefreshEnabled(isPullRefreshEnabled());
            rlv.setLoadMoreEnabled(isLoadMoreEnabled());
            rlv.setOnRefreshListener(() -> {
                onPullRefresh();
            });
            rlv.setOnLoadMoreListener(() -> {
                presenter.reloadList(false);
            });
            rlv.setOnNetWorkErrorListener(() -> {
                presenter.reloadList(false);
            });
            bindRecyclerView(rlv);
        } else {
            adapter.setNewData(list, loadFinished);
        }
        setRefreshing(disableLoadMore);
    }

    @Override
    public void setPullRefreshEnabled(boolean enabled) {
        // A subclass returning false from isPullRefreshEnabled keeps pull refresh off whatever
        // value is passed in.
        if (isPullRefreshEnabled()) rlv.setPullRefreshEnabled(enabled);
    }

    @Override
    public void showEmptyView() {
        // Only scrolls back; the go-top flags and view are left unchanged.
        rlv.scrollToPosition(0);
    }

    @Override
    protected void onCountDownFinished() {
        // Here refreshWithPlaceholders runs with no loading state shown first.
        presenter.refreshWithPlaceholders();
    }

    @Override
    public boolean isStatusViewEnabled() {
        // Stays true until the adapter exists and holds at least one item.
        return adapter == null || adapter.getData() == null || adapter.getData().size() == 0;
    }

    @Override
    public void setData(List<MultiItemEntity> data) {
        // A plain list becomes a non-final page with load more disabled: the first call builds the
        // list, later calls go to setNewData with false, and setNoMore(true) follows.
        showPageData(data, false, true);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        // Smooth scrolls run at a fixed 0.025 ms per pixel, ignoring displayMetrics, so 2000
        // pixels take about 50 ms.
        return new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        //返回滑动一个pixel需要多少毫秒
                        return 0.025f;
                    }
                };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        };
    }

    protected abstract A createAdapter(List<MultiItemEntity> list);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (toGoTopView != null) {
            // The tap scrolls rlv directly, through the fixed-speed layout manager.
            toGoTopView.setOnClickListener(v -> rlv.smoothScrollToPosition(0));
        }
    }

    @Override
    protected void onDestroy() {
        // release runs before the adapter is dropped, and the wrapper is dropped after it.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        scrollAdapter = null;
        super.onDestroy();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // The dy reported by the LRecyclerView is used as the distance compared with the
        // threshold.
        updateGoTopVisibility(dy);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (toGoTopView != null) {
            // The button is rechecked against the current scrolled distance before setNoMore(refreshing)
            // runs.
            updateGoTopVisibility(rlv.getScrolledYDistance());
        }
        rlv.setNoMore(refreshing);
    }

    public void refresh() {
        presenter.requestPage(true, false, true);
    }

    /**
     * Pull refresh passes true to reloadList, while load more and network-error retry pass false.
     */
    protected void onPullRefresh() {
        presenter.reloadList(true);
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        rlv.setTouchAble(loadingMore);
    }

    protected float getScrollThreshold() {
        return DensityUtils.getScreenHeight() * 0.5f;
    }

    @Override
    public void onScrollUp() {
        LRecyclerView.LScrollListener.super.onScrollUp();
    }

    @Override
    public void onScrollDown() {
        LRecyclerView.LScrollListener.super.onScrollDown();
    }

    @Override
    public void onScrollStateChanged(int state) {
        LRecyclerView.LScrollListener.super.onScrollStateChanged(state);
    }

    @Override
    public void showListData(IBaseListData data) {
        // List data is handed to ListDataHelper with this activity as the view.
        ListDataHelper.bindListData(this, data);
    }
}
