package com.fenronix.spring.busy.hotel.detail;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.chad.library.a.a.f.c_2;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HotelDetail;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseXLazyLoadFragment;

import java.util.List;

public abstract class BaseHotelDetailFragment<P extends BasePresenter, A extends com.chad.library.a.a.b<c_2, com.chad.library.a.a.c_2>> extends BaseXLazyLoadFragment<P> implements LRecyclerView.d_2 {

    @BindView
    protected LRecyclerView rlv;
    protected A adapter;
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
        Bundle b = getArguments();
        HotelDetail detail = null;
        if (b != null) {
            detail = (HotelDetail) b.getSerializable("date");
            hotelId = detail.getHotelInfo().getHotelId();
        }
        rlv.setVisibility(View.VISIBLE);
        multipleStatusView.setContentView(rlv);
        return newPresenter(detail);
    }

    protected abstract P newPresenter(HotelDetail detail);

    @Override
    protected void lazyLoad() {
        onRetry();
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
    public void r0(int dx, int dy) {

        pastThreshold = dy > getScrollThreshold();
        if (pastThreshold != lastPastThreshold) {
            lastPastThreshold = pastThreshold;
            if (scrollListener != null) {
                scrollListener.onItemClick(pastThreshold);
            }
        }
    }

    public void showItems(List<c_2> items) {

        if (adapter == null) {
            adapter = createAdapter(items);
            rlv.setAdapter(new com.github.jdsjlzx.recyclerview.d_2(adapter));
            rlv.setLScrollListener(this);
            rlv.setPullRefreshEnabled(false);
            rlv.setLoadMoreEnabled(false);
            bindRecyclerView(rlv);
        } else {
            adapter.c1(items, false);
        }
    }

    @Override
    public boolean isStatusViewEnabled() {
        return adapter == null || adapter.i0() == null || adapter.i0().size() == 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.R0();
            adapter = null;
        }
    }

    @Override
    public void refresh() {
        if (isStatusViewEnabled()) {
            onRetry();
        }
    }

    public String getHotelId2() {

        return hotelId;
    }

    public abstract A createAdapter(List<c_2> items);

    public void setScrollListener(ItemClickListener<Boolean> scrollListener) {
        this.scrollListener = scrollListener;
    }

    public boolean isLastPastThreshold() {
        return lastPastThreshold;
    }

    @Override
    public void W1(int state) {

    }

    protected float getScrollThreshold() {
        return DensityUtils.getScreenHeight() * 0.1f;
    }
}
