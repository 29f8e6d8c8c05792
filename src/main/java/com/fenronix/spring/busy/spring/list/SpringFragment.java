/*
 * Hot-spring hotel list screen with a title bar, a city picker, sort tabs and a right-hand drawer
 * for more filters. Every filter is stored in the presenter as a request extra: orderby and
 * orderseq for sorting, city, is_from_city_hotel, and tag for the drawer filters. Each change that
 * affects the results then calls onRetry, which asks the presenter to refresh the list. The
 * starting city comes from the launching intent or from saved preferences. Later city changes
 * arrive as CityBean events on the EventBus, which is registered in initView and unregistered in
 * onDestroyView.
 */
package com.fenronix.spring.busy.spring.list;

import android.app.Activity;
import android.content.Intent;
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
import com.fenronix.spring.busy.home.city.CityActivity;
import com.fenronix.spring.busy.home.city.CityBean;
import com.fenronix.spring.busy.home.search.SearchActivity;
import com.fenronix.spring.busy.hotel.HotelProductAdapter;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.busy.log.BusyEvent;
import com.fenronix.spring.extend.BigPicRefreshListFragment;
import com.fenronix.spring.widget.HotelListFilterView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpringFragment extends BigPicRefreshListFragment<HotelProductAdapter, SpringListPresenter>
        implements SpringListView, ItemClickListener {


    @BindView(R.id.spring_list_search)
    TextView springListSearch;
    @BindView(R.id.title_bar)
    View titleBar;
    @BindView(R.id.city_name_tv)
    TextView cityNameView;
    @BindView(R.id.drawer_layout)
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
     * Scroll distance used by the base list fragment: 40% of the screen height, so a 2000px-tall
     * screen gives 800px.
     */
    @Override
    protected float getScrollThreshold() {
        return DensityUtils.getScreenHeight() * 0.4F;
    }

    @Override
    protected void initData() {
        // Starts on the recommended sort, with no order direction, and highlights only that tab.
        filterSort.setSelectedState(true);
        filterDistance.setSelectedState(false);
        filterPrice.setSelectedState(false);
        presenter.putExtra("orderby", "suggest");
        presenter.putExtra("orderseq", null);
        Intent intent = getActivity().getIntent();

        // An intent city wins. Without one, the label shows the saved "city_label", or "全国" if
        // none is saved, and the saved "city" is used as a filter only if it is set and is not
        // "全国". For example, saved values "上海"/"上海" filter by 上海, and an empty saved city shows
        // the label with no filter.
        String city = intent.getStringExtra("city");
        if (TextUtils.isEmpty(city)) {
            city = SpUtils.getString("city_label", "全国");
            String localCity = SpUtils.getString("city");
            if (!TextUtils.isEmpty(localCity) && !TextUtils.equals("全国", localCity)) {
                presenter.putExtra("city", localCity);
            }
        } else {
            if (!TextUtils.equals(city, "全国")) {
                presenter.putExtra("city", city);
            }
        }
        setCityName(city);
        // If the intent's "type" flag is set, the extra is forced to 0. Otherwise the saved value
        // is used, which defaults to 1.
        boolean isFromCityHotel = intent.getBooleanExtra("type", false);
        if (isFromCityHotel) {
            presenter.putExtra("is_from_city_hotel", 0);
        } else {
            presenter.putExtra("is_from_city_hotel", SpUtils.getInt("is_from_city_hotel", 1));
        }
        // Runs after every starting extra is in place, so any later load sees them.
        presenter.initialize();
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setTitlePadding(titleBar);

        springListSearch.setOnClickListener(view -> {
            // Opens search with the field's current hint, the "spa" scope and the field itself.
            // Results come back through onActivityResult.
            SearchActivity.startFromFragment(springListSearch.getHint().toString(), "spa", this, springListSearch);
        });
        // City choices come back as a CityBean event that changeCity handles, not as an activity
        // result.
        cityNameView.setOnClickListener((view) -> CityActivity.start(this));
        // Opens and unlocks the drawer before asking the presenter to show or refresh the tag
        // panel inside it.
        filterMore.setOnClickListener((view) -> {
            toggleFilterDrawer(true);
            presenter.showFilterPanel();
        });
        // Tapping the price tab only moves the highlight. The request is made when the filter view
        // reports a direction through onSortDown or onSortUp below.
        filterPrice.setOnClickListener((view) -> {
            filterSort.setSelectedState(false);
            filterDistance.setSelectedState(false);
            filterPrice.setSelectedState(true);
        });
        // The recommended sort has no direction, so tapping this tab sets the extras and reloads
        // right away.
        filterSort.setOnClickListener((view) -> {
            filterSort.setSelectedState(true);
            filterDistance.setSelectedState(false);
            filterPrice.setSelectedState(false);
            presenter.putExtra("orderby", "suggest");
            presenter.putExtra("orderseq", null);
            onRetry();
        });
        filterPrice.setFilterListener(new HotelListFilterView.FilterListener() {
            @Override
            public void onSortDown() {
                // Sorting down sends orderseq "1" and sorting up sends "0". The distance tab below
                // uses the same pattern.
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

        filterDistance.setOnClickListener((view) -> {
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

        // The drawer starts locked closed so an edge swipe cannot open it. Only toggleFilterDrawer
        // unlocks it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onItemLongClick(Object data) {
        ItemClickHelper.onItemLongClick(this, data);
    }

    protected HotelProductAdapter createAdapter(List<MultiItemEntity> data) {
        HotelProductAdapter adapter = new HotelProductAdapter(data);
        adapter.setItemClickCallback(this);
        return adapter;
    }

    @Override
    protected SpringListPresenter createPresenter() {
        return new SpringListPresenter(filterMoreRoot);
    }

    /**
     * Reloads in this fragment go through onRetry.
     */
    @Override
    public void refresh() {
    }

    public void openHotelDetail(HotelProductItem item) {
        HotelDetailActivity.startHotelDetail(getContext(), item.getHotel().getHotelId(), 1);
    }

    public void setCityName(String text) {
        cityNameView.setText(text);
    }

    /**
     * While the drawer is open, the host activity's swipe-back is turned off so swipes act on the
     * drawer. Closing the drawer locks it again and turns swipe-back back on.
     */
    public void toggleFilterDrawer(boolean open) {
        if (open) {
            drawerLayout.openDrawer(Gravity.RIGHT);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        FragmentActivity activity = getActivity();
        // The instanceof check also handles a null activity after the fragment has detached.
        if (activity != null && activity instanceof BaseSwipeBackActivity) {
            ((BaseSwipeBackActivity) activity).setSwipeEnabled(!open);
        }
    }

    @Override
    public void closeFilterDrawer() {
        toggleFilterDrawer(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCity(CityBean bean) {
        String newCity = bean.getName();
        // Compares against the trimmed city label now shown. If the user picks the same name
        // again, the method returns before anything changes, so nothing reloads.
        String lastCity = cityNameView.getText().toString().trim();
        if (TextUtils.equals(newCity, lastCity)) return;
        // A province sets is_from_city_hotel to 1 and any other choice sets it to 0. "全国" or a
        // site choice clears the city filter, and any other choice filters by name.
        presenter.putExtra("is_from_city_hotel",bean.isProvince()? 1 : 0);
        if (TextUtils.equals(newCity, "全国") || bean.isSite()) {
            presenter.putExtra("city", null);
        } else {
            presenter.putExtra("city", newCity);
        }
        setCityName(newCity);
        onRetry();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spring;
    }

    @Override
    public void onItemClick(Object item) {
        openHotelDetail((HotelProductItem) item);
    }

    @Override
    protected void lazyLoad() {
        // The first visible load fetches the list and submits a BusyEvent in the same step.
        onRetry();
        submitBusyTask(new BusyEvent());
    }

    @Override
    public void setFilterMoreSelected(boolean selected) {
        filterMore.setSelectedState(selected);
    }

    @Override
    public void onRetry() {
        presenter.refreshList();
    }

    @Override
    public String getLogType() {
        return "hotspringList";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with requestCode 100 is handled: the returned "keywords" text
        // is put into the search field.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                springListSearch.setText(data.getStringExtra("keywords"));
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The isRegistered check keeps a second destroy from calling unregister on an object that
        // is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
