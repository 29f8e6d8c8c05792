/*
 * Drives the home screen: a city and weather header, a collapsing app bar whose title fades to
 * white as it scrolls, a pull-to-refresh list of home entries, and a tab pager of SubHomeFragment
 * pages built from the server's tags. The presenter loads data and calls back into the show*
 * methods. EventBus events for login, city change and search selection feed the same paths as user
 * actions. Taps are routed to other screens by numeric or string action codes. EventBus
 * registration happens in initView and is undone in onDestroyView, and the entry adapter is built
 * on the first items and dropped with the view.
 */
package com.fenronix.spring.busy.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.tablayout.widget.SlidingViewPager;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.LogUtils;
import com.fenronix.library.util.NetworkUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.StatusBarUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.widget.AppBarLayout2;
import com.fenronix.library.widget.AppBarLayoutBehavior;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.SimplePageChangeListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.api.bean.HomeItem;
import com.fenronix.spring.api.bean.HomeTagBean;
import com.fenronix.spring.api.bean.QRCodeBean;
import com.fenronix.spring.api.bean.ResultBean;
import com.fenronix.spring.api.bean.SearchItem;
import com.fenronix.spring.api.bean.v3.RightCardJump;
import com.fenronix.spring.api.bean.v3.SkuItemBean;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseXLazyLoadFragment;
import com.fenronix.spring.busy.MainActivity;
import com.fenronix.spring.busy.activity.ActivityGameListActivity;
import com.fenronix.spring.busy.activity.detail.ActivitySkuActivity;
import com.fenronix.spring.busy.common.ActivityH5Activity;
import com.fenronix.spring.busy.common.H5Activity;
import com.fenronix.spring.busy.common.ScanActivity;
import com.fenronix.spring.busy.discover.DiscoverDetailActivity;
import com.fenronix.spring.busy.home.city.CityActivity;
import com.fenronix.spring.busy.home.city.CityBean;
import com.fenronix.spring.busy.home.city.LocationCityBean;
import com.fenronix.spring.busy.home.entry.HomeMultiAdapter;
import com.fenronix.spring.busy.home.extra.BrandListActivity;
import com.fenronix.spring.busy.home.map.MapListActivity;
import com.fenronix.spring.busy.home.search.SearchActivity;
import com.fenronix.spring.busy.home.sub.SubHomeFragment;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.busy.hotel.detail.meeting.MeetingSkuActivity;
import com.fenronix.spring.busy.hotel.detail.room.RoomSkuActivity;
import com.fenronix.spring.busy.hotel.detail.spring.SpringSkuActivity;
import com.fenronix.spring.busy.hotel.list.HotelListActivity;
import com.fenronix.spring.busy.meeting.MeetingDoorActivity;
import com.fenronix.spring.busy.mine.card.detail.CardDetailActivity;
import com.fenronix.spring.busy.mine.card.list.CardListActivity;
import com.fenronix.spring.busy.mine.coupon.pool.CouponPoolActivity;
import com.fenronix.spring.busy.mine.extra.ApplyDistributorActivity;
import com.fenronix.spring.busy.mine.extra.sale.limit.SurplusLimitListActivity;
import com.fenronix.spring.busy.mine.extra.sale.limit.list.LimitBuyListActivity;
import com.fenronix.spring.busy.mine.extra.sale.notice.PreviewLifeItemBean;
import com.fenronix.spring.busy.mine.extra.sale.notice.PreviewSwipeRefreshListActivity;
import com.fenronix.spring.busy.mine.invite.InvitePrizeActivity;
import com.fenronix.spring.busy.mine.vipCard.old.VipCardActivity;
import com.fenronix.spring.busy.order.list.OrderListActivity;
import com.fenronix.spring.busy.rank.RankActivity;
import com.fenronix.spring.busy.spring.free.SpringFreeListActivity;
import com.fenronix.spring.busy.spring.list.SpringListActivity;
import com.fenronix.spring.model.FlagValue;
import com.fenronix.spring.model.NoteHolder;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.widget.HomeSlidingTabLayout;
import com.fenronix.spring.widget.MultipleStatusView;
import com.fenronix.spring.widget.PullRefreshCoordinatorLinearLayout;
import com.fenronix.spring.widget.dialog.LoadingDialog;
import com.fenronix.spring.widget.dialog.RefundTipDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static android.app.Activity.RESULT_OK;

/**
 * Implements both the presenter-facing HomeView and the entry package's HomeView, so one instance
 * is handed to the presenter and, as this, to the HomeMultiAdapter.
 */
public class HomeFragment extends BaseXLazyLoadFragment<HomePresenter> implements HomeView, com.fenronix.spring.busy.home.entry.HomeView {
    /**
     * Last alpha (0 to 255) applied to the title bar; the offset listener compares against it to
     * skip repeated work, so an initial offset of 0 changes nothing.
     */
    private float scrollOffset = 0f;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @BindView(R.id.app_bar_layout)
    AppBarLayout2 appBarLayout;
    @BindView(R.id.collapsing_toolbar_layout_root_view)
    LinearLayout collapsingToolbarLayoutRootView;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.title_view)
    View titleRootView;
    @BindView(R.id.city_root_view)
    View cityRootView;
    @BindView(R.id.city_name_view)
    TextView cityNameView;
    @BindView(R.id.city_weather_view)
    TextView cityWeatherView;
    @BindView(R.id.home_scan_view)
    View homeScanView;
    @BindView(R.id.pull_refresh_coordinator_linear_layout)
    PullRefreshCoordinatorLinearLayout pullRefreshCoordinatorLinearLayout;
    @BindView(R.id.home_search)
    TextView homeSearch;
    @BindView(R.id.tab_layout)
    HomeSlidingTabLayout tabLayout;
    @BindView(R.id.home_view_pager)
    SlidingViewPager homeViewPager;
    @BindView(R.id.switch_city_root_view)
    View switchCityRootView;
    @BindView(R.id.switch_city_tips_view)
    TextView switchCityTipsView;
    @BindView(R.id.switch_city_view)
    TextView switchCityView;
    @BindView(R.id.to_go_top_view)
    View toGoTopView;
    @BindView(R.id.fake_title_view)
    View fakeTitleView;
    @BindView(R.id.home_page_rlv)
    RecyclerView homePageRlv;
    private AppBarLayoutBehavior behavior;
    @BindView(R.id.map_view)
    TextView mapView;
    @BindView(R.id.distributor_view)
    View distributorView;

    /**
     * One page per server tag, rebuilt in showHomeData; list index equals pager position, which
     * selectSubFragment relies on.
     */
    ArrayList<SubHomeFragment> subFragments = new ArrayList<>();
    /**
     * Page currently shown in the pager, or null when the selected position has no matching entry.
     */
    SubHomeFragment currentSubFragment;
    /**
     * Whether the dark title style is applied; starts false, so updateTitleStyle only restyles
     * once the offset first crosses its threshold.
     */
    private boolean titleDark;
    private HomeMultiAdapter entryAdapter;
    /**
     * Hides the go-top button while a page swipe is in progress and restores it on idle only if
     * the current page reports it as shown; held in a field so showHomeData can remove it before
     * re-adding and never stack duplicates.
     */
    SimplePageChangeListener pageChangeListener = new SimplePageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state != ViewPager.SCROLL_STATE_IDLE) {
                toGoTopView.setVisibility(View.INVISIBLE);
            } else if (null != currentSubFragment && currentSubFragment.isGoTopShown()) {
                toGoTopView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            selectSubFragment(position);
        }
    };

    /**
     * A position at or past the list size clears currentSubFragment; otherwise the page there gets
     * a fresh HomeBooleanCallback bound to this fragment as its go-top listener.
     */
    private void selectSubFragment(int position) {
        if (subFragments.size() > position) {
            currentSubFragment = subFragments.get(position);
            if (null != currentSubFragment) {
                currentSubFragment.setGoTopListener(new HomeBooleanCallback(this));
            }
        } else {
            currentSubFragment = null;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setTitlePadding(titleRootView);
        StatusBarUtils.setTitlePadding(fakeTitleView);
        EventBus.getDefault().register(this);
        // Pull-to-refresh reloads with true, unlike refresh(), which passes false.
        pullRefreshCoordinatorLinearLayout.setRefreshListener(() -> presenter.loadHomeData(true));
        // Shifts the refresh header by the status bar height, matching the title padding applied
        // to both title views above.
        pullRefreshCoordinatorLinearLayout.setRefreshHeaderOff(DensityUtils.getStatusBarHeight(rootView.getResources()));
        cityRootView.setOnClickListener(view -> CityActivity.start(HomeFragment.this));
        toGoTopView.setOnClickListener(v -> appBarLayout.setExpanded(true, true));
        distributorView.setOnClickListener(v -> ApplyDistributorActivity.start(HomeFragment.this));
        homeScanView.setOnClickListener(v -> ScanActivity.startScanFromFragment(HomeFragment.this));
        // The behavior is kept in a field because showHomeData changes its top offset when there
        // are no tabs.
        behavior = new AppBarLayoutBehavior(getContext());
        ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).setBehavior(behavior);
        // verticalOffset is 0 when fully expanded and grows negative while collapsing; it is
        // halved and capped to an alpha, e.g. -100 gives 50, -300 gives 150 (past the dark
        // threshold), -600 gives 300 capped to 255, an opaque white bar.
        appBarLayout.addOnOffsetChangedListener((layout, verticalOffset) -> {
            int offset = -verticalOffset / 2;
            offset = offset > 255 ? 255 : offset;
            if (scrollOffset == offset) {
                return;
            }
            updateTitleStyle(offset);

            int argb = Color.argb(offset, 255, 255, 255);
            titleRootView.setBackgroundColor(argb);
        });
        // Keeps the collapsed toolbar at least as tall as the title bar, so the title stays on
        // screen when the app bar is collapsed.
        collapsingToolbarLayout.setMinimumHeight(DensityUtils.getViewHeight(titleRootView));
    }

    /**
     * Records the offset, then switches style only when it crosses 120 (verticalOffset below
     * -240): dark means black text, dark arrow and map icons and a gray search box, light means
     * the white set. The arrow sits to the right of the city name, the map icon above the map
     * text.
     */
    private void updateTitleStyle(float offset) {
        this.scrollOffset = offset;

        boolean dark = offset > 120;

        if (titleDark == dark) {
            return;
        }
        titleDark = dark;
        Drawable drawable, drawable2;

        if (dark) {
            cityNameView.setTextColor(Color.BLACK);
            cityWeatherView.setTextColor(Color.BLACK);
            mapView.setTextColor(Color.BLACK);
            drawable = getResources().getDrawable(R.mipmap.home_black_arrow_donw);
            drawable2 = getResources().getDrawable(R.mipmap.home_map);
            homeSearch.setBackgroundResource(R.drawable.bg_home_search_gray);
        } else {
            cityNameView.setTextColor(Color.WHITE);
            cityWeatherView.setTextColor(Color.WHITE);
            mapView.setTextColor(Color.WHITE);
            homeSearch.setBackgroundResource(R.drawable.bg_home_search_white);
            drawable = getResources().getDrawable(R.mipmap.home_white_arrow_donw);
            drawable2 = getResources().getDrawable(R.mipmap.home_white_map);
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        cityNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
        mapView.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
    }

    /**
     * The city label falls back to "全国" when nothing is stored; weather is requested only when a
     * "city" preference exists, and the home data load starts either way.
     */
    @Override
    protected void initData() {
        super.initData();
        String city = SpUtils.getString("city_label", "全国");
        cityNameView.setText(city);

        String city_hotel = SpUtils.getString("city", "");
        if (!TextUtils.isEmpty(city_hotel)) {
            presenter.searchWeather(city_hotel);
        }

        presenter.refreshHomeData();
    }

    /**
     * Reload with false, as opposed to the true used by pull-to-refresh, login and retry.
     */
    @Override
    public void refresh() {
        presenter.loadHomeData(false);
    }

    /**
     * Any FlagValue event reloads home data with true on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(FlagValue flagValue) {
        presenter.loadHomeData(true);
    }

    /**
     * City changes from elsewhere go through applyCity, which does nothing when the name matches
     * the one on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCity(CityBean cityBean) {
        applyCity(cityBean);
    }

    /**
     * Puts the chosen search item's name into the search box.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void search(SearchItem searchItem) {
        homeSearch.setText(searchItem.getName());
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Acts only on a refresh. With tags, each tag becomes a new SubHomeFragment carrying the tag
     * under "data". The offscreen limit equals the tag count, so every page is kept alive. The tab
     * layout's current tab is selected directly so currentSubFragment matches the rebuilt list.
     * Without tags, the tabs and pager are hidden and the app bar is sized to the status view
     * instead: with a status view bottom of 800 and a 200-high title, the min height is 800 and
     * the behavior's top offset is 600.
     */
    @Override
    public void showHomeData(HomData data, boolean isRefresh) {
        if (isRefresh) {
            appBarLayout.setExpanded(true, false);
            final ArrayList<HomeTagBean> tags = data.getTags();
            if (null != tags && tags.size() > 0) {
                subFragments.clear();
                for (HomeTagBean bean : tags) {
                    SubHomeFragment fragment = SubHomeFragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bean);
                    fragment.setArguments(bundle);
                    subFragments.add(fragment);
                }
                homeViewPager.removeOnPageChangeListener(pageChangeListener);
                homeViewPager.addOnPageChangeListener(pageChangeListener);
                tabLayout.setupWithFragments(homeViewPager, getChildFragmentManager(), subFragments, tags);
                homeViewPager.setOffscreenPageLimit(tags.size());
                tabLayout.setVisibility(View.VISIBLE);
                homeViewPager.setVisibility(View.VISIBLE);

                final int currentTab = tabLayout.getCurrentTab();
                selectSubFragment(currentTab);
                collapsingToolbarLayoutRootView.setMinimumHeight(0);
                behavior.setTopOffset(0);
            } else {
                tabLayout.setVisibility(View.GONE);
                homeViewPager.setVisibility(View.GONE);
                collapsingToolbarLayoutRootView.setMinimumHeight(multipleStatusView.getBottom());
                behavior.setTopOffset(multipleStatusView.getBottom() - DensityUtils.getViewHeight(titleRootView));
            }
        }
    }

    /**
     * With a status view, shows the error message (null when error is null) or a no-network state
     * depending on connectivity; without one, dismisses the blocking dialog from showLoading and
     * toasts the message if there is one.
     */
    @Override
    public void showError(ApiException error) {
        if (multipleStatusView != null) {
            if (NetworkUtils.isConnected(getContext())) {
                multipleStatusView.showError(null != error ? error.getMsg() : null);
            } else {
                multipleStatusView.showNoNetwork();
            }
        } else {
            LoadingDialog.dismissCurrent();
            if (null != error) {
                ToastUtils.show(error.getMsg());
            }
        }
    }

    /**
     * An empty result goes through a login check, with HomeRefreshCallback as the follow-up.
     */
    @Override
    public void showEmpty() {
        LoginManager.instance.requireLogin(getContext(), new HomeRefreshCallback(this));
    }

    /**
     * Same fallback as showError: the status view when present, otherwise a blocking loading
     * dialog that showError dismisses.
     */
    @Override
    public void showLoading() {
        if (null != multipleStatusView) {
            multipleStatusView.showLoading(true);
        } else {
            LoadingDialog.showBlocking(getActivity());
        }
    }

    /**
     * Opens the activity SKU screen for the market id, with true and an empty hotel id.
     */
    @Override
    public void openMarketSku(String marketId, int mode) {
        ActivitySkuActivity.start(getContext(), marketId, true, "");
    }

    /**
     * hotelId is passed straight through; onItemClick's action 1 sends null here.
     */
    public void openSkuDetail(String skuId, String productName, String hotelId) {
        ActivitySkuActivity.start(getContext(), skuId, true, hotelId);
    }

    @Override
    public void openBrandList(String title) {
        BrandListActivity.start(getContext(), title);
    }

    @Override
    public void openProductSku(String hotelId, String productId, int category) {
        // Categories 3 and anything above 7 open nothing.
        if (category == 1) {
            SpringSkuActivity.launch(getContext(), productId, true, hotelId);
        } else if (category == 2) {
            MeetingSkuActivity.start(getContext(), productId, hotelId);
        } else if (category == 4) {
            RoomSkuActivity.start(getContext(), productId, true, true, hotelId);
        } else if (category == 6 || category == 7 || category == 5) {
            ActivitySkuActivity.start(getContext(), productId, true, hotelId);
        }
    }

    /**
     * Opening a life item first goes through a login check, with the item carried by
     * HomeLifeItemCallback.
     */
    @Override
    public void openLifeItem(PreviewLifeItemBean item) {
        LoginManager.instance.requireLogin(getContext(), new HomeLifeItemCallback(this, item));

    }

    @Override
    public void openActivityListTab(String title, String id) {
        MainActivity.startWithPage(getContext(), 2);
    }

    /**
     * Long presses are handed to ItemClickHelper together with this fragment.
     */
    @Override
    public void onItemLongClick(Object view) {
        ItemClickHelper.onItemLongClick(this, view);
    }

    /**
     * Dispatches on the item's first-level action code; codes not listed here do nothing. Action 7
     * defers to jumpByAction, which reads the second-level code.
     */
    @Override
    public void onItemClick(HomeItem item) {
        LogUtils.debug(className, "homeItem jump first=" + item.getJumpFirstAction() + "  jump=" + item.getJumpAction());
        int firstAction = item.getJumpFirstAction();
        switch (firstAction) {
            case 1:
                // Opens the SKU screen with a null hotel id.
                final String jumpId = item.getJumpId();
                String title = item.getTitle();
                openSkuDetail(jumpId, title, null);
                break;
            // openHotelDetail maps false to mode 4 and true to mode 1, so action 4 opens the
            // hotel with 4 and action 6 opens it with 1.
            case 4:
                openHotelDetail(item.getJumpId(), false);
                break;
            case 6:
                openHotelDetail(item.getJumpId(), true);
                break;
            case 31:
            case 30:
                // openActivityListTab ignores both arguments; it switches MainActivity to page 2.
                openActivityListTab(item.getTitle(), item.getJumpId());
                break;
            case 5:
                title = item.getTitle();
                // Opens the item's URL in the activity web screen, titled with the item title.
                final String jumpUrl = item.getJumpUrl();
                ActivityH5Activity.launch(getContext(), jumpUrl, title, null);
                break;
            // openShoppingTab switches MainActivity to page 1.
            case 8:
                openShoppingTab();
                break;
            case 7:
                jumpByAction(item);
                break;
        }
    }

    /**
     * Second-level routing on getJumpAction. Codes 1, 2 and 7 pass the item's city and province
     * flag to list screens. Code 10 goes through a login check with HomeFragmentCallback. Code 6
     * opens the VIP card screen with no QR bean, unlike handleQrCode. Code 8 and any unknown code
     * do nothing.
     */
    private void jumpByAction(HomeItem item) {

        switch (item.getJumpAction()) {
            case 1:
                SpringListActivity.launch(getContext(), item.getCity(), item.fromProvince());
                break;
            case 2:
                HotelListActivity.start(getContext(), item.getCity(), item.fromProvince());
                break;
            case 3:
                BaseActivity.startNewTask(getContext(), MeetingDoorActivity.class);
                break;
            case 4:
                BaseActivity.startNewTask(getContext(), CouponPoolActivity.class);
                break;
            case 5:
                // Opens the item URL with the fixed title "金汤奖" rather than the item's own title.
                H5Activity.start(getContext(), item.getJumpUrl(), "金汤奖");
                break;
            case 6:
                VipCardActivity.start(null, getContext());
                break;
            case 7: {
                SpringFreeListActivity.launch(getContext(), item.getCity(), item.fromProvince());
                break;
            }
            case 9:
                // The rank screen is opened for the item's page id.
                RankActivity.start(getContext(),item.getPageId());
                break;
            case 10:
                LoginManager.instance.requireLogin(getContext(), new HomeFragmentCallback(this));
                break;
            case 11:
                DiscoverDetailActivity.launch(getContext(), item.getJumpUrl());
                break;
            default:
        }
    }

    /**
     * The first call builds the adapter and layout manager; later calls swap data in with
     * setNewData(items, false). Either way the pull-to-refresh indicator is completed here, so a
     * refresh ends when the items arrive. onDestroyView nulls the adapter, so a recreated view
     * rebuilds it.
     */
    @Override
    public void showHomeItems(ArrayList<MultiItemEntity> items) {
        if (null == entryAdapter) {
            entryAdapter = new HomeMultiAdapter(items, this);
            homePageRlv.setLayoutManager(new LinearLayoutManager(getContext()));
            homePageRlv.setAdapter(entryAdapter);
        } else {
            entryAdapter.setNewData(items, false);
        }
        pullRefreshCoordinatorLinearLayout.refreshComplete();
    }

    /**
     * Also reached from applyCity; hides the go-top button, shows loading, then reloads both the
     * popup windows and the home data with true so the tabs are rebuilt.
     */
    @Override
    public void onRetry() {
        toGoTopView.setVisibility(View.INVISIBLE);
        showLoading();
        presenter.loadHomeWindows();
        presenter.loadHomeData(true);
    }

    /**
     * show toggles the switch-city banner between visible and gone.
     */
    @Override
    public void setLoading(boolean show) {
        switchCityRootView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Compares the located city with the stored "city". If none is stored, the located city and
     * its site id (when present) are saved and applied at once. If it differs, the banner text is
     * filled and nothing is saved until the banner is tapped; the tap writes the same preferences,
     * applies the city and cancels the presenter's delayed loading. If it matches, only the
     * weather is refreshed. For example, stored "A" and located "B" shows the banner.
     */
    @Override
    public void showLocationCity(LocationCityBean cityBean) {
        String currentCity = SpUtils.getString("city");
        String newCity = cityBean.getName();
        if (TextUtils.isEmpty(currentCity)) {
            SpUtils.putInt("is_from_city_hotel", 0);
            SpUtils.putString("city", newCity);
            SpUtils.putString("city_label", newCity);
            if (!TextUtils.isEmpty(cityBean.getSiteId())) {
                SpUtils.putString("site_name", "");
                SpUtils.putString("site", cityBean.getSiteId());
            }
            applyCity(cityBean);
        } else if (!TextUtils.equals(currentCity, newCity)) {
            switchCityTipsView.setText(String.format("定位显示您在\"%s\"", newCity));
            switchCityView.setText(String.format("切换至%s", newCity));
            presenter.showLoadingDelayed();
            switchCityRootView.setOnClickListener(view -> {
                SpUtils.putInt("is_from_city_hotel", 0);
                SpUtils.putString("city", newCity);
                SpUtils.putString("city_label", newCity);
                if (!TextUtils.isEmpty(cityBean.getSiteId())) {
                    SpUtils.putString("site_name", "");
                    SpUtils.putString("site", cityBean.getSiteId());
                }
                applyCity(cityBean);

                presenter.cancelLoadingDelay();
            });
        } else {
            presenter.searchWeather(newCity);
        }
    }

    @Override
    public void openHotelDetail(String hotelId, boolean springTab) {
        HotelDetailActivity.startHotelDetail(getContext(), hotelId, springTab ? 1 : 4);
    }

    /**
     * onActivityResult hides this entry again when request 20 returns OK.
     */
    @Override
    public void setCheckStatus(boolean canApply) {
        distributorView.setVisibility(canApply ? View.VISIBLE : View.GONE);
    }

    /**
     * Type 1 opens the preview list, 2 the limited-buy list, 21 the surplus-limit list; any other
     * type starts nothing.
     */
    @Override
    public void openMarketList(int type) {
        Class c = null;
        if (type == 1) {
            c = PreviewSwipeRefreshListActivity.class;
        } else if (type == 2) {
            c = LimitBuyListActivity.class;
        } else if (type == 21) {
            c = SurplusLimitListActivity.class;
        }
        if (null != c) {
            BaseActivity.startNewTask(getContext(), c);
        }
    }

    /**
     * Shown only when RefundTipDialog.canShow allows it. The title is styled black, 16dp (the true
     * flag means dip units) and bold over its whole length and set as the dialog message, while
     * the server message becomes the tip.
     */
    @Override
    public void showRemindResult(ResultBean resultBean) {
        if (RefundTipDialog.canShow()) {
            SpannableString spannableString = new SpannableString(resultBean.getTitle());
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            RefundTipDialog.Builder builder = new RefundTipDialog.Builder(getActivity());
            builder.setTip(resultBean.getMessage());
            builder.setMessage(spannableString);
            builder.setButtonText("知道啦");
            builder.show();
        }
    }

    /**
     * Toggles the reminder: a status of 1 sends 0 and any other value sends 1, e.g. 0 becomes 1, 1
     * becomes 0 and 2 becomes 1. The request is bound to this fragment's lifecycle. On success the
     * item's status is updated in place and the whole list is redrawn, since its position is not
     * known here. On error only the loading state is cleared and the item keeps its old status.
     */
    @Override
    public void onRemindClick(SkuItemBean item) {
        showLoading();
        int alreadyRemind = item.getRemindStatus();
        int remind = (alreadyRemind != 1 ? 1 : 0);
        RequestUtils.applyDataTransformer(RequestUtils.getHotelApi().addRushToBuyRemind(item.getSku_id(), remind)
                , bindToLifecycle())
                .subscribe(new BaseObserver<ResultBean>() {
                    @Override
                    protected void showError(ApiException e) {
                        hideLoading();
                    }

                    @Override
                    public void onNext(ResultBean result) {
                        hideLoading();
                        ToastUtils.show(result.getTitle());
                        item.setRemindStatus(remind);
                        if (null != entryAdapter) {
                            entryAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Does nothing when no presenter is attached.
     */
    public void previewLifeItem(PreviewLifeItemBean item) {
        if (null != presenter) {
            presenter.setRemindStatus(item);
        }
    }

    /**
     * Asks the presenter for the right-card jump; does nothing when no presenter is attached.
     */
    public void refreshSubData() {
        if (null != presenter) {
            presenter.loadRightCardJump();
        }
    }

    public void openInvitePrize() {
        BaseActivity.startNewTask(getContext(), InvitePrizeActivity.class);
    }

    /**
     * Broadcasts the weather text as a NoteHolder on EventBus before showing it in the header.
     */
    @Override
    public void showWeather(String weather) {
        EventBus.getDefault().post(new NoteHolder(weather));
        cityWeatherView.setText(weather);
        cityWeatherView.setVisibility(View.VISIBLE);
    }

    /**
     * Routes by the string jump type; unknown types open nothing. For "cardList", MainActivity is
     * started before the card list, which is launched after it.
     */
    @Override
    public void showRightCardJump(RightCardJump cardJump) {
        if (TextUtils.equals(cardJump.getJump_type(), "mallSkuShow")) {
            ActivitySkuActivity.start(getContext(), cardJump.getSku_id(), true, "");
        } else if (TextUtils.equals(cardJump.getJump_type(), "orderList")) {
            OrderListActivity.start(getContext());
        } else if (TextUtils.equals(cardJump.getJump_type(), "cardList")) {
            MainActivity.start(getContext());
            CardListActivity.start(getContext(), 1, 0, "");
        } else if (TextUtils.equals(cardJump.getJump_type(), "cardInfo")) {
            CardDetailActivity.start(getContext(), cardJump.getOrder_detail_id(), 7);
        }
    }

    @Override
    public void onSkuClick(SkuItemBean skuBean) {
        openSkuDetail(skuBean.getSku_id(), skuBean.getSku_name(), skuBean.getHotel_id());
    }

    @Override
    public void openShoppingTab() {
        MainActivity.startWithPage(getContext(), 1);
    }

    /**
     * INVISIBLE rather than GONE keeps the button's layout space when hidden.
     */
    public void setToTopVisible(Boolean visible) {
        toGoTopView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void openActivityGameList() {
        BaseActivity.startNewTask(getContext(), ActivityGameListActivity.class);
    }

    /**
     * Only OK results are handled. Request 12 carries scanned text under "data" and is passed to
     * handleQrCode. Request 100 carries "keywords" for the search box. Request 20 hides the
     * distributor entry. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 12) {
                String skuDetailUrl = data.getStringExtra("data");
                handleQrCode(skuDetailUrl);
            } else if (requestCode == 100) {
                String keywords = data.getStringExtra("keywords");
                homeSearch.setText(keywords);
            } else if (requestCode == 20) {
                setCheckStatus(false);
            }
        }
    }

    /**
     * 处理二维码
     */
    private void handleQrCode(String data) {
        // Empty input is ignored silently. The text is parsed as JSON into a QRCodeBean, and only
        // a bean with a non-empty staff id opens the VIP card screen; a null bean or a missing
        // staff id shows a toast instead.
        if (!TextUtils.isEmpty(data)) {
            QRCodeBean bean = GsonUtils.fromJson(data, QRCodeBean.class);
            if (null != bean && !TextUtils.isEmpty(bean.getStaffId())) {
                VipCardActivity.start(bean, getContext());
            } else {
                ToastUtils.show("蓝湾旅行不支持该二维码");
            }
        }
    }

    /**
     * Compared with the trimmed name on screen, so choosing the city already shown does nothing.
     * "全国" clears the presenter's city extra, while any other name sets it. The old weather is
     * hidden and a new lookup starts only for non-site entries. onRetry then reloads everything
     * for the new city.
     */
    public void applyCity(CityBean data) {
        String city = data.getName();
        String oldCity = cityNameView.getText().toString().trim();
        if (!TextUtils.equals(city, oldCity)) {
            cityNameView.setText(city);
            if (TextUtils.equals(city, "全国")) {
                presenter.putExtra("city", null);
            } else {
                presenter.putExtra("city", city);
            }
            cityWeatherView.setVisibility(View.GONE);
            if (!data.isSite()) {
                presenter.searchWeather(city);
            }
            this.onRetry();
        }
    }

    /**
     * Unregisters only if registered, before the superclass tears the view down; the adapter is
     * released and nulled so showHomeItems builds a new one for the next view.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        if (null != entryAdapter) {
            entryAdapter.release();
            entryAdapter = null;
        }
    }

    /**
     * The lazy first load only triggers the version check; home data is started from initData.
     */
    @Override
    protected void lazyLoad() {
        presenter.fetchVersion();
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_search:
                // Opens search with the box's hint text and the "spring" type, passing the search
                // view itself.
                SearchActivity.startFromFragment(homeSearch.getHint().toString(), "spring", HomeFragment.this, homeSearch);
                break;
            case R.id.map_view:
                BaseActivity.startNewTask(getContext(), MapListActivity.class);
        }
    }
}
