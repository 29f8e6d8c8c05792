/*
 * Shows the user's collected hotel products as a paged, swipe-to-refresh list, with the first load
 * started in initView through onCountDownFinished. The anonymous presenter fetches each page from
 * getCollectList, and showPageData switches the adapter to big-picture mode after every page
 * arrives. While the activity is registered with EventBus, a TextToggle event on the main thread
 * reloads the list. Tapping an item opens that hotel's detail screen, and the EventBus
 * registration is undone in onDestroy.
 */
package com.fenronix.spring.busy.mine.collect;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HotelProductItem;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.busy.hotel.HotelProductAdapter;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity;
import com.fenronix.spring.extend.PagedListPresenter;
import com.fenronix.spring.model.TextToggle;
import com.fenronix.spring.network.RequestUtils;

import okhttp3.RequestBody;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏界面
 */

public class CollectActivity extends BaseSwipeBackRefreshListActivity<HotelProductAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>> implements ItemClickListener {
    @Override
    public void showPageData(List<MultiItemEntity> data, boolean isRefresh, boolean hasMore) {
        // The base class applies the page first; big-picture mode is then set again on every
        // refresh and load-more, not just once.
        super.showPageData(data, isRefresh, hasMore);
        if (adapter != null) {
            adapter.setBigPicMode(true);
        }
    }

    @Override
    protected void initView() {

        EventBus.getDefault().register(this);
        onCountDownFinished();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void collect(TextToggle toggle) {
        // Events that arrive before an adapter exists are ignored, because the initial load will
        // already fetch the current state.
        if (adapter != null) {
            refresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void onItemLongClick(Object data) {
        ItemClickHelper.onItemLongClick(this, data);
    }

    @Override
    protected void onCountDownFinished() {
        // The initial load and any later retry both come through here.
        presenter.refreshWithPlaceholders();
    }

    @Override
    protected void onDestroy() {

        // The isRegistered check lets onDestroy run without error even if initView never
        // registered this instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected HotelProductAdapter createAdapter(List<MultiItemEntity> data) {
        HotelProductAdapter adapter = new HotelProductAdapter(data);
        // The adapter sends item clicks and long clicks back to this activity.
        adapter.setItemClickCallback(this);
        return adapter;
    }

    @Override
    protected PagedListPresenter<PagedListView<MultiItemEntity>> createPresenter() {
        return new PagedListPresenter<PagedListView<MultiItemEntity>>() {

            @Override
            public io.reactivex.Observable createRequest(RequestBody data) {
                return RequestUtils.getApiService().getCollectList(data);
            }

            @Override
            public boolean shouldShowPlaceholder() {
                // Returning false means this list reports that it never wants placeholders.
                return false;
            }
        };
    }

    public void openHotelDetail(HotelProductItem product) {
        HotelDetailActivity.startHotelDetail(this, product.getHotel().getHotelId(), 1);
    }

    @Override
    public void onItemClick(Object object) {
        // The cast assumes every clicked item is a HotelProductItem; any other entity type would
        // throw ClassCastException here.
        openHotelDetail((HotelProductItem) object);
    }

}
