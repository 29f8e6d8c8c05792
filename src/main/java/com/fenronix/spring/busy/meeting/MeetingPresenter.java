/*
 * Holds the meeting search choices (city, duration, start time, people count) and keeps three
 * copies of each in step: its own fields, the app-wide search state and the extras map that the
 * activity validates. Each apply method writes all three and updates the matching label on the
 * view. Pickers are built from dialog builders whose listener classes call back into the apply
 * methods. The city list is fetched from the network and cached. While the view is attached,
 * start-time changes also arrive over EventBus; detachView unregisters and drops the cached lists.
 */
package com.fenronix.spring.busy.meeting;

import android.app.Activity;
import android.view.View;

import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.busy.home.city.CityBean;
import com.fenronix.spring.model.LongValue;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.dialog.DatePickerDialog;
import com.fenronix.spring.widget.dialog.LoadingDialog;
import com.fenronix.spring.widget.dialog.PeopleCountDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingPresenter
        extends MeetingBasePresenter {

    private FilterOption area;//举办城市
    private FilterOption days;//预计天数
    private long time;//开始时间， 是时间戳
    private FilterOption people;//参加人员
    /**
     * Both lists are built lazily by their getters and released in clearData, so they are rebuilt
     * on the next use.
     */
    private ArrayList<FilterOption> peopleOptions;
    private ArrayList<FilterOption> categories;
    /**
     * Null means not yet fetched; showAreaPicker then loads the list instead of opening the
     * dialog.
     */
    private ArrayList<FilterOption> cityList;

    private MeetingSearchState getRepository() {
        return AppDataManager.getInstance().getMeetingSearchState();
    }

    private Activity getActivity() {
        return ( Activity ) getView();
    }

    /**
     * The option must be non-null, since its label and value are read directly. Its value goes
     * under "people", a key the activity requires before searching.
     */
    void applyPeople(FilterOption option) {
        this.people = option;
        getRepository().setPeoplesOption( option );
        getView().showPeople( people.getLabel() );
        putExtra( "people", people.getValue() );
    }

    /**
     * Requires a non-null option; its value is stored under "days".
     */
    void applyDays(FilterOption option) {
        this.days = option;
        getRepository().setDaysOption( option );
        getView().showTotalTime( days.getLabel() );
        putExtra( "days", option.getValue() );
    }

    /**
     * The shown text and the "begin" extra are read back from the search state after the new
     * millis are written, so that state does the formatting.
     */
    void applyTime(long time) {
        this.time = time;
        getRepository().setTimeMillis( time );
        getView().showStartTime( getRepository().getDisplayDate() );
        putExtra( "begin", getRepository().getDate() );
    }

    /**
     * Sets two extras: the option value as "area_code" and its label as "city".
     */
    void applyArea(FilterOption option) {
        area = option;
        getRepository().setCity( option.getValue(), option.getLabel() );
        getView().showAddress( area.getLabel() );
        putExtra( "area_code", option.getValue() );
        putExtra( "city", option.getLabel() );
    }

    /**
     * Values encode ranges as "min,max"; the open-ended top bracket carries only its lower bound,
     * "500".
     */
    private ArrayList<FilterOption> getPeopleOptions() {
        if (null == peopleOptions) {
            peopleOptions = new ArrayList<>();
            peopleOptions.add( new FilterOption( "10-30人", "10,30" ) );
            peopleOptions.add( new FilterOption( "30-60人", "30,60" ) );
            peopleOptions.add( new FilterOption( "60-100人", "60,100" ) );
            peopleOptions.add( new FilterOption( "100-200人", "100,200" ) );
            peopleOptions.add( new FilterOption( "200-300人", "200,300" ) );
            peopleOptions.add( new FilterOption( "300-500人", "300,500" ) );
            peopleOptions.add( new FilterOption( "500人以上", "500" ) );
        }
        return peopleOptions;
    }

    @Override
    public void attachView(MeetingView view) {
        super.attachView( view );
        // Registration lets updateTime receive LongValue events until detachView unregisters.
        EventBus.getDefault().register( this );
    }

    @Override
    public void detachView() {
        if (EventBus.getDefault().isRegistered( this )) {
            EventBus.getDefault().unregister( this );
        }
        // Runs after unregistering and before the base class detaches the view.
        clearData();
        super.detachView();
    }


    /**
     * Delivered on the main thread because applyTime updates the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTime(LongValue value) {
        applyTime( value.getValue() );
    }

    /**
     * Reapplies duration, start time and people count from the shared state; city and category are
     * not reapplied. Each apply also writes the same value back into that state.
     */
    void refresh() {
        MeetingSearchState meet = getRepository();
        if (null != meet) {
            applyDays( meet.getDaysOption() );
            applyTime( meet.getTimeMillis() );
            applyPeople( meet.getPeoplesOption() );
        }

    }

    private ArrayList<FilterOption> getCategories() {
        if (null == categories) {
            categories = new ArrayList<>();
            categories.add( new FilterOption( "年会", "年会" ) );
            categories.add( new FilterOption( "培训/讲座", "培训/讲座" ) );
            categories.add( new FilterOption( "工作会/总结会", "工作会/总结会" ) );
            categories.add( new FilterOption( "研讨/交流/论坛", "研讨/交流/论坛" ) );
            categories.add( new FilterOption( "同学会/好友聚会", "同学会/好友聚会" ) );
            categories.add( new FilterOption( "团建/拓展/休闲会议", "团建/拓展/休闲会议" ) );
            categories.add( new FilterOption( "发布会/颁奖/庆典", "发布会/颁奖/庆典" ) );
        }
        return categories;
    }

    void loadCategories() {
        // just(1) only starts the chain; the ignored value is mapped to a MeetingData holding the
        // stored time and duration plus the category list. The chain is composed with a
        // transformer bound to the lifecycle.
        Observable.just( 1 ).map( new Function<Integer, MeetingData>() {
            @Override
            public MeetingData apply(Integer ignored) {
                return new MeetingData( getRepository().getTimeMillis(),
                        getRepository().getDaysOption(),
                        getPeopleOptions().get( 0 ),
                        getCategories() );
            }
        } ).compose( RequestUtils.buildTransformer( bindToLifecycle() ) )
                .subscribe( new BaseObserver<MeetingData>() {
                    @Override
                    public void onNext(MeetingData result) {
                        // Time is applied before duration, and both before the tags appear.
                        // applyDays needs the stored duration option to be non-null.
                        applyTime( result.getTime() );
                        applyDays( result.getDays() );
                        getView().showCategories( result.getCategories() );
                    }
                } );
    }

    void showDaysPicker() {
        PeopleCountDialog.Builder builder = PeopleCountDialog.getBuilder( getActivity() );
        // When getBuilder returns null, the tap does nothing.
        if (builder == null) return;
        builder.setItems( AppDataManager.getInstance().getDaysOptions() );
        // Preselects by label, so days must already be set; loadCategories sets it on startup.
        builder.setSelectedValue( days.getLabel() );
        builder.setCallback( new DaysSelectListener( this ) );
        builder.create().show();
    }

    void showPeoplePicker() {
        PeopleCountDialog.Builder builder = PeopleCountDialog.getBuilder( getActivity() );
        if (builder == null) return;
        String selectedLabel = people != null ? people.getLabel() : null;
        builder.setItems( getPeopleOptions() );
        builder.setSelectedValue( selectedLabel );
        builder.setCallback( new PeopleSelectListener( this ) );
        builder.create().show();
    }

    void showStartTimePicker() {
        Calendar calendar = Calendar.getInstance();
        // Zero means no time chosen yet, so the picker opens at the current moment.
        if (time != 0) {
            calendar.setTimeInMillis( time );
        }
        DatePickerDialog.Builder builder = DatePickerDialog.getBuilder( getActivity() );
        builder.setTimeMillis( calendar.getTimeInMillis() );
        builder.setCallback( new DateSelectListener( this ) );
        builder.create().show();
    }

    void showAreaPicker() {
        // The first call only fetches. On success loadCities calls this method again, which then
        // takes the dialog branch.
        if (cityList == null) {
            loadCities();
        } else {
            PeopleCountDialog.Builder builder = PeopleCountDialog.getBuilder( getActivity() );
            if (builder == null) return;

            String selectedLabel = area != null ? area.getLabel() : null;
            builder.setItems( cityList );
            builder.setSelectedValue( selectedLabel );
            builder.setCallback( new AreaSelectListener( this ) );
            builder.create().show();
        }
    }

    private void loadCities() {
        LoadingDialog.showBlocking( getActivity() );
        RequestUtils.applyDataTransformer( RequestUtils.getMainApi().getOpenCities(), bindToLifecycle() ).subscribe( new BaseObserver<List<CityBean>>() {
            @Override
            public void onNext(List<CityBean> result) {
                // A null response still yields an empty, non-null list, so the next showAreaPicker
                // opens the dialog instead of fetching again.
                cityList = new ArrayList<>();
                if (result != null) {
                    for (CityBean cityBean : result) {
                        // The label is the city name and the value its area code, which applyArea
                        // stores as "area_code".
                        cityList.add( new FilterOption( cityBean.getName(), cityBean.getAreaCode() ) );
                    }
                }
                showAreaPicker();
                // The blocking dialog shown by loadCities is dismissed here, after the picker has
                // been opened.
                LoadingDialog.dismissCurrent();
            }
        } );
    }

    public void onPeopleSelected(FilterOption filterOption) {
        applyPeople( filterOption );
    }

    public void onDaysSelected(FilterOption filterOption) {
        applyDays( filterOption );
    }

    public void onDateSelected(Date date) {
        applyTime( date.getTime() );
    }


    public void showDaysFilterView(View view) {

    }

    public void showPeopleFilterView(View view) {

    }

    public void showOthersFilterView(View view) {

    }

    /**
     * Lists are cleared and set to null so the getters rebuild them, and showAreaPicker fetches
     * cities again after a new attach.
     */
    private void clearData() {
        if (null != peopleOptions) {
            peopleOptions.clear();
            peopleOptions = null;
        }
        if (null != categories) {
            categories.clear();
            categories = null;
        }
        if (null != cityList) {
            cityList.clear();
            cityList = null;
        }

    }
}
