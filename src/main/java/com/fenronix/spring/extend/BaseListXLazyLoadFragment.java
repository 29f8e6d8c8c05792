/*
 * Base lazy-loading fragment for one unpaged list in rlv, set up like the list activity. The first
 * setData installs the layout manager, the scroll listener and the createAdapter result, and later
 * calls replace the data. The listener sums dy and, on each crossing of getScrollThreshold,
 * toggles toGoTopView and notifies goTopListener when one is set. onDestroyView drops the adapter
 * and resets the scroll state, so the next setData on a recreated view sets the list up again.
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
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseListView;
import com.fenronix.spring.base.BaseXLazyLoadFragment;

import java.util.List;

/**
 * 默认使用简单的列表，禁用下拉刷新
 */
public abstract class BaseListXLazyLoadFragment<A extends BaseQuickAdapter, T, P extends SimpleListPresenter<T, ?>> extends BaseXLazyLoadFragment<P>
        implements BaseListView<T> {
    @BindView(R.id.rlv)
    public RecyclerView rlv;
    @BindView(R.id.to_go_top_view)
    public ImageView toGoTopView;
    public A adapter;
    private boolean goTopShown;
    private boolean lastGoTopShown;

    private int scrollDistance;
    /**
     * Receives true or false on each crossing of the threshold; when null, no notification is
     * sent.
     */
    private ItemClickListener<Boolean> goTopListener;

    /**
     * 自定义平滑滚动速度的LayoutManager
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Only smooth scrolling is customised, at a fixed 0.025 ms per pixel regardless of
        // displayMetrics, so a 2000-pixel scroll to the top takes about 50 ms.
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
            // The go-top view is optional in the layout, so the click hookup is skipped when it is
            // absent.
            toGoTopView.setOnClickListener(v -> smoothScrollToTop());
        }
    }

    @Override
    public void showEmptyView() {
        // Only the distance is reset here; the two visibility flags keep their last values.
        scrollDistance = 0;
        rlv.scrollToPosition(0);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retrying shows the loading state again before reloading through the presenter.
        showLoading();
        presenter.loadData();
    }

    @Override
    public boolean isStatusViewEnabled() {
        // The status view stays enabled until an adapter exists and getData() returns a non-empty list.
        return adapter == null || adapter.getData() == null || adapter.getData().size() == 0;
    }

    @Override
    public void setData(List<T> data) {
        if (adapter == null) {
            rlv.setLayoutManager(createLayoutManager());
            // Unlike the activity version, the listener is added even without a go-top view,
            // because it also feeds goTopListener.
            rlv.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    scrollDistance += dy;
                    // Example: if getScreenHeight gives 1600 the threshold is 800; a summed dy of
                    // 850 shows the button once, and falling to 800 or below hides it once.
                    goTopShown = scrollDistance > getScrollThreshold();
                    if (goTopShown != lastGoTopShown) {
                        lastGoTopShown = goTopShown;
                        if (toGoTopView!=null) toGoTopView.setVisibility(goTopShown ? View.VISIBLE : View.INVISIBLE);
                        if (goTopListener!=null) goTopListener.onItemClick(goTopShown);
                    }
                }

            });
            adapter = createAdapter(data);
            rlv.setAdapter(adapter);
            bindRecyclerView(rlv);
        } else {
            adapter.setNewData(data, false);
        }
    }

    protected abstract A createAdapter(List<T> data);

    @Override
    public void onDestroyView() {
        // A null adapter again marks the list as not set up for the next view, and the reset flags
        // make a new view start with the button hidden.
        adapter = null;
        scrollDistance = 0;
        goTopShown = false;
        lastGoTopShown = false;
        super.onDestroyView();
    }

    @Override
    public void refresh() {

    }
}
