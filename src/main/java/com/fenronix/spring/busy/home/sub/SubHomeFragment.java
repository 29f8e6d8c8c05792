/*
 * Shows one home tab as a two-column staggered grid of hotels that loads lazily and cannot be
 * pulled to refresh. createPresenter turns the "data" argument, the stored city and fixed values
 * into request extras. A favorite tap first requires login. CollectCallback then calls
 * collectHotel, the presenter sends the request and posts a TextToggle, and select hands that
 * toggle to the adapter. The fragment listens on EventBus only from lazyLoad until onDestroyView.
 */
package com.fenronix.spring.busy.home.sub;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HomeTagBean;
import com.fenronix.spring.api.bean.HotelItem;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.busy.support.HotelItemCallback;
import com.fenronix.spring.busy.home.HomeProductAdapter;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.extend.BaseRefreshListXLazyLoadFragment;
import com.fenronix.spring.model.TextToggle;
import com.fenronix.spring.util.LoginManager;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubHomeFragment extends BaseRefreshListXLazyLoadFragment<HomeProductAdapter, SubHomePresenter> implements PagedListView<MultiItemEntity>, HotelItemCallback {
    @BindView(R.id.tip_view)
    TextView tipView;
    @BindView(R.id.ll_tip_root_view)
    View tipRootView;

    public static SubHomeFragment newInstance() {
        return new SubHomeFragment();
    }

    @Override
    public void onHotelSelected(HotelItem hotelItem) {
        // A favorite can change only after login; the callback holds this fragment and the hotel
        // until login ends.
        LoginManager.instance.requireLogin(getContext(), new CollectCallback(this, hotelItem));
    }

    @Override
    protected HomeProductAdapter createAdapter(List<MultiItemEntity> list) {
        HomeProductAdapter productAdapter = new HomeProductAdapter(list);
        // The adapter sends its favorite taps back to this fragment.
        productAdapter.setCollectListener(this);
        return productAdapter;
    }

    @Override
    protected SubHomePresenter createPresenter() {
        SubHomePresenter presenter = new SubHomePresenter();
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("data");
            if (serializable != null && serializable instanceof HomeTagBean) {
                HomeTagBean homeTagBean = (HomeTagBean) serializable;
                // An empty tag id or "0" adds the is_from_city_hotel flag from preferences, which
                // defaults to 0. The tag itself is always sent, even when empty.
                if (TextUtils.isEmpty(homeTagBean.getTagId()) || TextUtils.equals("0", homeTagBean.getTagId())) {
                    presenter.putExtra("is_from_city_hotel", SpUtils.getInt("is_from_city_hotel", 0));
                }
                presenter.putExtra("tag", homeTagBean.getTagId());
                // The tip strip keeps its layout state unless the tag has a description.
                if (!TextUtils.isEmpty(homeTagBean.getDescription())) {
                    tipView.setText(homeTagBean.getDescription());
                    tipRootView.setVisibility(View.VISIBLE);
                }
            }
        }
        String city = SpUtils.getString("city");
        // A city equal to the literal is left out of the request. A missing city does not equal
        // it, so it is still put.
        if (!TextUtils.equals(city, "全国")) {
            presenter.putExtra("city", city);
        }
        presenter.putExtra("sku_type", 1);
        return presenter;
    }

    public void collectHotel(HotelItem hotelItem) {
        // Without a presenter the request is skipped.
        if (presenter != null) {
            presenter.collectHotel(hotelItem);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        rlv.setPadding((int) DensityUtils.dp2px(12.0F), 0, (int) DensityUtils.dp2px(12.0F), (int) DensityUtils.dp2px(20.0F));
    }

    @Override
    public void onItemClick(HotelItem hotelItem) {
        HotelDetailActivity.startHotelDetail(getContext(), hotelItem.getHotelId(), 1);
    }

    @Override
    public void onItemLongClick(Object obj) {
        ItemClickHelper.onItemLongClick(this, obj);
    }

    @Override
    protected float getScrollThreshold() {
        return 20;
    }

    @Override
    protected void lazyLoad() {
        // The first page load starts here, and EventBus events reach this fragment only from this
        // point on.
        onRetry();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // The check covers a view that is destroyed before lazyLoad ever ran, when nothing was
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        // Once the adapter is cleared, select ignores any later toggle event.
        adapter = null;
    }

    @Override
    public void refresh() {
        // Reloads only while the status view is enabled; otherwise the call does nothing.
        if (isStatusViewEnabled()) {
            presenter.requestPage(true, false, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void select(TextToggle textToggle) {
        // Runs on the main thread for each posted TextToggle and passes it to the adapter to
        // update its favorite marks.
        if (adapter != null) {
            adapter.updateCollectState(textToggle);
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two vertical columns, with each item keeping its own height.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_home;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }
}
