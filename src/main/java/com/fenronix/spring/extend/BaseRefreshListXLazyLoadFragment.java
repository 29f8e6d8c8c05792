/*
 * Base lazy-loading fragment for a paged list in an LRecyclerView with pull refresh and load more.
 * The presenter delivers pages through showPageData. The first page builds the layout manager,
 * wraps the createAdapter result in an LRecyclerViewAdapter and wires pull refresh, load more and
 * network-error retry back to the presenter, and later pages go to setNewData. Scroll events and
 * setRefreshing compare a distance with getScrollThreshold to show or hide toGoTopView and notify
 * goTopListener on each change. Each page sets the no-more state from its disableLoadMore flag.
 */
package com.fenronix.spring.extend;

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
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.base.BaseXLazyLoadFragment;
import com.fenronix.spring.base.ListDataHelper;
import com.fenronix.spring.base.PagedListView;

import java.util.List;

/**
 * 默认使用简单的列表，启用下拉刷新
 */
public abstract class BaseRefreshListXLazyLoadFragment<A extends BaseQuickAdapter, P extends PagedListPresenter<?>> extends BaseXLazyLoadFragment<P>
        implements PagedListView<MultiItemEntity>, LRecyclerView.LScrollListener {
    @BindView(R.id.lrv)
    public LRecyclerView rlv;
    @BindView(R.id.to_go_top_view)
    public ImageView toGoTopView;
    public A adapter;
    private boolean goTopShown;
    private boolean lastGoTopShown;

    /**
     * The view and listener are only touched on a change of state; with a threshold of 800, a
     * distance of 900 shows the button once, and later values above 800 do nothing.
     */
    private void updateGoTopVisibility(int scrollDistance) {
        goTopShown = scrollDistance > getScrollThreshold();
        if (goTopShown != lastGoTopShown) {
            lastGoTopShown = goTopShown;
            if (toGoTopView != null) toGoTopView.setVisibility(goTopShown ? View.VISIBLE : View.INVISIBLE);
            if (goTopListener != null) goTopListener.onItemClick(goTopShown);
        }
    }

    /**
     * Pull refresh reloads with true, while load more and network-error retry call reloadList with
     * false.
     */
    protected void onPullRefresh() {
        presenter.reloadList(true);
    }

    /**
     * Called with the new state on each change and with false from resetGoTop.
     */
    protected ItemClickListener<Boolean> goTopListener;

    public void setGoTopListener(ItemClickListener<Boolean> goTopListener) {
        this.goTopListener = goTopListener;
    }

    /**
     * Reports the state last applied to the view, not the one computed by the latest event.
     */
    public boolean isGoTopShown() {
        return lastGoTopShown;
    }

    protected float getScrollThreshold() {
        return DensityUtils.getScreenHeight() * 0.5f;
    }

    public void smoothScrollToTop() {
        rlv.smoothScrollToPosition(0);
    }

    @Override
    protected void initView() {
        super.initView();
        if (toGoTopView != null) {
            toGoTopView.setOnClickListener(v -> smoothScrollToTop());
            // Only when the go-top view exists does the list get a 50dp bottom padding, with its
            // left, top and right padding kept.
            rlv.setPadding(rlv.getPaddingLeft(), rlv.getPaddingTop(), rlv.getPaddingRight(), (int) DensityUtils.dp2px(50f));
        }
    }

    @Override
    public void showLoadError(Exception e, boolean onRefresh) {
        // Only ends the refresh indicator; the exception and the onRefresh flag are not used here.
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
            // rlv receives a LRecyclerViewAdapter that wraps the adapter, not the adapter itself.
            rlv.setAdapter(new LRecyclerViewAdapter(adapter));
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
        // Every page, first or later, ends here, so disableLoadMore reaches setNoMore after the
        // go-top state is rechecked.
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
        // Only the view is hidden; goTopShown and lastGoTopShown keep their values.
        rlv.scrollToPosition(0);
        if (toGoTopView != null) {
            toGoTopView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onRetry() {
        super.onRetry();
        presenter.loadList(true, true);
    }

    @Override
    public boolean isStatusViewEnabled() {
        // True until an adapter exists whose data list holds at least one item.
        return adapter == null || adapter.getData() == null || adapter.getData().size() == 0;
    }

    protected abstract A createAdapter(List<MultiItemEntity> list);

    @Override
    public void onDestroyView() {
        // Dropping the adapter makes the next showPageData, on a recreated view, build the whole
        // list setup again.
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // The dy passed in is used directly as the distance compared with the threshold.
        updateGoTopVisibility(dy);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (toGoTopView != null) {
            // The recheck uses the LRecyclerView's own scrolled distance and only runs when the
            // go-top view exists.
            updateGoTopVisibility(rlv.getScrolledYDistance());
        }
        rlv.setNoMore(refreshing);
    }

    @Override
    public void refresh() {
        presenter.requestPage(true, false, true);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        // Smooth scrolling uses a fixed 0.025 ms per pixel regardless of displayMetrics, so a
        // 3000-pixel scroll to the top lasts about 75 ms.
        return new LinearLayoutManager(getContext()) {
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

    @Override
    public void setLoadingMore(boolean loadingMore) {
        rlv.setTouchAble(loadingMore);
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

    }

    @Override
    public void showListData(IBaseListData data) {
        // Both list entry points hand their data to ListDataHelper together with this fragment.
        ListDataHelper.bindListData(this, data);
    }

    @Override
    public void setData(List data) {
        ListDataHelper.bindList(this, data);
    }

    /**
     * These are read when the first page sets up the list, and isPullRefreshEnabled is also
     * checked by setPullRefreshEnabled.
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean isPullRefreshEnabled() {
        return true;
    }

    /**
     * Unlike updateGoTopVisibility, this always hides the view and notifies false; because
     * lastGoTopShown becomes false, the next distance above the threshold shows the button again.
     */
    public void resetGoTop() {
        lastGoTopShown = false;
        if (toGoTopView != null) toGoTopView.setVisibility(View.INVISIBLE);
        if (goTopListener != null) goTopListener.onItemClick(Boolean.FALSE);
    }
}
