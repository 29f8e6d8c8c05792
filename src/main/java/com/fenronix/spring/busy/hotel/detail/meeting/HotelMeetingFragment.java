/*
 * Shows a hotel's meeting offers in a six-column grid and keeps them in step with a search state
 * shared through AppDataManager. The base fragment builds the list from the presenter made in
 * newPresenter and the adapter made in createAdapter. createAdapter also stores the adapter in the
 * field that every refresh path checks for null. The dialogs opened by onMinus and onPlus take
 * their starting values from the shared state and get listeners holding this fragment, while
 * onMeetingChanged and onDateChanged write into that state and redraw all rows. An EventBus
 * subscription, opened in lazyLoad and closed in onDestroyView, redraws the rows on each LongValue
 * event.
 */
package com.fenronix.spring.busy.hotel.detail.meeting;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.api.bean.FacilitiesEntry;
import com.fenronix.spring.api.bean.HotelDetail;
import com.fenronix.spring.busy.hotel.detail.BaseHotelDetailUpdateFragment;
import com.fenronix.spring.busy.hotel.detail.FacilityLayoutHelper;
import com.fenronix.spring.busy.meeting.FilterOption;
import com.fenronix.spring.busy.meeting.MeetingSearchState;
import com.fenronix.spring.model.LongValue;
import com.fenronix.spring.widget.dialog.DatePickerDialog;
import com.fenronix.spring.widget.dialog.PeopleCountDialog;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its adapter's MeetingCountCallback (see createAdapter), so row taps reach
 * onItemClick and the two dialog openers.
 */
public class HotelMeetingFragment extends BaseHotelDetailUpdateFragment<MeetingDataProvider, MeetingListAdapter> implements MeetingCountCallback<String> {
    public static HotelMeetingFragment newInstance() {
        return new HotelMeetingFragment();
    }


    /**
     * The state comes from the AppDataManager singleton, so this fragment's readers and writers
     * work on one shared instance that other users of that manager also see.
     */
    private MeetingSearchState getMeetingService() {
        return AppDataManager.getInstance().getMeetingManager();
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Registration happens after the base lazyLoad returns. onDestroyView checks isRegistered
        // because a view can be destroyed before lazyLoad ever ran.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTime(LongValue event) {
        // The adapter stays null until createAdapter runs, so earlier events are dropped. A full
        // refresh makes every row rebind against the current state.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public MeetingListAdapter createAdapter(List<com.chad.library.adapter.base.entity.MultiItemEntity> items) {
        // Six spans per row. In the lookup below, type 21 takes two spans per facility column, so
        // a column value of 2 takes 4 spans and a value of 3 fills the row. Type 36 takes 3, which
        // puts two such items on a row, and any other type takes all 6.
        rlv.setLayoutManager(new GridLayoutManager(getContext(), 6));
        MeetingListAdapter adapter = new MeetingListAdapter(items, this);
        this.adapter = adapter;
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                com.chad.library.adapter.base.entity.MultiItemEntity item = adapter.getData().get(position);
                switch (item.getItemType()) {
                    case 21:
                        return FacilityLayoutHelper.getColumn((FacilitiesEntry) item) * 2;
                    case 36:
                        return 3;
                }
                return 6;
            }
        });
        return adapter;
    }

    @Override
    protected MeetingDataProvider newPresenter(HotelDetail detail) {
        return new MeetingDataProvider(detail);
    }


    @Override
    public void selectValue(String value) {

    }

    @Override
    public void clearSelection() {

    }

    @Override
    public void commit() {

    }

    @Override
    public void onItemClick(String productId) {
        // Opens the detail page for the tapped product and passes this hotel's id along with it.
        MeetingSkuActivity.start(getContext(), productId, getHotelId());
    }

    public void onMeetingChanged(FilterOption filterOption) {
        MeetingSearchState manager = getMeetingService();
        // The option is stored before the refresh so that the rebinding rows read the new value.
        manager.setDaysOption(filterOption);
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void onDateChanged(Date date) {
        MeetingSearchState manager = getMeetingService();
        // Only the date's epoch milliseconds are kept in the shared state.
        manager.setTimeMillis(date.getTime());
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onMinus() {
        DatePickerDialog.Builder builder = DatePickerDialog.getBuilder(getActivity());
        // The picker opens at the time already held in the shared state.
        builder.setTimeMillis(getMeetingService().getTimeMillis());
        builder.setCallback(new HotelMeetingDateListener(this));
        builder.create().show();
    }

    @Override
    public void onPlus() {
        PeopleCountDialog.Builder builder = PeopleCountDialog.getBuilder(getActivity());
        // No dialog is shown when the builder cannot be obtained.
        if (builder == null) {
            return;
        }
        builder.setItems(AppDataManager.getInstance().getBeanList());
        // The current days option's label is preselected, so the state must already hold a
        // non-null option here.
        builder.setSelectedValue(getMeetingService().getDaysOption().getLabel());
        builder.setCallback(new MeetingSummaryListener(this));
        builder.create().show();
    }
}
