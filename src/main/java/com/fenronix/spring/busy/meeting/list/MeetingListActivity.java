/*
 * Screen listing meeting hotel products, with three filter buttons above the list. Each button
 * first lets the presenter clear highlights, then asks it to open the date picker or a filter
 * popup. The presenter writes results back through the MeetingListView methods. Tapping a product
 * opens its hotel detail, and every resume after the first reloads from the shared search state.
 */
package com.fenronix.spring.busy.meeting.list;

import android.app.Activity;
import android.content.Intent;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HotelProductItem;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.busy.meeting.HotelProductAdapter;
import com.fenronix.spring.extend.BigPicRefreshListActivity;
import com.fenronix.spring.widget.HotelListFilterView;

import java.util.List;

public class MeetingListActivity extends BigPicRefreshListActivity<HotelProductAdapter, MeetingListPresenter> implements MeetingListView, ItemClickListener {
    /**
     * Stays false until the first onResume, so the initial resume, whose load initData already
     * starts, does not trigger a second load.
     */
    private boolean resumed;
    @BindView(R.id.filter_days) HotelListFilterView filterDays;
    @BindView(R.id.filter_peoples)
    HotelListFilterView filterPeoples;
    @BindView(R.id.filter_starttime) HotelListFilterView filterStarttime;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MeetingListActivity.class);
        intent.setFlags(!(activity instanceof Activity) ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP : Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Started for a result with request code 1.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected MeetingListPresenter createPresenter() {
        return new MeetingListPresenter();
    }

    @Override
    public void onItemClick(Object item) {
        openHotelDetail((HotelProductItem) item);
    }

    /**
     * The activity itself is the adapter's click callback, so item clicks arrive in onItemClick
     * and are cast to HotelProductItem.
     */
    protected HotelProductAdapter createAdapter(List<MultiItemEntity> entities) {
        HotelProductAdapter adapter = new HotelProductAdapter(entities);
        adapter.setItemClickCallback(this);
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_list;
    }

    @Override
    public void onItemLongClick(Object data) {
        ItemClickHelper.onItemLongClick(this, data);
    }

    @Override
    protected void initView() {
        super.initView();
        // The start-time button is highlighted here, before the dialog opens; showBeginTime clears
        // the highlight once a date is picked.
        this.filterStarttime.setOnClickListener(view -> {
            this.presenter.onDismiss();
            this.filterStarttime.setSelectedState(true);
            this.presenter.showDatePicker();
        });
        this.filterPeoples.setOnClickListener(view -> {
            this.presenter.onDismiss();
            this.presenter.showPeoplesFilter(this.filterPeoples);
        });
        this.filterDays.setOnClickListener(view -> {
            this.presenter.onDismiss();
            this.presenter.showDaysFilter(this.filterDays);
        });
        // Runs after the listeners are set and loads the first page from the shared search state.
        this.presenter.initData();
    }

    public void openHotelDetail(HotelProductItem hotel) {
        HotelDetailActivity.startHotelDetail(this, hotel.getHotel().getHotelId(), 2);
    }

    @Override
    public void resetFilters() {
        this.filterStarttime.setSelectedState(false);
        this.filterDays.setSelectedState(false);
        this.filterPeoples.setSelectedState(false);
    }

    @Override
    public void showBeginTime(String begin) {
        this.filterStarttime.setText(begin);
        this.filterStarttime.setSelectedState(false);
    }

    @Override
    public void showDays(String days) {
        this.filterDays.setText(days);
    }

    @Override
    public void showPeoples(String label) {
        this.filterPeoples.setText(label);
    }

    @Override
    protected void onDestroy() {
        this.resumed = false;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, for example on returning from hotel detail, refresh the labels and the
        // list from the shared state, which other screens may have changed.
        if (this.resumed) {
            this.presenter.refresh();
        } else {
            this.resumed = true;
        }
    }
}
