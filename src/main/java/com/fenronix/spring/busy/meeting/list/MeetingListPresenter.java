/*
 * Drives the meeting list. Filter values live in the app-wide MeetingSearchState and are stored
 * with putExtra under begin, days, people, city and category for the paged requests. On attach, a
 * full-window spinner overlay is added to the host activity. The days and people popups are built
 * lazily, shown below their filter button and tracked in currentPopup, so a second tap closes
 * them. initData registers for EventBus time updates and loads the first page; detachView
 * unregisters, releases the popups and drops the cached options.
 */
package com.fenronix.spring.busy.meeting.list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.LogUtils;
import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.base.BaseFragment;
import com.fenronix.spring.busy.meeting.FilterOption;
import com.fenronix.spring.busy.meeting.MeetingFilterBase;
import com.fenronix.spring.busy.meeting.MeetingFilterPopup;
import com.fenronix.spring.busy.meeting.MeetingSearchState;
import com.fenronix.spring.model.LongValue;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.HotelListFilterView;
import com.fenronix.spring.widget.dialog.DatePickerDialog;
import com.fenronix.spring.widget.filter.DismissListener;
import com.fenronix.spring.widget.filter.SpinnerContent;
import com.fenronix.spring.widget.filter.SpinnerGroupView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingListPresenter extends BaseMeetingListPresenter implements DismissListener {
    /**
     * The popup that is currently open, or null; the show methods compare it by identity to decide
     * whether to toggle.
     */
    private SpinnerContent currentPopup;
    private MeetingFilterPopup daysPopup;
    private MeetingFilterBase request;
    private ArrayList<FilterOption> extraOptions;
    private ArrayList<FilterOption> daysOptions;
    private MeetingFilterPopup peoplesPopup;
    private ArrayList<FilterOption> peoplesOptions;
    protected SpinnerGroupView spinnerGroup;

    public MeetingListPresenter() {
        new ArrayList<>();
    }

    /**
     * Both the label and the begin extra come from the search state's stored strings, so
     * setTimeMillis must already have run for the new time.
     */
    private void refreshTimeView(long timeMillis) {
        getView().showBeginTime(getSearchState().getDisplayDate());
        this.putExtra("begin", this.getSearchState().getDate());
    }

    private void attachSpinnerGroup(Activity activity) {
        this.spinnerGroup = new SpinnerGroupView(activity);
        this.spinnerGroup.setOnDismissListener(this);
        // The spinner overlay covers the whole window above the content.
        activity.getWindow().addContentView(this.spinnerGroup, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Each list is cleared and then nulled; getPeoplesOptions rebuilds its list on next use.
     */
    private void clearOptions() {
        if (this.peoplesOptions != null) {
            this.peoplesOptions.clear();
            this.peoplesOptions = null;
        }
        if (this.daysOptions != null) {
            this.daysOptions.clear();
            this.daysOptions = null;
        }
        if (this.extraOptions != null) {
            this.extraOptions.clear();
            this.extraOptions = null;
        }
    }

    /**
     * Waits 200 ms before hiding the overlay. With a null view nothing is scheduled and the filter
     * stays open; a failure to post is only logged.
     */
    private void delayDismiss(View view) {
        if (view != null) {
            try {
                view.postDelayed(() -> {
                    dismissFilter();
                }, 200);
            } catch (Exception e) {
                LogUtils.debug(this.simpleName, "delayDismiss Exception " + e.toString());
            }
        }
    }

    private Activity getHostActivity() {
        return (Activity) getView();
    }

    /**
     * Built once and cached: seven ranges whose value is "min,max", except the last, whose value
     * is a single lower bound.
     */
    private ArrayList<FilterOption> getPeoplesOptions() {
        if (this.peoplesOptions == null) {
            this.peoplesOptions = new ArrayList<>();
            this.peoplesOptions.add(new FilterOption("10-30人", "10,30"));
            this.peoplesOptions.add(new FilterOption("30-60人", "30,60"));
            this.peoplesOptions.add(new FilterOption("60-100人", "60,100"));
            this.peoplesOptions.add(new FilterOption("100-200人", "100,200"));
            this.peoplesOptions.add(new FilterOption("200-300人", "200,300"));
            this.peoplesOptions.add(new FilterOption("300-500人", "300,500"));
            this.peoplesOptions.add(new FilterOption("500人以上", "500"));
        }
        return this.peoplesOptions;
    }

    private MeetingSearchState getSearchState() {
        return AppDataManager.getInstance().getMeetingManager();
    }

    /**
     * Places the overlay's top edge at the target's bottom in screen coordinates, minus the status
     * bar when the view needs no title padding. For example, a button at y 200 with height 48 and
     * a 24 px status bar gives 224. The second argument to show is true only when no filter was
     * already showing.
     */
    private synchronized void showPopupBelow(View target, SpinnerContent popup) {
        if (target != null) {
            int[] loc = new int[2];
            target.getLocationOnScreen(loc);
            int top = loc[1] + target.getMeasuredHeight();
            if (!getView().needTitlePadding()) {
                top -= DensityUtils.getStatusBarHeight(this.spinnerGroup.getResources());
            }
            this.spinnerGroup.setMarginTop(top);
        }
        this.spinnerGroup.show(popup.getView(), !isFilterShowing());
    }

    /**
     * The days value is shown by its label but sent by its value, under the days extra.
     */
    void updateDaysView(FilterOption days) {
        getView().showDays(days.getLabel());
        this.putExtra("days", days.getValue());
    }

    void updatePeoplesView(FilterOption peoples) {
        getView().showPeoples(peoples.getLabel());
        this.putExtra("people", peoples.getValue());
    }

    /**
     * The overlay needs an Activity window, so for a fragment view the host activity is used; any
     * other view type gets no overlay.
     */
    @Override
    public void attachView(MeetingListView view) {
        super.attachView(view);
        if (this.needsFilterSpinner()) {
            if (view instanceof Activity) {
                this.attachSpinnerGroup((Activity) view);
            } else if (view instanceof BaseFragment) {
                this.attachSpinnerGroup(((BaseFragment) view).getActivity());
            }
        }
    }

    /**
     * Releases each popup's context and nulls it, so the next show builds a fresh popup with a new
     * listener.
     */
    public synchronized void releaseRequests() {
        this.currentPopup = null;
        if (this.peoplesPopup != null) {
            this.peoplesPopup.releaseContext();
            this.peoplesPopup = null;
        }
        if (this.daysPopup != null) {
            this.daysPopup.releaseContext();
            this.daysPopup = null;
        }
        if (this.request != null) {
            this.request.releaseContext();
            this.request = null;
        }
    }

    public synchronized boolean isFilterShowing() {
        return this.spinnerGroup != null && this.spinnerGroup.isShowing();
    }

    /**
     * Clearing currentPopup means the next tap on either filter opens it rather than toggling it
     * closed.
     */
    public synchronized void dismissFilter() {
        if (this.spinnerGroup != null && this.spinnerGroup.isShowing()) {
            this.spinnerGroup.hide();
        }
        this.currentPopup = null;
    }

    void reload() {
        showLoading();
        loadList(true, true);
    }

    /**
     * Registers for updateTime, then pushes every stored filter into the view and the extras
     * before the first load, so the initial request carries them.
     */
    void initData() {
        EventBus.getDefault().register(this);
        MeetingSearchState search = this.getSearchState();
        refreshTimeView(search.getTimeMillis());
        updateDaysView(search.getDaysOption());
        updatePeoplesView(search.getPeoplesOption());
        this.putExtra("city", search.getCity());
        this.putExtra("category", search.getCategory());
        reload();
    }

    @Override
    public void detachView() {
        // Unregisters only if initData registered this presenter.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        this.releaseRequests();
        clearOptions();
        super.detachView();
    }

    @Override
    public Observable createRequest(RequestBody body) {
        return RequestUtils.getHotelApi().postSpecialProducts("https://backend.example/api_v2/meeting/index", body);
    }

    public boolean needsFilterSpinner() {
        return true;
    }

    @Override
    public boolean shouldShowPlaceholder() {
        return false;
    }

    /**
     * Runs when the spinner, a popup or the date dialog is dismissed, and before every filter tap,
     * so all three highlights clear before one is set again.
     */
    @Override
    public void onDismiss() {
        getView().resetFilters();
    }

    public void onDateSelected(Date date) {
        this.getSearchState().setTimeMillis(date.getTime());
        this.refreshTimeView(date.getTime());
        this.reload();
    }

    /**
     * Re-reads every filter from the shared state, which another screen may have changed, then
     * requests a page through requestPage instead of reload.
     */
    void refresh() {
        MeetingSearchState search = this.getSearchState();
        refreshTimeView(search.getTimeMillis());
        updateDaysView(search.getDaysOption());
        updatePeoplesView(search.getPeoplesOption());
        this.requestPage(true, false, true);
    }

    public void onDaysSelected(HotelListFilterView filterView, FilterOption option) {
        // Locks the popup before the state change and reload, then closes it 200 ms later through
        // delayDismiss.
        this.daysPopup.setEditable(false);
        this.getSearchState().setDaysOption(option);
        this.updateDaysView(option);
        this.reload();
        this.delayDismiss(filterView);
    }

    /**
     * Runs on the main thread when resetDateIfStale posts a new time, and updates the label and
     * the begin extra from the already-updated state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTime(LongValue val) {
        this.refreshTimeView(val.getValue());
    }

    public void onPeoplesSelected(HotelListFilterView filterView, FilterOption option) {
        this.peoplesPopup.setEditable(false);
        this.getSearchState().setPeoplesOption(option);
        this.updatePeoplesView(option);
        this.reload();
        this.delayDismiss(filterView);
    }

    void showDatePicker() {
        // Closes any open filter popup so that only the dialog is visible.
        this.dismissFilter();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(this.getSearchState().getTimeMillis());
        DatePickerDialog.Builder builder = DatePickerDialog.getBuilder(this.getHostActivity());
        builder.setTimeMillis(calendar.getTimeInMillis());
        builder.setCallback(new DatePickedListener(this));
        // Dismissing the dialog clears every filter highlight, including the start-time one set
        // when the dialog opened.
        builder.setDismissListener(dialog -> onDismiss());
        builder.create().show();
    }

    public void showDaysFilter(HotelListFilterView filterView) {
        // A second tap on the open days filter closes it.
        if (this.currentPopup != null && this.currentPopup == this.daysPopup) {
            this.dismissFilter();
            return;
        }
        if (this.daysPopup == null) {
            // Built once. Its listener keeps this first filterView, and its options come from
            // AppDataManager's bean list.
            this.daysPopup = new MeetingFilterPopup(this.getHostActivity(), new DaysSelectedListener(this, filterView), AppDataManager.getInstance().getBeanList());
            this.daysPopup.setOnDismissListener(this);
        }
        this.currentPopup = this.daysPopup;
        filterView.setSelectedState(true);
        showPopupBelow(filterView, this.daysPopup);
        // Made editable again for this showing, then given the current days label through search.
        this.daysPopup.setEditable(true);
        this.daysPopup.search(this.getSearchState().getDaysLabel());
    }

    public void showPeoplesFilter(HotelListFilterView filterView) {
        // Same toggle and lazy build as showDaysFilter, using the cached people ranges as options;
        // getPeoplesLabel returns an empty string when no people option is set.
        if (this.currentPopup != null && this.currentPopup == this.peoplesPopup) {
            this.dismissFilter();
            return;
        }
        if (this.peoplesPopup == null) {
            this.peoplesPopup = new MeetingFilterPopup(this.getHostActivity(), new PeoplesSelectedListener(this, filterView), this.getPeoplesOptions());
            this.peoplesPopup.setOnDismissListener(this);
        }
        this.currentPopup = this.peoplesPopup;
        filterView.setSelectedState(true);
        showPopupBelow(filterView, this.peoplesPopup);
        this.peoplesPopup.setEditable(true);
        this.peoplesPopup.search(this.getSearchState().getPeoplesLabel());
    }
}
