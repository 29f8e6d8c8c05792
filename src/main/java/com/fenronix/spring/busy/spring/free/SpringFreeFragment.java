/*
 * Shows the list of hotels for free stays, with filters for city and date held in the presenter's
 * extras. initData seeds the city and origin flag from the host intent or saved preferences.
 * lazyLoad loads the list, then subscribes to EventBus for city and date changes. Tapping a hotel
 * passes through the login gate, then a profile check: members go to the date picker with the
 * current date filter, and non-members are offered the card.
 */
package com.fenronix.spring.busy.spring.free;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.StatusBarUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ListItem;
import com.fenronix.spring.api.bean.UserInfo;
import com.fenronix.spring.busy.home.city.CityActivity;
import com.fenronix.spring.busy.home.city.CityBean;
import com.fenronix.spring.busy.mine.vipCard.old.VipCardActivity;
import com.fenronix.spring.extend.BigPicRefreshListFragment;
import com.fenronix.spring.model.TokenValue;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.widget.dialog.ConfirmDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpringFreeFragment extends BigPicRefreshListFragment<SpringFreeAdapter, SpringFreePresenter> implements SpringFreeView, ItemClickListener {

    @BindView(R.id.title_bar)
    View titleBar;
    @BindView(R.id.city_name_view)
    TextView cityNameView;
    @BindView(R.id.spring_free_date)
    TextView springFreeDateView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spring_free;
    }

    @Override
    protected float getScrollThreshold() {
        // Sets the scroll threshold at 40% of screen height; for example, a 2000-pixel screen
        // gives 800.
        return DensityUtils.getScreenHeight() * 0.4f;
    }

    @Override
    protected void initData() {
        Intent intent = getActivity().getIntent();
        // A true "type" extra means the user came from city selection, which forces
        // is_from_city_hotel to 1. Otherwise the saved value is used, defaulting to 0.
        boolean fromCity = intent.getBooleanExtra("type", false);
        if (fromCity){
            //城市选择进入则传1
            presenter.putExtra("is_from_city_hotel",1);
        }else {
            presenter.putExtra("is_from_city_hotel",SpUtils.getInt("is_from_city_hotel", 0));
        }
        String city = intent.getStringExtra("city");
        if (TextUtils.isEmpty(city)){
            // With no city in the intent, falls back to the saved "city_label", or "全国" if none is
            // saved.
            city = SpUtils.getString("city_label", "全国");
        }
        presenter.onCityPicked(city);
    }

    @Override
    protected SpringFreeAdapter createAdapter(List<MultiItemEntity> list) {
        SpringFreeAdapter adapter = new SpringFreeAdapter(list);
        // Item clicks from the adapter land in onItemClick, which goes through the login gate.
        adapter.setItemClickCallback(this);
        return adapter;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setTitlePadding(titleBar);


        springFreeDateView.setOnClickListener(v -> {
            presenter.showDateDialog();
        });
        cityNameView.setOnClickListener(v -> {
            CityActivity.start(this);
        });
    }

    @Override
    protected SpringFreePresenter createPresenter() {
        return new SpringFreePresenter();
    }

    @Override
    public void showDate(SpannableString dateText) {
        springFreeDateView.setText(dateText);
    }

    /**
     * Skips the login gate and goes straight to the membership check.
     */
    public void onHotelClick(ListItem item) {
        checkMemberAndOpen(item.getHotelId());
    }

    public void checkPermissionAndPick(ListItem item) {
        LoginManager.instance.requireLogin(getContext(), new SpringFreeLoginCallback(this, item));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCity(CityBean bean){
        String cityName = bean.getName();
        // "全国" clears the city filter by setting it to null; any other name filters by that city.
        if (TextUtils.equals(cityName,"全国")){
            presenter.putExtra("city",null);
        }else {
            presenter.putExtra("city",cityName);
        }

        SpannableString region = new SpannableString("地区："+cityName);
        // Colours the first three characters, the "地区：" prefix, grey, leaving the city name in the
        // default colour.
        region.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),0,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        showRegion(region);
        presenter.reloadData();
    }


    @Override
    public void onItemClick(Object data) {
        ListItem item = (ListItem) data;
        checkPermissionAndPick(item);
    }

    @Override
    protected void lazyLoad() {
        // The list is loaded before registering, so events for city or date changes only arrive
        // after the first load has started.
        onRetry();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRetry() {
        presenter.reloadData();
    }

    /**
     * The status view is used only while the list is empty or has no adapter or data.
     */
    @Override
    public boolean isStatusViewEnabled() {
        return adapter == null || adapter.getData() == null || adapter.getData().size() == 0;
    }

    @Override
    public void onDestroyView() {
        // Drops any pending login callback, so a later login cannot reach this fragment after its
        // views are gone.
        LoginManager.instance.clearPendingCallback();
        // Checks registration first, because lazyLoad may never have run, and unregistering an
        // unregistered subscriber fails.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void refresh() {
        showLoading();
        presenter.refresh();
    }

    @Override
    public void showRegion(SpannableString regionText) {
        cityNameView.setText(regionText);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTime(TokenValue tokenValue){
        // The single token value is used as both arguments, so the date filter spans one day.
        presenter.applyDate(tokenValue.getValue(),tokenValue.getValue());
        refresh();
    }







    /**
     * Fetches the user profile and caches it as JSON under "USER_INFO". Loading is hidden on both
     * success and error.
     */
    private void checkMemberAndOpen(String hotelId) {
        showLoading();
        RequestUtils.applyDataTransformer(RequestUtils.getApiService()
                .getUserProfile()
                        ,bindUntilDestroyView())
                        .subscribe(new BaseObserver<UserInfo>() {
                            @Override
                            protected void showError(ApiException e) {
                                super.showError(e);
                                hideLoading();
                            }

                            public void onVipResult(Boolean open) {
                                // A true dialog result opens the card page; any other result does
                                // nothing.
                                if (open) {
                                    VipCardActivity.start(null, getContext());
                                }
                            }

                            @Override
                            public void onNext(UserInfo userInfo) {
                                hideLoading();
                                SpUtils.putString("USER_INFO", GsonUtils.toJson(userInfo));
                                if (userInfo != null && userInfo.getIs_member()) {
                                    // Passes the presenter's current "date" extra, which may be
                                    // null, so the picker can preselect that day.
                                    FreeSpringSelectTimeActivity.launchWithDate(getContext(),hotelId,(String)presenter.getExtras().get("date"));
                                } else if (ConfirmDialog.canShow()) {
                                    // 非会员提示开通畅享卡
                                    ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(getActivity());
                                    builder.setMessage("该活动适用于畅享卡用户");
                                    builder.setConfirmText("立即开通");
                                    builder.setCancelText("放 弃");
                                    builder.setListener(result -> onVipResult((Boolean) result));
                                    builder.show();
                                }
                            }
                        });
    }
}
