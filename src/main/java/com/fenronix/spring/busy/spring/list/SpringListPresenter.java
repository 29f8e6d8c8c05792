/*
 * Presenter for the spring hotel list. It posts each page request to the hotel list endpoint with
 * sku_type set to 1. It owns a HotelFilterView built inside the drawer's root view. The filter
 * view reports the chosen tags back through onItemClick, which flows to onTagsChanged: close the
 * drawer, join the tags into one string, mark the filter tab, store the "tag" extra and reload.
 * The filter view gets the view's lifecycle in attachView and is released in detachView.
 */
package com.fenronix.spring.busy.spring.list;

import android.text.TextUtils;
import android.widget.FrameLayout;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.busy.hotel.HotelFilterView;
import com.fenronix.spring.network.RequestUtils;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;

public class SpringListPresenter extends SpringListPresenterBase implements ItemClickListener {
    private HotelFilterView filterView;

    public SpringListPresenter(FrameLayout filterMoreRoot) {
        filterView = new HotelFilterView(filterMoreRoot, "https://api.example/api_v2/spa/tag_list");
        // This presenter is the filter view's result callback, which is why it implements
        // ItemClickListener.
        filterView.setResultCallback(this);
    }

    @Override
    public void attachView(SpringListView view) {
        super.attachView(view);
        if (filterView != null) {
            // Binds the filter view's work to the attached view's lifetime. The null check covers
            // an attach after detachView has released the filter view.
            filterView.setLifecycleProvider(bindUntilDestroyView());
        }
        // This is set again on every attach, so each list request carries sku_type 1.
        putExtra("sku_type", 1);
    }

    @Override
    public Observable createRequest(RequestBody param) {
        return RequestUtils.getHotelApi().postSpecialProducts("https://api.example/api_v3/hotel/hotelList", param);
    }

    void refreshList() {
        showLoading();
        loadList(true, true);
    }

    @Override
    public void onItemLongClick(Object data) {
        ItemClickHelper.onItemLongClick(this, data);
    }

    /**
     * Joins every value under every key with commas and does not include the keys. HashMap order
     * is not fixed, so {"a":["x","y"],"b":["z"]} may give "x,y,z" or "z,x,y". A null map, an empty
     * map or only empty lists give "".
     */
    private String buildTagParam(HashMap<String, ArrayList<String>> tags) {
        StringBuffer tagBuffer = new StringBuffer();
        if (tags != null && tags.size() > 0) {
            for (String key : tags.keySet()) {
                ArrayList<String> items = tags.get(key);
                if (items != null && items.size() > 0) {
                    for (String value : items) {
                        if (tagBuffer.length() > 0) {
                            tagBuffer.append(",");
                        }
                        tagBuffer.append(value);
                    }
                }
            }
        }
        return tagBuffer.toString();
    }

    public void onTagsChanged(HashMap<String, ArrayList<String>> result) {
        getView().closeFilterDrawer();
        String tagParam = buildTagParam(result);
        // The filter tab stays highlighted only while at least one tag value is chosen.
        getView().setFilterMoreSelected(!TextUtils.isEmpty(tagParam));
        putExtra("tag", tagParam);
        refreshList();
    }

    @Override
    public void onItemClick(Object result) {
        // The filter view must pass a HashMap of string lists. A different map type fails at this
        // cast.
        onTagsChanged((HashMap<String, ArrayList<String>>) result);
    }

    @Override
    public void detachView() {
        if (filterView != null) {
            // After release, filterView is null, so showFilterPanel does nothing once detached.
            filterView.release();
            filterView = null;
        }
        super.detachView();
    }

    void initialize() {
    }

    void showFilterPanel() {
        if (filterView != null) {
            filterView.refreshOrShow();
        }
    }
}
