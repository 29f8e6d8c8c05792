/*
 * Base activity that shows one unpaged list in rlv and an optional go-top button. The presenter
 * delivers the list through setData. The first call installs the layout manager, the scroll
 * listener and the adapter from createAdapter, and later calls only replace the adapter's data.
 * The scroll listener keeps a running vertical distance and shows toGoTopView while that distance
 * exceeds getScrollThreshold. Tapping the button smooth-scrolls back to the top at a fixed speed.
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
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseListView;
import com.fenronix.spring.base.BaseSwipeBackActivity;

import java.util.List;

/**
 * 默认使用简单的列表，禁用的下拉刷新
 */
public abstract class BaseListActivity<A extends BaseQuickAdapter, T, P extends SimpleListPresenter<T, ?>> extends BaseSwipeBackActivity<P> implements BaseListView<T> {
    @BindView(R.id.rlv)
    public RecyclerView rlv;
    @BindView(R.id.to_go_top_view)
    public ImageView toGoTopView;

    /**
     * goTopShown is the state computed from the latest scroll event, and lastGoTopShown is the
     * state last applied to the view, so the view is only touched when the two differ.
     */
    private boolean goTopShown;

    private boolean lastGoTopShown;

    /**
     * Sum of every dy since setup or the last showEmptyView; it grows while scrolling toward later
     * items and shrinks on the way back.
     */
    private int scrollDistance;

    protected A adapter;

    @Override
    public void showEmptyView() {
        // The list jumps to the top, so the summed distance and both flags return to zero and
        // false, and the next scroll events start from a hidden button.
        rlv.scrollToPosition(0);
        scrollDistance = 0;
        goTopShown = lastGoTopShown = false;
        if (toGoTopView != null) toGoTopView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCountDownFinished() {
        // The loading state is shown before the presenter loads, and the result comes back through
        // setData.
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
        // adapter doubles as the set-up flag: the layout manager, listener and adapter are
        // installed once, and later calls pass the list to setNewData with false.
        if (adapter == null) {
            rlv.setLayoutManager(createLayoutManager());
            if (toGoTopView != null) {
                rlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        scrollDistance += dy;
                        // Example: if getScreenHeight gives 1920 the threshold is 960, so a summed
                        // dy of 1000 shows the button and scrolling back to 960 or less hides it.
                        goTopShown = scrollDistance > getScrollThreshold();
                        if (goTopShown != lastGoTopShown) {
                            lastGoTopShown = goTopShown;
                            if (toGoTopView!=null) toGoTopView.setVisibility(goTopShown ? View.VISIBLE : View.INVISIBLE);
                        }
                    }

                });
            }
            adapter = createAdapter(data);
            rlv.setAdapter(adapter);
            bindRecyclerView(rlv);
        } else {
            adapter.setNewData(data, false);
        }
    }

    protected abstract A createAdapter(List<T> data);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (toGoTopView != null) {
            toGoTopView.setOnClickListener(v -> smoothScrollToTop());
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity that never received data, and release runs before the
        // reference is dropped.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        super.onDestroy();
    }

    /**
     * 自定义平滑滚动速度的LayoutManager
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Only smooth scrolling is changed; the speed ignores displayMetrics, so at 0.025 ms per
        // pixel a 4000-pixel scroll to the top takes about 100 ms on any density.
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

    protected float getScrollThreshold() {
        return DensityUtils.getScreenHeight() * 0.5f;
    }

    /**
     * Goes through the layout manager above, so the go-top tap gets the fixed speed.
     */
    public void smoothScrollToTop() {
        rlv.smoothScrollToPosition(0);
    }
}
