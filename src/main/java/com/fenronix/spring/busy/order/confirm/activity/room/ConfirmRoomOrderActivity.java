/*
 * Collects the details for booking a hotel room against one card entitlement, shows a price
 * preview, and submits the appointment order. Intent extras feed the presenter, and
 * loadActivityInfo calls back into showActivityInfo. That picks the card's hotel, resets the dates
 * and loads its rooms into the room list. Non-empty data from onUploadData triggers a preview
 * request, and showPreview enables the submit button. The presenter's extras (sku_id, hotel_id,
 * check_in, check_out) build up along the way and are merged into the final request. Check-in and
 * check-out dates live in the app-wide HotelDateSelector, not in this activity.
 */
package com.fenronix.spring.busy.order.confirm.activity.room;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.IdCardValidator;
import com.fenronix.library.util.KeyboardUtils;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.util.ValidatorUtils;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.widget.AScrollView;
import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ConfirmOrderBean;
import com.fenronix.spring.api.bean.ResultItem;
import com.fenronix.spring.api.bean.v3.ActivityHotelBean;
import com.fenronix.spring.api.bean.v3.ActivityPageHotelList;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.common.Map3DActivity;
import com.fenronix.spring.busy.hotel.HotelDateSelector;
import com.fenronix.spring.busy.mine.card.detail.CardSkuItemBean;
import com.fenronix.spring.busy.order.activity.AppointOrderListActivity;
import com.fenronix.spring.busy.order.confirm.activity.bean.PreviewData;
import com.fenronix.spring.busy.order.confirm.room.TimeSelectDialog;
import com.fenronix.spring.busy.order.dialog.ConfirmOrderDialog;
import com.fenronix.spring.busy.pay.PayActivity;
import com.fenronix.spring.widget.MultipleStatusView;
import com.fenronix.spring.widget.PermissionRequests;
import com.fenronix.spring.widget.dialog.MessageDialog;
import com.fenronix.spring.widget.dialog.RoomSelectDialog;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;
import com.fenronix.spring.widget.dialog.calendar.adapter.CalendarDialog;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Also acts as the room adapter's listener, so room taps and selections come back here.
 */
public class ConfirmRoomOrderActivity extends BaseSwipeBackActivity<ConfirmRoomOrderPresenter> implements ConfirmRoomOrderView, RoomSelectAdapter.RoomActionListener {
    /**
     * Static, so the options outlive one instance and are shared by all of them;
     * refreshArriveHourOptions clears and refills the list before it is read.
     */
    private static ArrayList<String> arriveHourOptions = new ArrayList<>();
    private String tag;
    private String cardId;
    private RoomItemBean selectedRoom;

    @BindView(R.id.tv_activity_valid)
    TextView tvActivityValid;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rl_id_card)
    View rlIdCard;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_order_tips)
    TextView tvOrderTips;
    @BindView(R.id.tv_order_refund_rule)
    TextView tvOrderRefundRule;
    @BindView(R.id.scrollview)
    AScrollView scrollview;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail;
    @BindView(R.id.tv_go_pay)
    TextView tvGoPay;
    @BindView(R.id.tv_select_hotel)
    TextView tvSelectHotel;
    @BindView(R.id.arriveHours)
    TextView arriveHours;
    @BindView(R.id.tv_start_time_date)
    TextView tvStartTimeDate;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.tv_end_time_date)
    TextView tvEndTimeDate;
    @BindView(R.id.rl_check_date_root)
    QMUIRelativeLayout rlCheckDateRoot;
    @BindView(R.id.confirmOrderRoot)
    LinearLayout confirmOrderRoot;
    @BindView(R.id.contentRoot)
    LinearLayout contentRoot;
    @BindView(R.id.status_view)
    MultipleStatusView statusView;
    @BindView(R.id.tv_activity_time_tips)
    TextView tvTips;
    @BindView(R.id.tv_phone_view)
    TextView tvPhoneView;
    @BindView(R.id.tv_address_view)
    TextView tvAddressView;
    private RoomSelectAdapter roomAdapter;
    /**
     * When true, the next refreshArriveHourOptions forces the first option and clears the flag
     * again.
     */
    private boolean resetArriveHour;
    private ActivityHotelBean selectedHotel;
    private String skuId;
    /**
     * Passed to the presenter, the date picker, the order list and the difference-pay screen.
     */
    private int skuCategoryId;
    private String hotelId;
    private boolean dontOrderToday;
    /**
     * When non-empty, commit shows this text in a dialog before submitting.
     */
    private String appointTips;
    /**
     * Arrival hour such as "14:00", sent as the time part of estimated_at.
     */
    private String arriveHour;
    // 剩余可用数量
    private int surplus = 1;
    // 总共可用数量
    private int subSkuVerifyNum = 1;
    /**
     * Holds the activity's hotels as last loaded; showActivityInfo refills it on each call.
     */
    private ArrayList<ActivityHotelBean> hotelList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_room_order;
    }

    @Override
    protected void initView() {
        initViews();
        // Starts the first activity load right after the views are set up.
        onCountDownFinished();
    }

    private void initViews() {
        mTitleNameView.setText("预约信息填写");
        // 60 is passed to the scroll view's keyboard handling along with this activity.
        scrollview.attachKeyboard(this, 60);
        tvPayMoney.setText("");
        // The footer stays empty and submit stays disabled until a preview arrives.
        llPriceDetail.setVisibility(View.INVISIBLE);
        tvGoPay.setEnabled(false);
        tvGoPay.setOnClickListener(view -> commit());
        rlCheckDateRoot.setOnClickListener(view -> showDatePicker());
        arriveHours.setOnClickListener(v -> {
            refreshArriveHourOptions();
            TimeSelectDialog.showDialog(this, arriveHourOptions, arriveHour, this::setArriveHour);
        });
        // A fresh process has an empty static list, so arriveHour stays unset here until a hotel
        // is selected.
        if (TextUtils.isEmpty(arriveHour) && arriveHourOptions.size() > 0) arriveHour = arriveHourOptions.get(0);
        arriveHours.setText(arriveHour);
        // Creates the adapter with no rows, so later calls only swap data.
        setupAdapter(null);
        onIdCardRequired(false);
    }

    @Override
    protected ConfirmRoomOrderPresenter createPresenter() {
        // Reads back the extras that start puts under the same keys; the card's hotel, counts and
        // no-same-day flag are stored for later hotel and calendar logic.
        Intent data = getIntent();
        tag = data.getStringExtra("tag");
        cardId = data.getStringExtra("card_id");
        CardSkuItemBean card = (CardSkuItemBean) data.getSerializableExtra("data");
        hotelId = card.getHotelId();
        skuCategoryId = card.getSku_category_id();
        surplus = card.getSurplus();
        subSkuVerifyNum = card.getSub_sku_verify_num();
        dontOrderToday = card.dontOrderToday();
        String subSkuId = card.getSub_sku_id();
        return new ConfirmRoomOrderPresenter(cardId, hotelId, skuCategoryId, subSkuId);
    }

    public void onCommitClicked(Object v) {
        commit();
    }

    /**
     * With appointment tips present, the order is sent only from the dialog's button callback;
     * otherwise it is sent at once.
     */
    private void commit() {
        if (TextUtils.isEmpty(appointTips)) {
            submitOrder();
        } else {
            MessageDialog.show(this, null, appointTips, "知道了", null, () -> {
                submitOrder();
                return null;
            });
        }
    }

    /**
     * Checks fields in a fixed order: name, then phone, then ID card (only when its row is
     * visible), then room selection. The first failure shows a toast, focuses the field and stops.
     */
    private void submitOrder() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            KeyboardUtils.showKeyboard(this, etName);
            ToastUtils.show("请输入联系人姓名");
            return;
        }

        String phone = etPhone.getText().toString().trim();
        if (!ValidatorUtils.isPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号");
            KeyboardUtils.showKeyboard(this, etPhone);
            etPhone.setSelection(phone.length());
            return;
        }

        // The ID card row's visibility is the only signal that an ID number is required;
        // onIdCardRequired sets it.
        boolean needCard = rlIdCard.getVisibility() == View.VISIBLE;
        String idCard = null;
        if (needCard) {
            idCard = etIdCard.getText().toString().trim();
            if (!IdCardValidator.isValidIdCard(idCard)) {
                ToastUtils.show("请输入有效的身份证号");
                KeyboardUtils.showKeyboard(this, etIdCard);
                etIdCard.setSelection(etIdCard.length());
                return;
            }
        }
        // The adapter builds the product payload from the selected rooms, including the ID number;
        // an empty result means nothing was picked.
        String skuInfo = null;
        if (roomAdapter != null) skuInfo = roomAdapter.buildUploadData(idCard);


        if (TextUtils.isEmpty(skuInfo)) {
            ToastUtils.show("请选择预约的商品");
            return;
        }
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        // Presenter extras go in first, so the explicit puts below override any link_name or
        // link_phone that showPreview stored.
        map.putAll(presenter.getExtras());
        String remark = etRemark.getText().toString().trim();

        // Joins the check-in date and arrival hour with a space, for example "<check-in date>
        // 14:00".
        map.put("estimated_at", String.format("%s %s", getCalendarHelper().getCheckInDate().getFullDate(), arriveHour));
        map.put("link_name", name);
        map.put("link_phone", phone);
        // Null when the ID card row is hidden.
        map.put("card_number", idCard);
        map.put("remark", remark);
        map.put("product_info", skuInfo);
        presenter.commitOrder(new JsonRequestBody(map));
    }

    @Override
    public void setLoadingState(boolean show) {
        // Passes the loading flag straight to the adapter's updateMaxSizes.
        if (roomAdapter != null) roomAdapter.updateMaxSizes(show);
    }

    @Override
    public void onMessage(String tips) {
        ToastUtils.show(tips);
    }

    @Override
    public void showActivityInfo(ActivityPageHotelList list) {
        tvActivityName.setText(list.getSku_name());
        tvActivityTime.setText(list.getValid_date_string());
        tvTips.setText("温馨提示：" + list.getTips());
        tvOrderTips.setText(NumberUtils.formatText(list.getBuyRule()));
        tvOrderRefundRule.setText(NumberUtils.formatText(list.getBackExplain()));

        // The activity's sku_id goes into the extras that submitOrder later sends.
        presenter.putExtra("sku_id", list.getSku_id());
        hotelList.clear();
        ArrayList<ActivityHotelBean> hotels = list.getHotelList();
        if (hotels != null && hotels.size() > 0) {
            // Only a hotel matching the card's hotelId is selected automatically; with no match,
            // the list is stored but no rooms are loaded.
            selectedHotel = findSelectedHotel(hotels);
            if (selectedHotel != null) {
                onHotelSelected(selectedHotel);
            }
            hotelList.addAll(hotels);
        }

        etPhone.setText(list.getLinkPhone());
        etName.setText(list.getLinkName());
        // The server decides whether name and phone may be edited; both fields share one flag.
        boolean canModifyUserInfo = list.supportModifiedUserInfo();
        etPhone.setEnabled(canModifyUserInfo);
        etName.setEnabled(canModifyUserInfo);
        appointTips = list.getAppointTips();
    }

    /**
     * Linear search returning the first hotel whose id equals hotelId, or null for a null list, an
     * empty list or no match.
     */
    private ActivityHotelBean findSelectedHotel(ArrayList<ActivityHotelBean> hotels) {
        if (hotels != null && hotels.size() > 0) {
            for (int i = 0; i < hotels.size(); i++) {
                ActivityHotelBean item = hotels.get(i);
                if (TextUtils.equals(hotelId, item.getHotel_id())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Clears the room and its list, shows the entitlement counts and contact actions, resets dates
     * and then loads rooms. The date reset must come before updateDates, which writes check_in and
     * check_out to the extras.
     */
    private void onHotelSelected(ActivityHotelBean hotel) {
        selectedRoom = null;
        setRoomList(null);
        skuId = hotel.getSku_id();
        // A total of zero shows no count; otherwise, with surplus 3 and total 5 the label reads
        // "可用3张/共计5张".
        if (subSkuVerifyNum == 0) {
            tvActivityValid.setText("");
        } else {
            tvActivityValid.setText(String.format("可用%s张/共计%s张", surplus, subSkuVerifyNum));
        }
        tvSelectHotel.setText(hotel.getPickerViewText());
        tvAddressView.setText(hotel.getAddress());
        tvAddressView.setOnClickListener(view -> Map3DActivity.startWithLocation(this, hotel.getFull_name(), hotel.getAddress(),
                hotel.getLatitude(), hotel.getLongitude()));
        tvPhoneView.setOnClickListener(view -> PermissionRequests.requestCallPhone(this, new RxPermissions(this), hotel.getPhone()));
        if (roomAdapter != null) {
            // Temporary limit; updateDates below replaces it with the per-night value.
            roomAdapter.setRoomLimit(surplus);
        }
        presenter.putExtra("hotel_id", hotel.getHotel_id());
        setDefaultArriveHour();
        getCalendarHelper().resetToToday();
        // 不可预约当天时，入住和离店日期各顺延一天
        if (dontOrderToday) {
            CalendarDay startDay = getCalendarHelper().getCheckInDate().nextDay();
            startDay.holiday = "明天";
            getCalendarHelper().setDates(startDay, getCalendarHelper().getCheckOutDate().nextDay());
        }
        updateDates(getCalendarHelper().getCheckInDate(), getCalendarHelper().getCheckOutDate());
        // Rooms are loaded only after the extras hold the new hotel and dates.
        presenter.loadRooms(selectedRoom);
    }

    @Override
    public void setRoomList(List<MultiItemEntity> list) {
        // Replaces the data, then updates the adapter's max sizes and redraws the room rows.
        setupAdapter(list);
        roomAdapter.updateMaxSizes(true);
        refreshAdapter();
    }

    public void refreshAdapter() {
        if (roomAdapter != null) {
            roomAdapter.notifyRoomChanged();
        }
    }

    /**
     * Replaces the room row with the item picked in the room dialog; the second argument is cast
     * back to RoomItemBean.
     */
    public void updateRoom(RoomItemBean itemBean, Object oldItemBean) {
        if (roomAdapter != null) {
            roomAdapter.replaceRoomItem(itemBean, (RoomItemBean) oldItemBean);
        }
    }

    /**
     * Opens only when no calendar dialog is showing, so repeated taps do not stack dialogs.
     */
    public void showDatePicker() {
        if (CalendarDialog.isHidden()) {
            CalendarDialog.Builder builder = CalendarDialog.obtainBuilder(this);
            builder.setStartDay(getCalendarHelper().getCheckInDate());
            builder.setEndDay(getCalendarHelper().getCheckOutDate());
            // A new range resets the arrival hour, since the options depend on whether check-in is
            // today, and then reloads rooms for the new dates.
            builder.setListener((startDay, endDay) -> {
                updateDates(startDay, endDay);
                setDefaultArriveHour();
                presenter.loadRooms(selectedRoom);
            });
            builder.setMonthRangeToday(12, false);
            // The picker is limited to as many days as the card has uses left.
            builder.setMaxSelectable(surplus);
            // Reads the sku id of the room last reported through onRoomSelected.
            builder.setPremiumQuery(skuId, selectedRoom.getSkuId(), skuCategoryId, cardId, dontOrderToday);
            builder.show();
        }
    }

    @Override
    public void onOrderSuccess(ResultItem item) {
        // An empty id means no payment is needed, so the user goes to the appointment list;
        // otherwise the id opens the difference payment.
        if (TextUtils.isEmpty(item.getId())) {
            AppointOrderListActivity.start(this, tag, cardId, skuCategoryId);
            ToastUtils.show("预约成功");
        } else {
            PayActivity.startDifferencePay(this, item.getId(), cardId, skuCategoryId);
        }
        // Runs in both branches, so this screen is closed once either next screen is started.
        finish();
    }

    @Override
    public void onIdCardRequired(boolean required) {
        rlIdCard.setVisibility(required ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUploadData(String data) {
        if (TextUtils.isEmpty(data)) {
            tvPayMoney.setText("");
            llPriceDetail.setVisibility(View.INVISIBLE);
            tvGoPay.setEnabled(false);
        } else presenter.requestPreview(data);
    }

    @Override
    public void showPreview(PreviewData data) {
        // The first successful preview enables the submit button.
        tvGoPay.setEnabled(true);
        // 设置联系人信息
        PreviewData.AppointmentInfo info = data.getAppointment_info();
        // Contact info from the preview fills the form only while the name field is empty, so user
        // input is not overwritten.
        if (info != null && TextUtils.isEmpty(etName.getText().toString())) {
            if (!TextUtils.isEmpty(info.getLink_name())) {
                etName.setText(info.getLink_name());
                presenter.putExtra("link_name", info.getLink_name());
            }
            if (!TextUtils.isEmpty(info.getLink_phone())) {
                etPhone.setText(info.getLink_phone());
                presenter.putExtra("link_phone", info.getLink_phone());
            }
        }
        // 设置计算价格
        ConfirmOrderBean.BillBean bill = data.getBill();
        if (bill != null) {
            tvPayMoney.setText(bill.getDescription_content());
        }
        // 查看价格详情控件设置
        List<ConfirmOrderBean.PackageBean> list;
        // The price-detail entry shows only when the preview has package lines; its dialog can
        // submit through onCommitClicked.
        if ((list = data.getPackageX()) != null && list.size() > 0) {
            llPriceDetail.setOnClickListener(v -> ConfirmOrderDialog.showPriceDetail(this, data, this::onCommitClicked));
            llPriceDetail.setVisibility(View.VISIBLE);
        } else {
            llPriceDetail.setVisibility(View.GONE);
        }
    }

    private void setupAdapter(List<MultiItemEntity> list) {
        if (roomAdapter == null) {
            roomAdapter = new RoomSelectAdapter(list);
            rlv.setLayoutManager(new LinearLayoutManager(this));
            rlv.setAdapter(roomAdapter);
            RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
            // A 10 ms change animation keeps row replacements from flickering.
            animator.setChangeDuration(10L);
            rlv.setItemAnimator(animator);
            roomAdapter.setListener(this);
        } else {
            // The second argument to setNewData is false.
            roomAdapter.setNewData(list, false);
        }
    }

    @Override
    public void onRoomClick(RoomItemBean itemBean) {
        RoomSelectDialog.Builder builder = RoomSelectDialog.with(this);
        builder.setRooms(itemBean.getRooms());
        builder.setTitle(itemBean.getSkuName());

        // The dialog's choice replaces this row via updateRoom.
        builder.setListener(selected -> updateRoom(itemBean, selected));
        builder.build().show();
    }

    @Override
    protected void onCountDownFinished() {
        presenter.loadActivityInfo();
    }

    @Override
    public void onRoomSelected(RoomItemBean selectedRoom) {
        this.selectedRoom = selectedRoom;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void start(Context context, String tag, String cardId, CardSkuItemBean data) {
        Intent intent = new Intent();
        intent.putExtra("tag", tag);
        intent.putExtra("card_id", cardId);
        intent.putExtra("data", data);
        // Uses BaseActivity.startActivityClearTask to launch this activity with the given extras.
        BaseActivity.startActivityClearTask(context, intent, ConfirmRoomOrderActivity.class);
    }

    /**
     * 重新生成到店时间选项并选中第一项
     */
    private void setDefaultArriveHour() {
        refreshArriveHourOptions();
        // Takes index 0 without a size check; the options logic below always yields at least one
        // entry.
        arriveHour = arriveHourOptions.get(0);
        arriveHours.setText(arriveHour);
    }

    /**
     * Stores the range in the shared date helper, updates the three labels and the presenter
     * extras, then caps rooms per night.
     */
    private void updateDates(CalendarDay startDay, CalendarDay endDay) {
        getCalendarHelper().setDatesAndNotify(startDay, endDay, -1);
        tvStartTimeDate.setText(getCalendarHelper().getCheckInDateText());
        tvEndTimeDate.setText(getCalendarHelper().getCheckOutDateText());
        tvTotalTime.setText(getCalendarHelper().getDateRangeLabel());
        presenter.putExtra("check_in", startDay.getFullDate());
        presenter.putExtra("check_out", endDay.getFullDate());
        if (roomAdapter != null) {
            // Rooms allowed = uses left divided by nights, rounded down; with surplus 5 and 2
            // nights the limit is 2. Zero or unparsable nights count as 1, so division never gets
            // zero.
            int days = NumberUtils.toInt(getCalendarHelper().getDateRange());
            if (days < 1) days = 1;
            roomAdapter.setRoomLimit(surplus / days);
        }
    }

    private HotelDateSelector getCalendarHelper() {
        // Dates are kept in the app-wide hotel manager, so values set here remain after this
        // screen closes.
        return AppDataManager.getInstance().getHotelManager();
    }

    @SuppressLint("SimpleDateFormat")
    private void refreshArriveHourOptions() {
        // 到店时间选项为 14:00 到次日 06:00，入住日期为今天时从下一个整点开始
        int startHour = (Integer.parseInt(new SimpleDateFormat("HH").format(new Date())) + 1) % 30;
        arriveHourOptions.clear();
        if (TextUtils.equals(getCalendarHelper().getCheckInDate().getFullDate(), new SimpleDateFormat("yyyy-MM-dd").format(new Date()))) {
            // Check-in today before 06:00 (start hour up to 6): only the hours left until 06:00,
            // e.g. 02:xx gives 03:00 to 06:00.
            if (startHour <= 6) {
                for (int i = startHour; i <= 6; i++) {
                    arriveHourOptions.add("0" + (i % 24) + ":00");
                }
            } else if (startHour >= 14) {
                for (int i = startHour; i <= 30; i++) {
                    if (i <= 23) {
                        arriveHourOptions.add((i % 24) + ":00");
                    } else {
                        arriveHourOptions.add("0" + i % 24 + ":00");
                    }
                }
            } else {
                // Start hour 7 to 13: item runs from 14 to 30, giving the full 14:00 to 23:00 and
                // 00:00 to 06:00 list.
                for (int i = 14 - startHour; i <= 30 - startHour; i++) {
                    int item = startHour + i;
                    if (item >= 14 && item <= 23) {
                        arriveHourOptions.add((item % 24) + ":00");
                    } else if (item >= 24) {
                        arriveHourOptions.add("0" + item % 24 + ":00");
                    }
                }
            }
        } else {
            // Any other check-in date gets the full list from 14:00 to 06:00, whatever the current
            // hour.
            for (int i = 14 - startHour; i <= 30 - startHour; i++) {
                int item = startHour + i;
                if (item >= 14 && item <= 23) {
                    arriveHourOptions.add((item % 24) + ":00");
                } else if (item >= 24) {
                    arriveHourOptions.add("0" + item % 24 + ":00");
                }
            }
        }
        // Normally the current arrival hour is kept if it is still offered, otherwise the first
        // option is used.
        if (!resetArriveHour) {
            if (!arriveHourOptions.contains(arriveHour) && arriveHourOptions.size() > 0) {
                arriveHour = arriveHourOptions.get(0);
            }
        } else {
            if (arriveHourOptions.size() > 0) arriveHour = arriveHourOptions.get(0);
            resetArriveHour = false;
        }
    }

    /**
     * Callback from the time dialog; it stores the choice without checking it against the options.
     */
    public void setArriveHour(String arriveHour) {
        this.arriveHour = arriveHour;
        arriveHours.setText(arriveHour);
    }
}
