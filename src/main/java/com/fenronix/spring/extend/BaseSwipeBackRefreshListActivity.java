package com.fenronix.spring.extend;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.a.a.b;
import com.chad.library.a.a.f.c_2;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.d_2;
import com.fenronix.library.bean.IBaseListData;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.base.ListDataHelper;
import com.fenronix.spring.base.PagedListView;

import java.util.List;

public abstract class BaseSwipeBackRefreshListActivity<A extends b, P extends PagedListPresenter<?>> extends BaseSwipeBackActivity<P>
        implements PagedListView<c_2>, LRecyclerView.d_2 {
    /**
     * rlv is used without null checks, so the layout must provide it; toGoTopView is optional and
     * every use checks it for null.
     */
    @BindView
    public LRecyclerView rlv;
    @BindView
    public ImageView toGoTopView;
    protected A adapter;
    /**
     * The d_2 around the adapter is kept for subclasses. It is created with the adapter on the
     * first page and cleared in onDestroy.
     */
    protected d_2 scrollAdapter;

    private boolean goTopShown;
    private boolean lastGoTopShown;

    /**
     * The argument is compared with the threshold as it is, not summed. For example, on a 1920 px
     * screen any value above 960 shows the button.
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
        rlv.m();
    }

    @Override
    public void showPageData(List<c_2> list, boolean loadFinished, boolean disableLoadMore) {
        // The first page wires up the list once, and later pages go to the existing adapter
        // through c1 with loadFinished.
        if (adapter == null) {
            rlv.setLayoutManager(createLayoutManager());
            rlv.setLScrollListener(this);
            adapter = createAdapter(list);
            scrollAdapter = new d_2(adapter);
            rlv.setAdapter(scrollAdapter);
            rlv.setPullRefreshEnabled(isPullRefreshEnabled());
            rlv.setLoadMoreEnabled(isLoadMoreEnabled());
            rlv.setOnRefreshListener(() -> {
                onPullRefresh();
            });
            // Load-more and network-error retry both call reloadList(false); only pull refresh
            // passes true.
            rlv.setOnLoadMoreListener(() -> {
                presenter.reloadList(false);
            });
            rlv.setOnNetWorkErrorListener(() -> {
                presenter.reloadList(false);
            });
            bindRecyclerView(rlv);
        } else {
            adapter.c1(list, loadFinished);
        }
        // This runs for the first page and for later pages, so the button is rechecked after every
        // page.
        setRefreshing(disableLoadMore);
    }

    @Override
    public void setLoadMoreEnabled2(boolean enabled) {
        // Pull refresh changes here only when the subclass enables it, so a disabled pull refresh
        // is never turned on.
        if (isPullRefreshEnabled()) rlv.setPullRefreshEnabled(enabled);
    }

    @Override
    public void showEmptyView() {
        rlv.scrollToPosition(0);
    }

    @Override
    protected void onCountDownFinished() {
        // Here refresh2 runs with no loading state shown first.
        presenter.refresh2();
    }

    @Override
    public boolean isStatusViewEnabled() {
        return adapter == null || adapter.i0() == null || adapter.i0().size() == 0;
    }

    @Override
    public void setData(List<c_2> data) {
        // A plain list goes through showPageData as not finished, and setRefreshing then receives
        // true.
        showPageData(data, false, true);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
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
                // At 0.025 ms per pixel, scrolling back 4000 px takes about 100 ms.
                linearSmoothScroller.p(position);
                startSmoothScroll(linearSmoothScroller);
            }
        };
    }

    protected abstract A createAdapter(List<c_2> list);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (toGoTopView != null) {
            // Unlike the fragments, this scrolls rlv directly, so there is no smoothScrollToTop
            // hook to override.
            toGoTopView.setOnClickListener(v -> rlv.smoothScrollToPosition(0));
        }
    }

    @Override
    protected void onDestroy() {
        // R0 runs before the adapter is dropped, and the wrapper is dropped after it.
        if (adapter != null) {
            adapter.R0();
            adapter = null;
        }
        scrollAdapter = null;
        super.onDestroy();
    }

    @Override
    public void r0(int dx, int dy) {
        updateGoTopVisibility(dy);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (toGoTopView != null) {
            // The button is rechecked against the current scrolled distance before n(refreshing)
            // runs.
            updateGoTopVisibility(rlv.getScrolledYDistance());
        }
        rlv.n(refreshing);
    }

    public void refresh() {
        presenter.requestPage(true, false, true);
    }

    protected void onPullRefresh() {
        presenter.reloadList(true);
    }

    /**
     * These are read once, when the first page sets up the list.
     */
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
    public void F2() {
        com.github.jdsjlzx.recyclerview.c_2.c(this);
    }

    @Override
    public void I() {
        com.github.jdsjlzx.recyclerview.c_2.a(this);
    }

    @Override
    public void W1(int state) {
        com.github.jdsjlzx.recyclerview.c_2.b(this, state);
    }

    @Override
    public void showListData(IBaseListData data) {
        ListDataHelper.bindListData(this, data);
    }
}
