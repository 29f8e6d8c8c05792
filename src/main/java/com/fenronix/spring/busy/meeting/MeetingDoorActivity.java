/*
 * Hosts the meeting search entry screen. Four rows open pickers owned by the presenter, a wrapping
 * tag list offers categories, and a search button opens the result list. As the MeetingView, the
 * activity receives the chosen labels through the show methods, while the presenter keeps the
 * matching request values in its extras map. A category tap flows from CategoryAdapter through
 * CategorySelectListener into onCategorySelected, which writes the value both to the presenter
 * extras and to the shared search state.
 */
package com.fenronix.spring.busy.meeting;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.meeting.list.MeetingListActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class MeetingDoorActivity extends BaseSwipeBackActivity<MeetingPresenter> implements MeetingView {

    @BindView( R.id.find_meeting_view )
    View findMeetingView;
    @BindView( R.id.meeting_address )
    TextView meetingAddress;
    @BindView( R.id.meeting_address_root )
    RelativeLayout meetingAddressRoot;
    @BindView( R.id.meeting_starttime )
    TextView meetingStarttime;
    @BindView( R.id.meeting_starttime_root )
    RelativeLayout meetingStarttimeRoot;
    @BindView( R.id.meeting_totaltime )
    TextView meetingTotaltime;
    @BindView( R.id.meeting_totaltime_root )
    RelativeLayout meetingTotaltimeRoot;
    @BindView( R.id.meeting_people )
    TextView meetingPeople;
    @BindView( R.id.meeting_people_root )
    RelativeLayout meetingPeopleRoot;
    @BindView( R.id.meeting_other_rlv )
    RecyclerView meetingOtherRlv;
    /**
     * Created on the first showCategories call, reused afterwards and dropped in onDestroy.
     */
    private CategoryAdapter meetingAdapter;

    @Override
    protected void onCountDownFinished() {

    }

    @Override
    public void showTotalTime(String value) {
        meetingTotaltime.setText( value );
    }


    @Override
    public void showAddress(String value) {
        meetingAddress.setText( value );
    }


    @Override
    public void showPeople(String value) {
        meetingPeople.setText( value );
    }

    @Override
    public void showStartTime(String value) {
        meetingStarttime.setText( value );
    }


    @Override
    protected void initView() {
        meetingOtherRlv.setNestedScrollingEnabled( false );
        findMeetingView.setOnClickListener( v -> {
            if (checkSearchParams()) {
                MeetingListActivity.start( this );
            }
        } );
        meetingAddressRoot.setOnClickListener( v -> presenter.showAreaPicker() );

        meetingStarttimeRoot.setOnClickListener( v -> presenter.showStartTimePicker() );
        meetingTotaltimeRoot.setOnClickListener( v -> presenter.showDaysPicker() );
        meetingPeopleRoot.setOnClickListener( v -> presenter.showPeoplePicker() );
        // Runs after all listeners are set. The presenter applies the stored start time and
        // duration, then hands the category list back through showCategories.
        presenter.loadCategories();
    }

    /**
     * Reads only the presenter extras and checks three keys in order: city, people count,
     * category. Only the first missing key is reported with a toast. Duration and start time are
     * not checked.
     */
    private boolean checkSearchParams() {
        HashMap<String, Object> params = presenter.getExtras();
        if (params.get( "area_code" ) == null) {
            ToastUtils.show( "请选择举办城市" );
            return false;
        }
        if (params.get( "people" ) == null) {
            ToastUtils.show( "请选择参加人数" );
            return false;
        }
        if (params.get( "category" ) == null) {
            ToastUtils.show( "请选择活动类型" );
            return false;
        }
        return true;
    }

    @Override
    public void showCategories(ArrayList<FilterOption> categories) {
        // The first call builds a row-direction, wrapping flexbox layout so tags flow onto new
        // lines. Later calls only replace the adapter's data.
        if (meetingAdapter == null) {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager( this );
            layoutManager.setFlexDirection( FlexDirection.ROW );
            layoutManager.setFlexWrap( FlexWrap.WRAP );
            meetingOtherRlv.setLayoutManager( layoutManager );
            meetingAdapter = new CategoryAdapter( categories );
            meetingAdapter.setCallback( new CategorySelectListener( this ) );
            meetingOtherRlv.setAdapter( meetingAdapter );
        } else {
            meetingAdapter.setNewData( categories, false );
        }
    }


    /**
     * Writes the category to two places: the presenter extras, which checkSearchParams reads, and
     * the app-wide search state.
     */
    public void onCategorySelected(FilterOption item) {
        presenter.putExtra( "category", item.getValue() );
        getRepository().setCategory( item.getValue() );
    }

    @Override
    protected MeetingPresenter createPresenter() {
        return new MeetingPresenter();
    }


    private MeetingSearchState getRepository() {
        return AppDataManager.getInstance().getMeetingSearchState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_meeting_door;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        // Any returning result, whatever its request or result code, reapplies duration, start
        // time and people count from the shared search state.
        presenter.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once cleared, a later showCategories call would build a new adapter.
        meetingAdapter = null;
    }
}
