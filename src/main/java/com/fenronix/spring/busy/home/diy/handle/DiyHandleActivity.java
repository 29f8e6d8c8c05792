/*
 * Form screen where the user fills in a custom trip request and sends it. Values are gathered into
 * the presenter's extras map, which starts with "type" and "area_code" from the intent. The rest
 * of the form fills it in: picking a city overwrites the area code, and commit validates the
 * fields, copies them in, and asks the presenter to post the whole map. The service and crowd tag
 * lists are built when the filter options arrive. A chosen date range is kept in startDate and
 * endDate so that the picker opens with it the next time.
 */
package com.fenronix.spring.busy.home.diy.handle;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.fenronix.library.util.KeyboardHelper;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.util.ValidatorUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CityBean;
import com.fenronix.spring.api.bean.DiyPageFilterBean;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.widget.dialog.CityListDialog;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;
import com.fenronix.spring.widget.dialog.calendar.adapter.CalendarDialog;

import java.util.List;

public class DiyHandleActivity extends BaseSwipeBackActivity<DiyHandlePresenter> implements DiyHandleView {

    @BindView(R.id.diy_input_phone)
    EditText diyInputPhone;
    @BindView(R.id.diy_travel_persons)
    EditText diyTravelPersons;
    @BindView(R.id.diy_travel_address)
    TextView diyTravelAddress;
    @BindView(R.id.diy_travel_data)
    TextView diyTravelData;
    @BindView(R.id.diy_travel_spend)
    EditText diyTravelSpend;
    @BindView(R.id.diy_service_rlv)
    RecyclerView diyServiceRlv;
    @BindView(R.id.diy_service_root)
    View diyServiceRoot;
    @BindView(R.id.diy_travel_person_rlv)
    RecyclerView diyTravelPersonRlv;
    @BindView(R.id.diy_travel_person_root_view)
    View diyTravelPersonRootView;

    /**
     * Set only by onCitySelected; commit reads the area code from the presenter's extras, not from
     * this field.
     */
    private CityBean city;
    private CalendarDay startDate;
    private CalendarDay endDate;
    private KeyboardHelper keyboardHelper;
    /**
     * Stay null when the matching filter list comes back empty, and commit then sends an empty
     * string for that field.
     */
    private FilterTagAdapter serviceAdapter;
    private FilterTagAdapter crowdAdapter;

    @Override
    public void showCities(List<CityBean> cities) {
        CityListDialog.Builder builder = CityListDialog.builder(this);
        builder.setCities(cities);
        builder.setListener((ItemClickListener<CityBean>) this::onCitySelected);
        builder.build().show();
    }

    @Override
    protected void initView() {
        mTitleNameView.setText(getIntent().getStringExtra("data"));
        AppUtils.bindDecimalFilter(diyTravelSpend);
        // Calls the same hook the base activity uses, so the filter options are loaded once when
        // the view is set up.
        onCountDownFinished();
        keyboardHelper = KeyboardHelper.register(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                // Clearing focus when the keyboard hides takes the cursor out of the EditText the
                // user was typing in.
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    focusView.clearFocus();
                }
            }
        });
    }

    @Override
    public void onCommitSuccess() {
        finish();
    }

    @Override
    protected void onCountDownFinished() {
        presenter.loadFilters();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the keyboard listener before super.onDestroy, so no callback reaches the
        // activity after that point.
        if (keyboardHelper != null) {
            keyboardHelper.unregister();
        }
        serviceAdapter = null;
        crowdAdapter = null;
        super.onDestroy();
    }


    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.diy_city_picker:
                presenter.loadOpenCities();
                break;
            case R.id.diy_date_picker:
                showDatePicker();
                break;
            case R.id.diy_commit:
                commit();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void commit() {
        // Either the value from the intent or the last city picked; a null or empty value stops
        // the commit before any other check.
        String areaCode = (String) presenter.getExtras().get("area_code");
        if (TextUtils.isEmpty(areaCode)) {
            ToastUtils.show("请选择目的地");
            return;
        }
        String phone = diyInputPhone.getText().toString().trim();
        if (!ValidatorUtils.isPhoneNumber(phone)) {
            ToastUtils.show("请输入有效的手机号");
            diyInputPhone.requestFocus();
            // Places the cursor at the end of the invalid number so the user can correct it in
            // place.
            diyInputPhone.setSelection(phone.length());
            return;
        }
        presenter.putExtra("phone", phone);
        String number = diyTravelPersons.getText().toString().trim();
        // The person count, date and budget are sent as typed and may be empty strings; only the
        // destination and the phone number are checked.
        presenter.putExtra("number", number);

        String travelDate = diyTravelData.getText().toString().trim();
        presenter.putExtra("travel_date", travelDate);
        String service = serviceAdapter != null ? serviceAdapter.joinSelectedIds() : "";
        String budget = diyTravelSpend.getText().toString().trim();
        presenter.putExtra("budget", budget);


        presenter.putExtra("service", service);

        String crowd = crowdAdapter != null ? crowdAdapter.joinSelectedIds() : "";
        presenter.putExtra("crowd", crowd);

        // Runs only after every putExtra above, because the presenter sends getExtras() as the
        // request body.
        presenter.commit();
    }

    private void showDatePicker() {
        CalendarDialog.Builder builder = CalendarDialog.obtainBuilder(this);
        // Passes in any earlier range, so the calendar opens with the last selection.
        if (startDate != null) {
            builder.setStartDay(startDate);
        }
        if (endDate != null) {
            builder.setEndDay(endDate);
        }
        builder.setListener(new CalendarDialog.OnSelectListener() {
            @Override
            public void onSelect(CalendarDay startDay, CalendarDay endDay) {
                startDate = startDay;
                endDate = endDay;
                // If either day has a sort key of 0, the field is cleared. Otherwise both slash
                // dates are joined with "-", for example start "a" and end "b" give "a-b".
                if (startDate.getSortKey() == 0 || endDate.getSortKey() == 0) {
                    diyTravelData.setText("");
                } else {
                    String text = String.format("%s-%s", startDate.getSlashDate(), endDate.getSlashDate());
                    diyTravelData.setText(text);
                }
            }
        });
        builder.setMonthRange(0, 5, true);
        builder.show().show();
    }

    @Override
    protected DiyHandlePresenter createPresenter() {
        String areaCode = getIntent().getStringExtra("area_code");
        // A missing "type" extra falls back to 1; the presenter puts both values into its extras
        // in its constructor.
        int type = getIntent().getIntExtra("type", 1);
        return new DiyHandlePresenter(type, areaCode);
    }

    public void onCitySelected(CityBean city) {
        this.city = city;
        // Overwrites the area code that came from the intent, so commit sends the city picked
        // here.
        presenter.putExtra("area_code", city.getAreaCode());
        diyTravelAddress.setText(this.city.getName());
    }

    @Override
    public void showFilter(DiyPageFilterBean filterBean) {
        // The service and crowd sections are handled the same way: a null or empty list hides the
        // section, and a non-empty one gets a fresh tag adapter on a FlexboxLayoutManager so the
        // tags wrap across lines.
        List<DiyPageFilterBean.KeyValue> service = filterBean.getService();
        if (service != null && service.size() > 0) {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
            diyServiceRlv.setLayoutManager(layoutManager);
            serviceAdapter = new FilterTagAdapter(service);
            diyServiceRlv.setAdapter(serviceAdapter);
            diyServiceRoot.setVisibility(View.VISIBLE);
        } else {
            diyServiceRoot.setVisibility(View.GONE);
        }
        List<DiyPageFilterBean.KeyValue> crowd = filterBean.getCrowd();
        if (crowd != null && crowd.size() > 0) {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
            diyTravelPersonRlv.setLayoutManager(layoutManager);
            crowdAdapter = new FilterTagAdapter(crowd);
            diyTravelPersonRlv.setAdapter(crowdAdapter);
            diyTravelPersonRootView.setVisibility(View.VISIBLE);
        } else {
            diyTravelPersonRootView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diy_handle;
    }
}
