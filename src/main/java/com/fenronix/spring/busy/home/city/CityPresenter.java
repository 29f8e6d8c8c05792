/*
 * Drives the city screen: it loads site and city data from getProvinceCityList, tracks the device
 * location with the AMap client, and builds the row lists the view shows. Search text arrives
 * through search, is debounced by the subject set up in attachView, and then goes to loadSites. An
 * empty keyword fills the site group and shows one site's cities; any other keyword builds grouped
 * search results. locationCity and siteGroup are long-lived rows that are changed in place, so
 * after changing them only notifyDataChanged is needed.
 */
package com.fenronix.spring.busy.home.city;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.permission.PermissionListener;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.util.LogUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.PermissionRequests;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CityPresenter extends CityBasePresenter implements AMapLocationListener {


    /**
     * Fed by search and read only through the debounced subscription in attachView.
     */
    PublishSubject<String> searchSubject = PublishSubject.create();
    /**
     * The last debounced keyword, reused by reloadSites so that a reload keeps the current search.
     */
    private String currentKeyword = "";
    private LocationCityBean locationCity = new LocationCityBean();
    private final SiteGroupItem siteGroup = new SiteGroupItem();

    /**
     * The latest list request, disposed before a new one starts.
     */
    private BaseObserver pendingRequest;

    private void refreshView() { //刷新界面
        CityView view = getView();
        if (view != null) {
            view.notifyDataChanged();
        }
    }

    private void selectDefaultSite() {
        // Prefers the site whose id matches the stored site, and otherwise the first one. With no
        // sites, info stays null and only the location row is shown.
        List<SiteDataBean> sites = siteGroup.getSites();
        SiteDataBean info = null;
        if (sites != null && sites.size() > 0) {
            String site = SpUtils.getString("site");
            for (SiteDataBean candidate : sites) {
                if (TextUtils.equals(candidate.getSiteId(), site)) {
                    info = candidate;
                    break;
                }
            }
            if (info == null) {
                info = sites.get(0);
            }
        }
        showCityList(info);
    }

    private void buildSearchList(List<SiteDataBean> sites) {
        ArrayList<MultiItemEntity> searchList = new ArrayList<>();
        // Each site with cities adds a header row followed by its cities, switched to SEARCH_TYPE;
        // a site with a null or empty city list adds nothing.
        if (sites != null && sites.size() > 0) {
            for (SiteDataBean site : sites) {
                ArrayList<CityBean> list = site.getList();
                if (list != null && list.size() > 0) {
                    searchList.add(site);
                    for (int x = 0; x < list.size(); x++) {
                        CityBean city = list.get(x);
                        city.convertSearchItem();
                        searchList.add(city);
                    }
                }
            }
        }
        CityView view = getView();
        if (view != null) {
            view.showCities(searchList);
        }
    }

    void search(String keyword) {
        searchSubject.onNext(keyword);
    }

    void resolveSiteForCity(String cityName) {
        // Looks up the located city by name with the same list call, to learn which site it
        // belongs to.
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().getProvinceCityList(cityName), bindToLifecycle())
                .subscribe(new BaseObserver<List<SiteDataBean>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    protected void showError(ApiException e) {
                        refreshView();
                    }

                    @Override
                    public void onNext(List<SiteDataBean> sites) {
                        if (sites != null) {
                            for (SiteDataBean site : sites) {
                                ArrayList<CityBean> list = site.getList();
                                if (list != null && list.size() > 0) {
                                    for (int x = 0; x < list.size(); x++) {
                                        CityBean city = list.get(x);
                                        // Only an exact name match counts, and the first one sets
                                        // the location row's site and stops the search. Without a
                                        // match, the site stays at the "0" set in requestLocation.
                                        if (TextUtils.equals(cityName, city.getName())) {
                                            locationCity.setSite(city.getSiteId());
                                            refreshView();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        refreshView();
                    }
                });
    }


    void requestLocation(boolean force) {
        // The attached view must be a BaseActivity, since it is used both to request permissions
        // and to check them.
        com.fenronix.spring.base.BaseActivity activity = (com.fenronix.spring.base.BaseActivity) getView();
        // Resets the location row to its in-progress state and shows it before any result arrives.
        locationCity.setSite("0");
        locationCity.location();
        refreshView();
        // The forced path, a retry, asks for permission and locates but leaves the list as it is.
        // The unforced first call also loads the sites, whether or not it may locate.
        if (force) {
            RxPermissions rxPermissions = new RxPermissions(activity);
            PermissionListener listener = new PermissionListener() {
                @Override
                public boolean onDenied(List<String> deniedList) {
                    locationCity.locationFail();
                    refreshView();
                    return true;
                }

                @Override
                public void onAllGranted() {
                    startLocation();
                }

                @Override
                public void showRationale(List<String> grantedList) {
                    locationCity.locationFail();
                    refreshView();
                }
            };

            PermissionRequests.requestLocation(activity, rxPermissions, listener);
        } else {
            int ret = activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (ret == PackageManager.PERMISSION_GRANTED) {
                startLocation();
                reloadSites();
            } else {
                locationCity.locationFail();
                reloadSites();
            }
        }

    }

    AMapLocationClient locationClient;

    void startLocation() {

        // Only one client exists at a time: onLocationChanged and detachView destroy it and null
        // it, so the next call builds a new one. Any exception here is printed and leaves the
        // location row unchanged.
        if (locationClient == null) {
            try {
                // The AMap SDK needs the privacy notice and consent flags set before a client is
                // created.
                AMapLocationClient.updatePrivacyShow((Context) getView(), true, true);
                AMapLocationClient.updatePrivacyAgree((Context) getView(), true);
                locationClient = new AMapLocationClient(BApplication.getInstance());
                AMapLocationClientOption option = new AMapLocationClientOption();
                locationClient.setLocationListener(this);
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationClient.setLocationOption(option);
                locationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void attachView(CityView view) {
        super.attachView(view);
        // Keystrokes less than 200 ms apart collapse into one load. For example, typing "ab"
        // quickly runs loadSites("ab") once and skips "a". Results are handled on the main thread,
        // and the subscription ends with the lifecycle.
        searchSubject.debounce(200, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe((s) -> {
                    currentKeyword = s;
                    loadSites(s);
                });
    }

    @Override
    public void detachView() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (siteGroup != null) {
            siteGroup.setSites(null);
        }

        super.detachView();
    }

    void reloadSites() {
        loadSites(currentKeyword);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (locationClient != null) {
            // Each fix is single-shot: the client is torn down on the first callback.
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (location != null) {
            // Error code 0 means success, and the city name then goes to resolveSiteForCity, which
            // refreshes the row when done. Coordinates are stored as strings, and they are cleared
            // on failure.
            if (location != null && location.getErrorCode() == 0) {

                locationCity.location(location);
                resolveSiteForCity(locationCity.getName());

                LogUtils.debug(simpleName, location.toStr());
                SpUtils.putString("lat", location.getLatitude() + "");
                SpUtils.putString("lng", location.getLongitude() + "");
            } else {

                locationCity.locationFail();
                refreshView();

                String errText = "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo();
                LogUtils.error(simpleName, errText);
                SpUtils.putString("lat", "");
                SpUtils.putString("lng", "");
            }
        }
    }

    void loadSites(String suggest) {

        showLoading();

        // Dropping the previous request keeps a slow, older response from replacing newer results.
        if (pendingRequest != null) {
            pendingRequest.dispose();
        }
        RequestUtils.applyDataTransformer(RequestUtils.getMainApi().getProvinceCityList(suggest), bindToLifecycle())
                .subscribe(pendingRequest = new BaseObserver<List<SiteDataBean>>() {
                    @Override
                    protected void showError(ApiException e) {
                        CityView view = getView();
                        if (view != null) {
                            view.showCities(null);
                        }
                        CityPresenter.this.showError(e);
                    }

                    @Override
                    public void onNext(List<SiteDataBean> sites) {
                        hideLoading();
                        // An empty keyword means the full list: the site group is refilled and the
                        // default site is shown.
                        if (TextUtils.isEmpty(suggest)) {
                            siteGroup.setSites(sites);
                            selectDefaultSite();
                        } else {
                            buildSearchList(sites);
                        }
                    }
                });
    }

    void showCityList(SiteDataBean info) {

        ArrayList<MultiItemEntity> cityList = new ArrayList<>();
        if (locationCity != null) {//定位
            cityList.add(locationCity);
        }
        // Rows go in this order: location, then the site group when it has sites, then the chosen
        // site's cities. The group's title carries the chosen site id so the adapter can highlight
        // that chip.
        if (siteGroup != null && !siteGroup.isEmpty()) {
            if (info != null) {
                siteGroup.setTitle(info.getSiteId());
            }
            cityList.add(siteGroup);
        }
        if (info != null) {
            ArrayList<CityBean> list = info.getList();

            if (list != null && list.size() > 0) {
                for (CityBean city : list) {
                    // A city with an initial becomes a header. For example, cities whose initials
                    // are "A", empty and empty give one title row and two city rows.
                    if (city.isTitle()) {
                        city.setItemType(CityBean.TITLE_TYPE);
                    }
                    cityList.add(city);
                }
            }
        }

        CityView view = getView();
        if (view != null) {
            view.showCities(cityList);
        }

    }

}
