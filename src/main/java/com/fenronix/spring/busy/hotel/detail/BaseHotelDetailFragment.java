/*
 * Base list fragment for hotel detail tabs. It reads a HotelDetail from the arguments, passes it
 * to a presenter built by the subclass, and shows items in an LRecyclerView. The adapter is
 * created on the first showItems call and reused on later calls. Lazy loading and refresh both go
 * through onRetry, and refresh does so only while the list is empty. Scroll deltas are compared
 * with a threshold of one tenth of the screen height, and a listener is told only when the result
 * flips.
 */
package com.fenronix.spring.busy.hotel.detail;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HotelDetail;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseXLazyLoadFragment;

import java.util.List;

/**
 * Subclasses supply the presenter through newPresenter and the multi-item adapter through
 * createAdapter.
 */
public abstract class BaseHotelDetailFragment<P extends BasePresenter, A extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<MultiItemEntity, com.chad.library.adapter.base.BaseViewHolder>> extends BaseXLazyLoadFragment<P> implements LRecyclerView.LScrollListener {

    @BindView(R.id.rlv)
    protected LRecyclerView rlv;
    protected A adapter;
    /**
     * The crossing state last reported to scrollListener, exposed by isLastPastThreshold.
     */
    private boolean lastPastThreshold;
    private boolean pastThreshold;
    private ItemClickListener<Boolean> scrollListener;
    private String hotelId;

    @Override
    protected int getLayoutId() {
        return R.layout.gala_hotel_kid_gridview_item;
    }

    @Override
    protected P createPresenter() {
        // When arguments exist they must hold a HotelDetail with hotel info under the "date" key,
        // or getHotelInfo fails.
        Bundle b = getArguments();
        HotelDetail detail = null;
        if (b != null) {
            detail = (HotelDetail) b.getSerializable("date");
            hotelId = detail.getHotelInfo().getHotelId();
        }
        // This uses rlv, so the views must already be bound when createPresenter runs.
        rlv.setVisibility(View.VISIBLE);
        multipleStatusView.bindRecyclerView(rlv);
        // detail stays null when the fragment has no arguments and is passed on unchanged.
        return newPresenter(detail);
    }

    protected abstract P newPresenter(HotelDetail detail);

    @Override
    protected void lazyLoad() {
        onRetry();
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
    public void onScrolled(int dx, int dy) {

        // Only changes are reported. With a threshold of 192 on a 1920-px screen, a dy of 200
        // reports true once, a further 300 reports nothing, and a 50 then reports false.
        pastThreshold = dy > getScrollThreshold();
        if (pastThreshold != lastPastThreshold) {
            lastPastThreshold = pastThreshold;
            if (scrollListener != null) {
                scrollListener.onItemClick(pastThreshold);
            }
        }
    }

    public void showItems(List<MultiItemEntity> items) {

        // The first call builds the adapter, wraps it for LRecyclerView, registers this fragment
        // for scroll callbacks, and turns off pull refresh and load more.
        if (adapter == null) {
            adapter = createAdapter(items);
            rlv.setAdapter(new com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter(adapter));
            rlv.setLScrollListener(this);
            rlv.setPullRefreshEnabled(false);
            rlv.setLoadMoreEnabled(false);
            bindRecyclerView(rlv);
        } else {
            // Later calls only swap the data in the existing adapter.
            adapter.setNewData(items, false);
        }
    }

    @Override
    public boolean isStatusViewEnabled() {
        // Empty means there is no adapter or the adapter has no data; refresh depends on this
        // check.
        return adapter == null || adapter.getData() == null || adapter.getData().size() == 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter makes the next showItems after the view is recreated build a new
        // adapter for the new rlv.
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
    }

    @Override
    public void refresh() {
        if (isStatusViewEnabled()) {
            onRetry();
        }
    }

    public String getHotelId() {

        return hotelId;
    }

    public abstract A createAdapter(List<MultiItemEntity> items);

    public void setScrollListener(ItemClickListener<Boolean> scrollListener) {
        this.scrollListener = scrollListener;
    }

    public boolean isLastPastThreshold() {
        return lastPastThreshold;
    }

    @Override
    public void onScrollStateChanged(int state) {

    }

    protected float getScrollThreshold() {
        // One tenth of the screen height in pixels.
        return DensityUtils.getScreenHeight() * 0.1f;
    }
}
