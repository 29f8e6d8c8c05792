/*
 * Drives the hotel list screen: it supplies the paged hotel-list request and keeps the request
 * extras for SKU type, stay dates and room filters, reloading the list when they change. The
 * filter panel built in the constructor reports selections back through onItemClick, which turns
 * them into the room_select extra before reloading. Stay dates live in the shared hotel date
 * manager. showDates renders the check-in and check-out labels and writes the date extra from it.
 * The date picker hands newly picked dates back to that manager. detachView releases the filter
 * panel and nulls it, and every later use of the panel is guarded by a null check.
 */
package com.fenronix.spring.busy.hotel.list;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.base.BaseFragment;
import com.fenronix.spring.busy.hotel.HotelDateSelector;
import com.fenronix.spring.busy.hotel.HotelFilterView;
import com.fenronix.spring.busy.spring.list.SeletedFilterBean;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;
import com.fenronix.spring.widget.dialog.calendar.adapter.CalendarDialog;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter for the hotel list. It also receives the filter panel's selections through onItemClick,
 * because it registers itself as the HotelFilterView result callback.
 */
public class HotelListPresenter extends HotelListBasePresenter implements ItemClickListener<HashMap<String, ArrayList<String>>> {
    private HotelFilterView filterView;
    private List<MultiItemEntity> items;

    /**
     * The panel is created once, with the tag-list endpoint, and this presenter is registered as
     * its result callback, so filter choices arrive in onItemClick.
     */
    public HotelListPresenter(FrameLayout flFilterContainer) {
        filterView = new HotelFilterView(flFilterContainer, "https://api.example/api_v2/room/tag_list");
        filterView.setResultCallback(this);
    }

    /**
     * This requires the attached view to be a BaseFragment; any other view type makes the cast
     * throw ClassCastException.
     */
    private Activity getHostActivity() {
        return ((BaseFragment) getView()).getActivity();
    }

    /**
     * For each key it keeps only the options that are not the "不限" literal, and it drops keys left
     * with no options. For example, {price:["不限"], star:["4","不限","5"]} yields one bean, for star
     * with ["4","5"]. A null or empty map also yields no beans.
     */
    private String buildFilterJson(HashMap<String, ArrayList<String>> data) {
        List<SeletedFilterBean> list = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (String key : data.keySet()) {
                ArrayList<String> strings = data.get(key);
                if (strings != null && strings.size() > 0) {
                    // The list is created lazily, so a key whose options are all "不限" never
                    // produces an empty bean.
                    ArrayList<String> result = null;
                    for (String string : strings) {
                        if (!TextUtils.equals("不限", string)) {
                            if (result == null) {
                                result = new ArrayList<>();
                            }
                            result.add(string);
                        }
                    }
                    if (result != null && result.size() > 0) {
                        list.add(new SeletedFilterBean(key, result));
                    }
                }
            }
        }
        // Returns an empty string rather than "[]", so onItemClick's isEmpty check can tell that no
        // filter is active.
        if (list.size() == 0) return "";
        return GsonUtils.toJson(list);
    }

    private HotelDateSelector getHotelData() {
        return AppDataManager.getInstance().getHotelManager();
    }

    @Override
    public void attachView(HotelListView hotelListView) {
        super.attachView(hotelListView);
        // filterView is null after detachView, so a later attach skips the lifecycle binding
        // instead of throwing.
        if (filterView != null) {
            // The panel's own requests are tied to the view's destroy event.
            filterView.setLifecycleProvider(bindUntilDestroyView());
        }
        // The fixed sku_type extra is set on every attach, so every list request from this
        // presenter carries it.
        putExtra("sku_type", 4);
    }

    /**
     * 重新加载数据
     */
    void reloadList() {
        showLoading();
        // The loading state is shown first, then the list is loaded again with the extras
        // currently stored.
        loadList(true, true);
    }

    void refreshDates() {
        // This only redraws the date labels and rewrites the date extra. It does not reload the
        // list.
        showDates();
    }

    /**
     * 设置筛选条件
     *
     * @param filterMap 筛选条件
     */
    @Override
    public void onItemClick(HashMap<String, ArrayList<String>> filterMap) {
        // The steps run in this order: the view's filter UI is reset, the active flag is set from
        // whether any filter survived, and room_select is stored before reloadList, so the reload
        // already uses the new filter. With nothing selected, room_select becomes an empty string.
        getView().resetFilter();
        String filter = buildFilterJson(filterMap);
        getView().setFilterActive(!TextUtils.isEmpty(filter));
        putExtra("room_select", filter);
        reloadList();
    }

    public void showDatePicker() {
        // The guard stops a second calendar from opening while one is already showing.
        if (CalendarDialog.isHidden()) {
            CalendarDialog.Builder builder = CalendarDialog.obtainBuilder(getHostActivity());
            HotelDateSelector hotelData = getHotelData();
            // The picker opens preset to the check-in and check-out dates stored in the hotel date
            // manager.
            builder.setStartDay(hotelData.getCheckInDate());
            builder.setEndDay(hotelData.getCheckOutDate());
            builder.setListener(new CalendarDialog.OnSelectListener() {
                @Override
                public void onSelect(CalendarDay startDay, CalendarDay endDay) {
                    // The picked range is written back to the shared manager together with the
                    // current view's hashCode. The labels are not updated here.
                    getHotelData().setDatesAndNotify(startDay, endDay, getView().hashCode());
                }
            });
            builder.setMonthRangeToday(5, true);
            builder.show().show();
        }
    }


    void showFilters() {
        if (filterView != null) {
            filterView.refreshOrShow();
        }
    }

    void showDates() {
        // Only index 0 to 1 is greyed, which is the one-character prefix before the space. The
        // date text after it keeps the default colour.
        int color = Color.parseColor("#999999");

        SpannableString dayIn = new SpannableString("住 " + getHotelData().getCheckInDayText());
        dayIn.setSpan(new ForegroundColorSpan(color), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString dayOut = new SpannableString("离 " + getHotelData().getCheckOutDayText());
        dayOut.setSpan(new ForegroundColorSpan(color), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        getView().setDateTexts(dayIn, dayOut);
        // The extra is the two year texts joined by a comma, check-in first. For example, year
        // texts A and B give "A,B".
        putExtra("date", String.format("%s,%s", getHotelData().getCheckInYearText(), getHotelData().getCheckOutYearText()));
    }

    @Override
    public void detachView() {
        // The panel is released before super.detachView, while the presenter still holds it.
        if (filterView != null) {
            filterView.release();
            filterView = null;
        }
        if (items != null) {
            items.clear();
            items = null;
        }
        super.detachView();
    }

    @Override
    public Observable createRequest(RequestBody requestBody) {
        // The paged base calls this with the built request body and posts it to the v3 hotel list
        // endpoint.
        return RequestUtils.getHotelApi().postSpecialProducts("https://api.example/api_v3/hotel/hotelList", requestBody);
    }

    void refresh() {
        // Unlike reloadList, this goes through requestPage with its own flag set.
        showLoading();
        requestPage(true, false, true);
    }
}
