/*
 * Hotel list screen that turns the city, sort order and filter choices into presenter extras and
 * then asks the presenter to reload the list. initData sets the default sort and the city from the
 * launching Intent or from saved preferences. The click handlers and FilterListener callbacks
 * change orderby and orderseq. City and date EventBus events, handled only between lazyLoad and
 * onDestroyView, update the extras too. The right-hand filter drawer stays locked closed except
 * while it is opened through the more-filters button, and swipe-back is turned off while it is
 * open.
 */
package com.fenronix.spring.busy.hotel.list;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.StatusBarUtils;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HotelProductItem;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.hotel.HotelProductAdapter;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.busy.home.city.CityActivity;
import com.fenronix.spring.busy.home.city.CityBean;
import com.fenronix.spring.busy.home.search.SearchActivity;
import com.fenronix.spring.busy.log.BusyEvent;
import com.fenronix.spring.extend.BigPicRefreshListFragment;
import com.fenronix.spring.model.CountValue;
import com.fenronix.spring.widget.HotelListFilterView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotelFragment extends BigPicRefreshListFragment<HotelProductAdapter, HotelListPresenter>
        implements HotelListView, ItemClickListener<HotelProductItem> {
    @BindView(R.id.hotel_list_checkin_time)
    TextView hotelListCheckinTime;
    @BindView(R.id.hotel_list_checkout_time)
    TextView hotelListCheckoutTime;
    @BindView(R.id.hotel_list_search)
    TextView hotelListSearch;
    @BindView(R.id.title_bar)
    View titleBar;
    @BindView(R.id.hotel_title_view)
    View hotelTitleView;
    @BindView(R.id.hotel_select_rootView)
    View hotelSelectRootView;
    @BindView(R.id.cityNameView)
    TextView cityNameView;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.filter_sort)
    HotelListFilterView filterSort;
    @BindView(R.id.filter_distance)
    HotelListFilterView filterDistance;
    @BindView(R.id.filter_price)
    HotelListFilterView filterPrice;
    @BindView(R.id.filter_more)
    HotelListFilterView filterMore;
    @BindView(R.id.filter_more_root)
    FrameLayout filterMoreRoot;

    /**
     * Left empty: every reload goes through onRetry instead.
     */
    @Override
    public void refresh() {
    }

    @Override
    protected float getScrollThreshold() {
        // Example: on a screen 2000 px tall the threshold is 800 px.
        return DensityUtils.getScreenHeight() * 0.4f;
    }

    @Override
    protected void initData() {
        // The sort button starts selected with orderby suggest and no orderseq, the same state its
        // click handler sets.
        filterSort.setSelectedState(true);
        filterDistance.setSelectedState(false);
        filterPrice.setSelectedState(false);
        presenter.putExtra("orderby", "suggest");
        presenter.putExtra("orderseq", null);
        Intent intent = getActivity().getIntent();
        String city = intent.getStringExtra("city");
        // Without a city in the Intent, the label shown comes from the saved city_label (default
        // "全国"), while the filter value comes from the saved city key, so the two can differ.
        if (TextUtils.isEmpty(city)) {
            city = SpUtils.getString("city_label", "全国");
            String value = SpUtils.getString("city");
            // An empty saved value or "全国" leaves the city extra unset, so the request carries no
            // city.
            if (!TextUtils.isEmpty(value) && !TextUtils.equals("全国", value)) {
                presenter.putExtra("city", value);
            }
        } else if (!TextUtils.equals(city, "全国")) {
            presenter.putExtra("city", city);
        }
        setCityName(city);
        // A true type extra forces is_from_city_hotel to 0; otherwise the saved value is used,
        // defaulting to 1.
        if (intent.getBooleanExtra("type", false)) {
            presenter.putExtra("is_from_city_hotel", 0);
        } else {
            presenter.putExtra("is_from_city_hotel", SpUtils.getInt("is_from_city_hotel", 1));
        }
        presenter.refreshDates();
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setTitlePadding(titleBar);
        hotelSelectRootView.setOnClickListener(v -> {
            presenter.showDatePicker();
        });

        hotelListSearch.setOnClickListener(v -> {
            SearchActivity.startFromFragment(hotelListSearch.getHint().toString(), "hotel", this,
                    hotelListSearch);
        });
        cityNameView.setOnClickListener(v -> CityActivity.start(this));
        // Opening the filter drawer also loads the filters, or shows the ones already loaded.
        filterMore.setOnClickListener(v -> {
            setFilterDrawerOpen(true);
            presenter.showFilters();
        });

        // Only the sort button reloads on its own click, and it also clears orderseq.
        filterSort.setOnClickListener(v -> {
            filterSort.setSelectedState(true);
            filterDistance.setSelectedState(false);
            filterPrice.setSelectedState(false);
            presenter.putExtra("orderby", "suggest");
            presenter.putExtra("orderseq", null);
            onRetry();
        });

        // Selecting price or distance only changes the highlighted button; the list reloads when
        // that button's FilterListener reports a direction.
        filterPrice.setOnClickListener(v -> {
            filterSort.setSelectedState(false);
            filterDistance.setSelectedState(false);
            filterPrice.setSelectedState(true);
        });
        filterPrice.setFilterListener(new HotelListFilterView.FilterListener() {
            @Override
            public void onSortDown() {
                // Descending sends orderseq "1" and ascending sends "0", for price here and for
                // distance below.
                presenter.putExtra("orderby", "price_order");
                presenter.putExtra("orderseq", "1");
                onRetry();
            }

            @Override
            public void onSortUp() {
                presenter.putExtra("orderby", "price_order");
                presenter.putExtra("orderseq", "0");
                onRetry();
            }
        });
        filterDistance.setOnClickListener(v -> {
            filterSort.setSelectedState(false);
            filterDistance.setSelectedState(true);
            filterPrice.setSelectedState(false);
        });
        filterDistance.setFilterListener(new HotelListFilterView.FilterListener() {
            @Override
            public void onSortDown() {
                presenter.putExtra("orderby", "distance");
                presenter.putExtra("orderseq", "1");
                onRetry();
            }

            @Override
            public void onSortUp() {
                presenter.putExtra("orderby", "distance");
                presenter.putExtra("orderseq", "0");
                onRetry();
            }
        });

        // Locked closed so the drawer can't be swiped open; setFilterDrawerOpen unlocks it only
        // while it is open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    protected HotelProductAdapter createAdapter(List<MultiItemEntity> datas) {
        HotelProductAdapter adapter = new HotelProductAdapter(datas);
        adapter.setItemClickCallback(this);
        return adapter;
    }

    @Override
    protected HotelListPresenter createPresenter() {
        return new HotelListPresenter(filterMoreRoot);
    }

    @Override
    public void onItemClick(HotelProductItem item) {
        HotelDetailActivity.startHotelDetail(getContext(), item.getHotel().getHotelId(), 4);
    }

    public void setCityName(String name) {
        cityNameView.setText(name);
    }

    @Override
    public void resetFilter() {
        setFilterDrawerOpen(false);
    }

    public void setFilterDrawerOpen(boolean open) {
        // Opening unlocks the drawer so it can be dragged shut, and closing locks it again,
        // matching initView.
        if (open) {
            drawerLayout.openDrawer(Gravity.RIGHT);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        FragmentActivity activity = getActivity();
        // Swipe-back is disabled while the drawer is open and enabled again on close, but only
        // when the host is a BaseSwipeBackActivity.
        if (activity != null && activity instanceof BaseSwipeBackActivity) {
            ((BaseSwipeBackActivity) activity).setSwipeEnabled(!open);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCity(CityBean event) {
        String cName = event.getName();
        // A city equal to the trimmed name already shown is ignored, so picking the same city
        // again doesn't reload.
        if (!TextUtils.equals(cName, cityNameView.getText().toString().trim())) {
            // Provinces send is_from_city_hotel 1 and other places send 0.
            presenter.putExtra("is_from_city_hotel", event.isProvince() ? 1 : 0);
            // "全国" and site entries clear the city extra instead of sending a name.
            if (TextUtils.equals(cName, "全国") || event.isSite()) {
                presenter.putExtra("city", null);
            } else {
                presenter.putExtra("city", cName);
            }
            setCityName(cName);
            onRetry();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTime(CountValue value) {
        // The date labels are always refreshed; only an event whose value equals this fragment's
        // hashCode reloads the list, and any other value calls presenter.refresh instead.
        presenter.showDates();
        if (value.getValue() == hashCode()) {
            onRetry();
        } else {
            presenter.refresh();
        }
    }

    @Override
    protected void lazyLoad() {
        // The first load happens here, and because EventBus registration follows it, city and date
        // events are handled only from this point on.
        onRetry();
        EventBus.getDefault().register(this);
        submitBusyTask(new BusyEvent());
    }

    @Override
    public void setFilterActive(boolean active) {
        filterMore.setSelectedState(active);
    }

    @Override
    public void onRetry() {
        // Sort, filter, city and date changes in this class all end here.
        presenter.reloadList();
    }

    @Override
    public void setDateTexts(SpannableString checkin, SpannableString checkout) {
        hotelListCheckinTime.setText(checkin);
        hotelListCheckoutTime.setText(checkout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hotel;
    }


    @Override
    public String getLogType() {
        return "roomList";
    }

    @Override
    public boolean isStatusViewEnabled() {
        // The status view is used only while there are no rows.
        return adapter == null || adapter.getData() == null || adapter.getData().size() == 0;
    }

    @Override
    public void onItemLongClick(Object item) {
        ItemClickHelper.onItemLongClick(this, item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with RESULT_OK copies the returned keywords into the search box; any
        // other result leaves the box unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            hotelListSearch.setText(data.getStringExtra("keywords"));
        }
    }

    @Override
    public void onDestroyView() {
        // Checked first because registration happens only in lazyLoad, which may not have run.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
