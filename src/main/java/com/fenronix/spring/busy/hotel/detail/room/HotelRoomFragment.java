/*
 * Lists a hotel's room SKUs in a three-column grid and keeps the list in step with the check-in
 * and check-out dates held by the app-wide HotelDateSelector. lazyLoad snapshots those dates into
 * local fields, passes them to the presenter as the "date" extra, loads, and only then subscribes
 * to EventBus. changeTime re-reads the shared dates and reloads on each CountValue event not
 * tagged with this class's hash. onResume writes the snapshot back to the shared selector when the
 * two differ. Header taps open a calendar whose choice goes straight to the shared selector, and
 * item taps pass through a login check first.
 */
package com.fenronix.spring.busy.hotel.detail.room;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.api.bean.FacilitiesEntry;
import com.fenronix.spring.api.bean.HotelDetail;
import com.fenronix.spring.busy.hotel.HotelDateSelector;
import com.fenronix.spring.busy.hotel.detail.BaseHotelDetailUpdateFragment;
import com.fenronix.spring.busy.hotel.detail.FacilityLayoutHelper;
import com.fenronix.spring.busy.order.confirm.room.ConfirmRoomOrderActivity;
import com.fenronix.spring.model.CountValue;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;
import com.fenronix.spring.widget.dialog.calendar.adapter.CalendarDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotelRoomFragment extends BaseHotelDetailUpdateFragment<RoomInfoLoader, RoomSkuAdapter> implements RoomActionCallback<String> {
    /**
     * Snapshot of the dates this list was last loaded with; onResume restores from these only when
     * both have a nonzero sort key.
     */
    private CalendarDay checkInDate = new CalendarDay();
    private CalendarDay checkOutDate = new CalendarDay();

    public static HotelRoomFragment newInstance() {
        return new HotelRoomFragment();
    }

    /**
     * Every read goes through the shared singleton, so dates changed by other screens are seen
     * here at once.
     */
    private HotelDateSelector getHotelData() {
        return AppDataManager.getInstance().getHotelDateSelector();
    }

    @Override
    public void selectValue(String roomSku) {
        RoomSkuActivity.start(getContext(), roomSku, true, true, getHotelId());
    }

    @Override
    public RoomSkuAdapter createAdapter(List<MultiItemEntity> data) {
        // The grid has 3 spans; the lookup below lets items of type 21 take the column count from
        // FacilityLayoutHelper, and every other item returns 3 and fills a whole row.
        rlv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The field is assigned before the lookup is installed because the lookup reads
        // adapter.getData() on each call.
        adapter = new RoomSkuAdapter(data, this);
        adapter.setSpanSizeLookup(new com.chad.library.adapter.base.BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                MultiItemEntity item = adapter.getData().get(position);
                if (item.getItemType() == 21) {
                    return FacilityLayoutHelper.getColumn((FacilitiesEntry) item);
                }
                return 3;
            }
        });
        return adapter;
    }

    @Override
    public void onItemClick(String roomSku) {
        // The room SKU is handed to HotelRoomCallback together with this fragment and runs only
        // through LoginManager's login requirement.
        LoginManager.instance.requireLogin(getContext(), new HotelRoomCallback(this, roomSku));
    }

    @Override
    protected RoomInfoLoader newPresenter(HotelDetail hotelDetail) {
        return new RoomInfoLoader(hotelDetail);
    }

    public void openConfirmOrder(String bookSku) {
        ConfirmRoomOrderActivity.launch(getContext(), bookSku);
    }

    @Override
    public void clearSelection() {
        // Clearing the selection reopens the room info through the presenter, using the child
        // fragment manager so the dialog belongs to this fragment.
        presenter.openRoomInfo(getChildFragmentManager());
    }

    @Override
    protected void lazyLoad() {
        // Copied into the fragment's own objects, so later changes to the shared selector leave
        // this snapshot unchanged and onResume can compare against it.
        checkInDate.copyFrom(getHotelData().getCheckInDate());
        checkOutDate.copyFrom(getHotelData().getCheckOutDate());
        // The extra is the two year texts joined by a comma, check-in first.
        presenter.putExtra("date", String.format("%s,%s", getHotelData().getCheckInYearText(), getHotelData().getCheckOutYearText()));
        super.lazyLoad();
        // Registration comes after the load, so date events are handled only once this fragment
        // has loaded; onDestroyView unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onHeaderClick() {
        // A new calendar is built only when none is showing, so repeated header taps do not stack
        // dialogs.
        if (CalendarDialog.isHidden()) {
            CalendarDialog.Builder builder = CalendarDialog.obtainBuilder(getActivity());
            builder.setStartDay(getHotelData().getCheckInDate());
            builder.setEndDay(getHotelData().getCheckOutDate());
            builder.setListener(new CalendarDialog.OnSelectListener() {
                @Override
                public void onSelect(CalendarDay startDay, CalendarDay endDay) {
                    // Only the shared selector is updated here; the local snapshot fields stay as
                    // they were until changeTime or lazyLoad copies them again.
                    getHotelData().setDates(startDay, endDay);
                }
            });
            builder.setMonthRangeToday(5, false);
            builder.setPriceQuery(getHotelId(), null);
            builder.show().show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTime(CountValue countValue) {
        // Events posted by this fragment itself are ignored
        if (countValue.getValue() != HotelRoomFragment.class.hashCode()) {
            // The adapter may not exist yet if the event arrives before the list was created.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            checkInDate.copyFrom(getHotelData().getCheckInDate());
            checkOutDate.copyFrom(getHotelData().getCheckOutDate());
            presenter.putExtra("date", String.format("%s,%s", getHotelData().getCheckInYearText(), getHotelData().getCheckOutYearText()));
            // onRetry reloads with the "date" extra that was just replaced.
            onRetry();
        }
    }

    @Override
    public void onDestroyView() {
        // The check is needed because lazyLoad, which registers, may never have run for this view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Restore this fragment's dates if they were changed elsewhere
        if (checkInDate != null && checkOutDate != null && checkInDate.getSortKey() != 0 && checkOutDate.getSortKey() != 0) {
            CalendarDay startDate = getHotelData().getCheckInDate();
            CalendarDay endDate = getHotelData().getCheckOutDate();
            // A difference in either date is enough; both snapshot dates are then written back
            // together.
            if (startDate.getSortKey() != checkInDate.getSortKey() || endDate.getSortKey() != checkOutDate.getSortKey()) {
                getHotelData().setDates(checkInDate, checkOutDate);
            }
        }
        super.onResume();
    }
}
