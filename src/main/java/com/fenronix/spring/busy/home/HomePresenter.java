/*
 * Drives the home screen: it decides whether location may be used, gets a one-shot position
 * through the AMap client, stores it as "lat"/"lng" in shared preferences and then requests the
 * home index, turning the response into the ordered section rows the view shows. The stored
 * coordinates are the state shared by the permission, location and load paths. Each path either
 * fills them from a fix or clears them before calling loadHomeData, which sends them only when lng
 * is non-empty. Side requests for the popup, call centre, version, retail check, weather, right
 * card and reminders run on their own and report to the HomeView. Requests end with the view
 * through bindUntilDestroyView or bindToLifecycle, and detachView releases the location client.
 */
package com.fenronix.spring.busy.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.permission.PermissionListener;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.LogUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CallCenter;
import com.fenronix.spring.api.bean.CheckBean;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.api.bean.HomeItem;
import com.fenronix.spring.api.bean.HomeWindows;
import com.fenronix.spring.api.bean.ResultBean;
import com.fenronix.spring.api.bean.VersionBean;
import com.fenronix.spring.api.bean.VersionData;
import com.fenronix.spring.api.bean.v3.RightCardJump;
import com.fenronix.spring.api.bean.v3.SkuItemBean;
import com.fenronix.spring.base.BaseFragment;
import com.fenronix.spring.busy.home.city.CityBean;
import com.fenronix.spring.busy.home.city.LocationCityBean;
import com.fenronix.spring.busy.home.city.SiteDataBean;
import com.fenronix.spring.busy.home.entry.HomeDataEntry;
import com.fenronix.spring.busy.home.entry.MarketSectionItem;
import com.fenronix.spring.busy.mine.extra.sale.notice.PreviewLifeItemBean;
import com.fenronix.spring.busy.mine.setting.VersionUpdateHelper;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.PermissionRequests;
import com.fenronix.spring.widget.dialog.HomeWindowDialog;
import com.fenronix.spring.widget.dialog.OptionDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomePresenter extends HomeBasePresenter implements AMapLocationListener, WeatherSearch.OnWeatherSearchListener {

    /**
     * Live location client, non-null only while a fix is pending. startLocation creates it only
     * when it is null, and onLocationChanged, the failure path and detachView each stop or destroy
     * it and null it, so a later call can start a fresh fix.
     */
    AMapLocationClient locationClient;

    /**
     * Casts the view to a Fragment, so the view must be a Fragment, and this returns null once the
     * fragment is no longer attached to an activity.
     */
    public Activity getHostActivity() {
        return ((Fragment) getView()).getActivity();
    }

    /**
     * Marks a home index request in flight. loadHomeData uses it to drop non-refresh calls and to
     * cancel a superseded request, and both response paths reset it to null.
     */
    private BaseObserver homeObserver;
    /**
     * The pending 5-second timer started by showLoadingDelayed. It is kept so that a new call or
     * cancelLoadingDelay can dispose it before it clears the loading state.
     */
    private BaseObserver<Integer> loadingObserver;

    /**
     * Flattens one home response into adapter rows in a fixed order: the header entry, middle
     * banners as separate rows, the flash-sale group, the springs_day block, one market section,
     * the prize block and the life block. The header is always first, even when every other
     * section is empty. Null or empty sections add no row, and the flag is passed through to the
     * header entry.
     */
    private ArrayList<MultiItemEntity> buildHomeItems(HomData data, boolean needRefreshBannerSite) {
        ArrayList<MultiItemEntity> items = new ArrayList<>();
        items.add(new HomeDataEntry(data, needRefreshBannerSite));
        ArrayList<HomeItem> middleBanners = data.getMiddle_banner();
        if (middleBanners != null && middleBanners.size() > 0) {
            items.addAll(middleBanners);
        }
        ArrayList<SkuItemBean> springData = data.getSpring_season();
        if (springData != null && springData.size() > 0) {
            // The whole spring_season list is wrapped as one SpringData row with a fixed title and
            // an empty second text, instead of adding one row per SKU.
            items.add(new HomData.SpringData(springData, "限时抢购", ""));
        }
        HomData.WednesdayData wednesdayData = data.getSprings_day();
        if (wednesdayData != null && wednesdayData.getList() != null && wednesdayData.getList().size() > 0) {
            items.add(wednesdayData);
        }

        HomData.ActivityListBean activityListBean = data.getActivity_list();
        if (activityListBean != null) {
            // Up to three tables are gathered into one MarketSectionItem, and each is tagged with
            // a type code as it is added: table_one gets 2, table_two gets 1 and table_three gets
            // 21. For example, if only tables two and three have entries, the section holds
            // [table_two(1), table_three(21)]. If none has entries, no section row is added.
            ArrayList<HomData.MarketItemData> marketData = new ArrayList<>();
            HomData.MarketItemData table1 = activityListBean.getTable_one();
            if (table1 != null && table1.getList() != null && table1.getList().size() > 0)
                marketData.add(table1.setType(2));
            HomData.MarketItemData table2 = activityListBean.getTable_two();
            if (table2 != null && table2.getList() != null && table2.getList().size() > 0) {
                marketData.add(table2.setType(1));
            }
            HomData.MarketItemData table3 = activityListBean.getTable_three();
            if (table3 != null && table3.getList() != null && table3.getList().size() > 0) {
                marketData.add(table3.setType(21));
            }
            if (marketData.size() > 0)
                items.add(new MarketSectionItem(marketData));
        }

        HomData.JinTangPrize jinTangPrize = data.getJintang_prize();
        if (jinTangPrize != null && jinTangPrize.getList() != null && jinTangPrize.getList().size() > 0) {
            items.add(jinTangPrize);
        }
        HomData.HomeLifeEntry lifeEntry = data.getTangke_life();
        if (lifeEntry != null && lifeEntry.getList() != null && lifeEntry.getList().size() > 0) {
            items.add(lifeEntry);
        }
        return items;
    }


    /**
     * Asks for location permission through the fragment's RxPermissions. Granting starts a
     * location fix. Denial, or the rationale case, clears the stored coordinates and loads the
     * home index without them, so the screen still fills.
     */
    private void requestLocationPermission() {
        Fragment fragment = (BaseFragment) getView();
        PermissionRequests.requestLocation(fragment.getActivity(), new RxPermissions(fragment), new PermissionListener() {

            @Override
            public boolean onDenied(List<String> permissions) {
                // Clearing lng makes loadHomeData leave both coordinates out of the request.
                SpUtils.putString("lat", "");
                SpUtils.putString("lng", "");
                showLoading();
                loadHomeData(true);
                return false;
            }

            @Override
            public void onAllGranted() {
                showLoading();
                startLocation();
            }

            @Override
            public void showRationale(List<String> permissions) {
                SpUtils.putString("lat", "");
                SpUtils.putString("lng", "");
                showLoading();
                loadHomeData(true);
            }
        });
    }

    private void showLocationPermissionTip() {
        // Shown only while the stored flag is 0 and coarse location is not granted. Cancelling
        // sets it to -1, so the tip never returns after that. Confirming dismisses the dialog and
        // asks for permission again.
        int tips = SpUtils.getInt("permissions_location", 0);
        if (tips == 0 && getHostActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            SpannableString tipStr = new SpannableString("您可以选择开启\"定位服务\"");
            // The span runs from length−5 to length−1, which colours the four characters between
            // the final pair of quotes and leaves both quote marks uncoloured.
            tipStr.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9645")), tipStr.length() - 5, tipStr.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            OptionDialog.Builder builder = new OptionDialog.Builder(getHostActivity());
            builder.setConfirmCallback(this::onPermissionRetry);
            builder.setCancelCallback(dialog -> SpUtils.putInt("permissions_location", -1));
            builder.setContent("将能获取到周边的服务信息");
            builder.setTitle(tipStr);
            builder.setImageResource(R.drawable.img_permission_location);
            builder.build().show();
        }
    }

    /**
     * Entry point for a refresh; it never prompts for permission. If coarse location is granted it
     * starts a fix, and loading stays until the later response. Otherwise it clears the stored
     * coordinates and loads the home index right away. Prompting happens later, through the tip
     * shown after a refreshed load.
     */
    void checkLocationPermission() {
        Fragment fragment = ((BaseFragment) getView());
        int permission = fragment.getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        boolean checkLocationPermission = (permission == PackageManager.PERMISSION_GRANTED);
        showLoading();
        if (checkLocationPermission) {
            startLocation();
        } else {
            SpUtils.putString("lat", "");
            SpUtils.putString("lng", "");
            loadHomeData(true);
        }
    }

    /**
     * Shows the loading state at once and clears it 5000 ms later on the main thread. Any earlier
     * timer is replaced, so only the latest call's timeout applies. The view is captured at call
     * time, so the timeout acts on that same instance, and the subscription ends with the view
     * through bindUntilDestroyView.
     */
    void showLoadingDelayed() {
        if (loadingObserver != null) {
            loadingObserver.dispose();
            loadingObserver = null;
        }
        HomeView view = getView();
        if (view != null) view.setLoading(true);
        io.reactivex.Observable.just(1)
                .delay(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.trampoline())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilDestroyView())
                .subscribe(loadingObserver = new BaseObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        if (view != null) view.setLoading(false);
                    }
                });
    }

    /**
     * Starts three independent requests. Only the first goes through location and the home index;
     * the popup and call-centre requests do not wait for it.
     */
    void refreshHomeData() {
        checkLocationPermission();
        loadHomeWindows();
        loadCallCenter();
    }

    protected void loadHomeWindows() {
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().getPopupPic(), bindUntilDestroyView())
                .subscribe(new BaseObserver<HomeWindows>() {
                    @Override
                    public void onNext(HomeWindows result) {
                        // The dialog is shown only when show() is true, and a null body shows
                        // nothing.
                        if (result != null && result.show()) {
                            HomeWindowDialog.showHomeWindow(getHostActivity(), result);
                        }
                    }
                });
    }

    /**
     * 设置预约状态
     */
    void setRemindStatus(PreviewLifeItemBean item) {
        // Loading is hidden here in the error path. On success it is hidden by the home reload
        // that follows, or by an already running home request if that reload is dropped.
        showLoading();

        // Sends type 0 when the item already has a reminder and 1 when it does not.
        int type = item.hasRemind() ? 0 : 1;
        JsonRequestBody.Builder builder = new JsonRequestBody.Builder();
        builder.put("market_id", item.getMarketId());
        builder.put("start_date", item.getStart_date());
        builder.put("source", "marketing");
        builder.put("type", type);
        JsonRequestBody jsonRequestBody = builder.build();
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().addFlashSaleNotice(jsonRequestBody), bindToLifecycle())
                .subscribe(new BaseObserver<ResultBean>() {

                    @Override
                    protected void showError(ApiException apiException) {
                        super.showError(apiException);
                        hideLoading();
                    }

                    @Override
                    public void onNext(ResultBean result) {
                        getView().showRemindResult(result);
                        // Non-refresh reload. It is dropped if a home request is already in
                        // flight. It passes false, so buildHomeItems and showHomeData get
                        // isRefresh false and no permission tip follows.
                        loadHomeData(false);
                    }
                });
    }

    /**
     * Starts an asynchronous live-weather query whose result arrives in onWeatherLiveSearched. One
     * fixed city name returns early with no query. An AMapException while building the search is
     * only printed, so no weather is shown.
     */
    void searchWeather(String cityName) {
        if (TextUtils.equals("全国", cityName)) return;
        WeatherSearchQuery mquery = new WeatherSearchQuery(cityName, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        try {
            WeatherSearch mweathersearch = new WeatherSearch(((BaseFragment) getView()).getContext());
            mweathersearch.setOnWeatherSearchListener(this);
            mweathersearch.setQuery(mquery);
            mweathersearch.searchWeatherAsyn(); //异步搜索
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    void fetchCheckStatus() {
        // The empty showError below discards failures, so a failed check leaves the view's check
        // status as it was.
        RequestUtils.applyDataTransformer(RequestUtils.getCheckApi().checkRetail(), bindUntilDestroyView())
                .subscribe(new BaseObserver<CheckBean>() {
                    @Override
                    public void onNext(CheckBean result) {
                        getView().setCheckStatus(result.success());
                    }

                    @Override
                    protected void showError(ApiException e) {
                    }
                });
    }

    void fetchVersion() {
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().getVersion(), bindUntilDestroyView())
                .subscribe(new BaseObserver<VersionData>() {
                    @Override
                    public void onNext(VersionData bean) {
                        // When a version object is returned, the update tips are offered with
                        // false passed through to the helper, and the version is cached as JSON
                        // under "versionJson".
                        if (bean != null) {
                            VersionBean versionBean = bean.getVersion();
                            if (versionBean != null && versionBean != null) {
                                new VersionUpdateHelper((Fragment) getView()).showVersionUpdateTips(versionBean, false);
                                SpUtils.putString("versionJson", GsonUtils.toJson(versionBean));
                            }
                        }
                    }
                });
    }

    /**
     * Confirm callback of the permission tip: the dialog is dismissed before the permission
     * request starts.
     */
    public void onPermissionRetry(Dialog dialog) {
        dialog.dismiss();
        requestLocationPermission();
    }

    /**
     * Creates a client only when none exists, so a call while a fix is pending does nothing. The
     * privacy calls run before construction, and the client takes the application instance as its
     * context. Any exception destroys a partly built client and loads the home index with whatever
     * coordinates are already stored, since this path does not clear them.
     */
    void startLocation() {
        if (locationClient == null) {
            try {
                AMapLocationClient.updatePrivacyShow(getHostActivity(), true, true);
                AMapLocationClient.updatePrivacyAgree(getHostActivity(), true);
                locationClient = new AMapLocationClient(BApplication.getInstance());

                AMapLocationClientOption clientOption = new AMapLocationClientOption();
                locationClient.setLocationListener(this);
                clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationClient.setLocationOption(clientOption);
                locationClient.startLocation();
            } catch (Exception ignore) {
                ignore.printStackTrace();
                if (locationClient != null) {
                    locationClient.onDestroy();
                    locationClient = null;
                }
                loadHomeData(true);
            }
        }
    }

    /**
     * Requests the home index. A non-refresh call is dropped while another request is in flight,
     * and a refresh disposes that request and starts over. Login fields are added only when a
     * token secret is stored, and coordinates only when lng is non-empty. Example: with a stored
     * secret and an empty lng, params hold oauth_token_secret, oauth_token and single_point, and
     * no lat or lng.
     */
    void loadHomeData(final boolean isRefresh) {
        if (homeObserver != null && !isRefresh) {
            return;
        }
        if (homeObserver != null) {
            homeObserver.dispose();
            homeObserver = null;
        }
        HashMap<String, String> params = new HashMap<>();
        String token_secret = SpUtils.getString("oauth_token_secret");
        if (!TextUtils.isEmpty(token_secret)) {
            params.put("oauth_token_secret", token_secret);
            params.put("oauth_token", SpUtils.getString("oauth_token"));
            params.put("single_point", SpUtils.getString("single_point"));
        }
        String lng = SpUtils.getString("lng");
        if (!TextUtils.isEmpty(lng)) {
            params.put("lat", SpUtils.getString("lat"));
            params.put("lng", lng);
        }
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().getHomeIndex(params), bindUntilDestroyView())
                .subscribe(homeObserver = new BaseObserver<HomData>() {

                    @Override
                    protected void showError(ApiException apiException) {
                        // Cleared before reporting, so that a failed request does not block later
                        // non-refresh calls.
                        homeObserver = null;
                        HomePresenter.this.showError(apiException);
                    }

                    @Override
                    public void onNext(HomData result) {

                        HomeView view = getView();
                        // Section rows reach the view before the raw data, and both get the same
                        // refresh flag.
                        view.showHomeItems(buildHomeItems(result, isRefresh));
                        view.showHomeData(result, isRefresh);

                        homeObserver = null;
                        hideLoading();
                        // After a successful load, a logged-in user triggers the retail check. A
                        // refresh also triggers the permission tip, which appears only while its
                        // stored flag is 0 and permission is missing.
                        if (SpUtils.getBoolean("IS_LOGIN")) {
                            fetchCheckStatus();
                        }
                        if (isRefresh) {
                            showLocationPermissionTip();
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        // The client is released before the base detach, so no fix callback reaches this presenter
        // after its view has gone.
        if (locationClient != null) {
            locationClient.stopLocation();//停止定位
            locationClient.onDestroy();//销毁定位客户端。
            locationClient = null;
        }
        super.detachView();
    }

    /**
     * Looks up a site id for the located city by scanning every returned group for a site whose
     * name equals the city name; the first match sets the id. The view always receives the city:
     * with the id on a match, and without it on no match, a null list or an error. This request is
     * bound with bindToLifecycle rather than bindUntilDestroyView.
     */
    void loadSiteByCity(LocationCityBean cityBean) {
        String cityName = cityBean.getName();
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().getProvinceCityList(cityName), bindToLifecycle()).subscribe(new BaseObserver<List<SiteDataBean>>() {
            @Override
            public void onNext(List<SiteDataBean> siteDataBeans) {
                // 根据城市名查站点
                if (siteDataBeans != null)
                    for (SiteDataBean item : siteDataBeans) {
                        ArrayList<CityBean> siteItems = item.getList();
                        if (siteItems != null && siteItems.size() > 0) {
                            for (int i = 0; i < siteItems.size(); i++) {
                                CityBean site = siteItems.get(i);
                                if (TextUtils.equals(cityName, site.getName())) {
                                    cityBean.setSite(site.getSiteId());
                                    getView().showLocationCity(cityBean);
                                    return;
                                }
                            }
                        }
                    }
                getView().showLocationCity(cityBean);
            }

            @Override
            protected void showError(ApiException responseThrowable) {
                getView().showLocationCity(cityBean);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /***
     * 定位结果回调
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The client is destroyed on the first callback, which makes each fix one-shot; the next
        // startLocation builds a new client.
        if (locationClient != null) {
            locationClient.stopLocation();//停止定位
            locationClient.onDestroy();//销毁定位客户端。
            locationClient = null;
        }
        if (aMapLocation != null) {
            // Error code 0 is the success case. The coordinates are stored as decimal strings, so
            // latitude 30.25 becomes "30.25", and then the home index reloads with them and the
            // city's site is looked up. Any other code clears both coordinates before the reload
            // below.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                LogUtils.debug(simpleName, aMapLocation.toStr());
                SpUtils.putString("lat", aMapLocation.getLatitude() + "");
                SpUtils.putString("lng", aMapLocation.getLongitude() + "");
                loadHomeData(true);
                loadSiteByCity(new LocationCityBean(aMapLocation.getCity()));
                return;
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                LogUtils.error(simpleName, errText);
                SpUtils.putString("lat", "");
                SpUtils.putString("lng", "");
            }
        }
        // Reached on failure and on a null location. For a null location the stored coordinates
        // are left as they were.
        loadHomeData(true);
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
        // Results that arrive after the view detaches are dropped.
        if (getView() == null) return;
        LocalWeatherLive localWeatherLive = localWeatherLiveResult.getLiveResult();
        if (localWeatherLive != null && !TextUtils.isEmpty(localWeatherLive.getWeather())) {
            // Weather text and temperature are joined directly, so "Sunny" and "25" give
            // "Sunny25℃". rCode is not consulted; only a non-empty weather text decides whether
            // anything is shown.
            String weatherInfo = localWeatherLive.getWeather() + localWeatherLive.getTemperature() + "℃";
            getView().showWeather(weatherInfo);
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int rCode) {
        // Forecast results are only logged, since searchWeather asks for live weather.
        LogUtils.info(simpleName, "onWeatherForecastSearched " + localWeatherForecastResult.toString());
    }

    void loadCallCenter() {
        // Caches the call-centre phone under "call_center". Failures are ignored by the empty
        // showError.
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().getCallCenter(), bindUntilDestroyView()).subscribe(new BaseObserver<CallCenter>() {
            @Override
            public void onNext(CallCenter callCenter) {
                SpUtils.putString("call_center", callCenter.getPhone());
            }

            @Override
            protected void showError(ApiException responseThrowable) {
            }
        });
    }

    /**
     * Shows loading and hides it on both outcomes. If the view is gone before the reply, no card
     * is shown.
     */
    void loadRightCardJump() {
        showLoading();
        RequestUtils.applyDataTransformer(RequestUtils.getCardApi().getHomePageCard(), bindUntilDestroyView()).subscribe(new BaseObserver<RightCardJump>() {
            @Override
            protected void showError(ApiException apiException) {
                super.showError(apiException);
                hideLoading();
            }

            @Override
            public void onNext(RightCardJump rightCardJump) {
                hideLoading();
                HomeView view = getView();
                if (view != null) view.showRightCardJump(rightCardJump);
            }
        });
    }

    /**
     * Disposes the timer from showLoadingDelayed and clears the loading state at once, so the
     * later timeout cannot fire.
     */
    void cancelLoadingDelay() {
        if (loadingObserver != null) {
            loadingObserver.dispose();
            loadingObserver = null;
        }
        HomeView view = getView();
        if (view != null) view.setLoading(false);
    }
}
