/*
 * Drives the appointment confirmation form for one card sku. createPresenter reads the launch
 * extras into fields and builds SpringConfirmPresenter, and initView then resets the form and asks
 * the presenter for the hotel list. showHotelList fills the activity texts, binds the hotel whose
 * id matches hotelId, and bindHotel loads sku dates starting today or tomorrow. Selection changes
 * arrive through onSubmitData and become a preview request whose result, in showPreview, shows the
 * price and enables the pay button. The pay button runs commit, which may show a tips dialog
 * before submitOrder validates the form and posts it; showOrderItem then routes to the order list
 * or to payment.
 */
package com.fenronix.spring.busy.order.confirm.activity.spring;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.util.IdCardValidator;
import com.fenronix.library.util.KeyboardUtils;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.util.ValidatorUtils;
import com.fenronix.library.widget.AScrollView;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CalenderData;
import com.fenronix.spring.api.bean.ConfirmOrderBean;
import com.fenronix.spring.api.bean.ResultItem;
import com.fenronix.spring.api.bean.v3.ActivityHotelBean;
import com.fenronix.spring.api.bean.v3.ActivityPageHotelList;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.common.Map3DActivity;
import com.fenronix.spring.busy.mine.card.detail.CardSkuItemBean;
import com.fenronix.spring.busy.order.activity.AppointOrderListActivity;
import com.fenronix.spring.busy.order.confirm.activity.bean.PreviewData;
import com.fenronix.spring.busy.order.dialog.ConfirmOrderDialog;
import com.fenronix.spring.busy.pay.PayActivity;
import com.fenronix.spring.widget.PermissionRequests;
import com.fenronix.spring.widget.dialog.MessageDialog;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;
import com.fenronix.spring.widget.dialog.calendar.picker.CalendarDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 打卡预约确认
 */
public class ConfirmSpringOrderActivity extends BaseSwipeBackActivity<SpringConfirmPresenter> implements SpringConfirmView, SpringSkuAdapter.SkuAdapterListener {

    @BindView(R.id.tv_activity_valid)
    TextView tvActivityValid;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    // 选择酒店
    @BindView(R.id.tv_select_hotel)
    TextView tvSelectHotel;
    // 电话
    @BindView(R.id.tv_phone_view)
    TextView tvPhoneView;
    // 地址
    @BindView(R.id.tv_address_view)
    TextView tvAddressView;
    @BindView(R.id.rlv_spring_order)
    RecyclerView rlv;
    @BindView(R.id.tv_add)
    TextView tvAdd;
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
    @BindView(R.id.scroll_view)
    AScrollView scrollview;

    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.ll_price_detail)
    LinearLayout llPriceDetail;

    @BindView(R.id.tv_go_pay)
    TextView tvGoPay;

    /**
     * Set in showHotelList; when non-empty, commit shows it in a dialog and submits only from that
     * dialog's callback.
     */
    private String appointTips;
    private SpringSkuAdapter adapter;

    /**
     * Title extra from launch, passed on to AppointOrderListActivity after a booking that needs no
     * payment.
     */
    private String tag;
    private String cardId;
    /**
     * Hotel id from the launch data; findHotel uses it to pick which of the loaded hotels gets
     * bound.
     */
    private String hotelId;
    /**
     * Set in showHotelList, not in createPresenter, and passed to the calendar dialog in
     * onDateClick.
     */
    private String skuId;
    private int categoryId;

    /**
     * Remaining count from the launch data; bindHotel shows it and uses it as the adapter's total
     * selection limit.
     */
    private int surplus = 1;
    private int verifyNum = 1;
    /**
     * When true, bindHotel starts the sku date load from the next day, and the calendar dialog is
     * told the same.
     */
    private boolean noOrderToday;

    /**
     * Cleared and refilled with the hotels of each showHotelList call.
     */
    private ArrayList<ActivityHotelBean> hotelList = new ArrayList<>();
    /**
     * Stays null when no loaded hotel matches hotelId, and bindHotel is then skipped.
     */
    private ActivityHotelBean selectedHotel;

    /**
     * Entry point for the pay button and for PriceDetailListener via onConfirm, so both paths show
     * the same tips first.
     */
    private void commit() {
        if (TextUtils.isEmpty(appointTips)) {
            submitOrder();
        } else {
            MessageDialog.show(this, null, appointTips,
                    "知道了", null,
                    () -> {
                        submitOrder();
                        return null;
                    });
        }
    }

    /**
     * Linear scan returning the first hotel whose id equals hotelId, or null for a null or empty
     * list or no match. TextUtils.equals treats two nulls as equal.
     */
    private ActivityHotelBean findHotel(ArrayList<ActivityHotelBean> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ActivityHotelBean hotelBean = list.get(i);
                if (TextUtils.equals(hotelId, hotelBean.getHotel_id())) {
                    return hotelBean;
                }
            }
        }
        return null;
    }

    /**
     * Checks run in order: name, phone, id card (only when its row is shown), then product
     * selection. Each failure shows a toast, usually focuses the field, and stops. Only a fully
     * valid form shows loading and posts; the reply arrives in showOrderItem.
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
            // Moves the cursor to the end of the rejected number so it can be edited.
            etPhone.setSelection(phone.length());
            return;
        }

        String idCardNo = null;
        // The id card row's visibility is the real-name flag set by onRealNameCheck; while it is
        // hidden, idCardNo stays null.
        boolean needRealName = rlIdCard.getVisibility() == View.VISIBLE;
        if (needRealName) {
            idCardNo = etIdCard.getText().toString().trim();
            if (!IdCardValidator.isValidIdCard(idCardNo)) {
                ToastUtils.show("请输入有效的身份证号");
                KeyboardUtils.showKeyboard(this, etIdCard);
                etIdCard.setSelection(etIdCard.length());
                return;
            }
        }
        String productInfo = null;
        if (adapter != null) {
            // The adapter serialises the current selections, and the id card is attached only to
            // items that need a real name (see UploadSpringDataBean). An empty result means
            // nothing was chosen.
            productInfo = adapter.buildUploadJson(idCardNo);
        }
        if (TextUtils.isEmpty(productInfo)) {
            ToastUtils.show("请选择预约的商品");
            return;
        }
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        // Presenter extras such as sku_id and hotel_id go in first, so the typed link_name and
        // link_phone put afterwards replace any values stored from showPreview.
        map.putAll(presenter.getExtras());
        String remark = etRemark.getText().toString().trim();
        map.put("link_name", name);
        map.put("link_phone", phone);
        map.put("remark", remark);
        map.put("product_info", productInfo);
        presenter.loadOrderItem(new JsonRequestBody(map));
    }

    /**
     * verifyNum 0 clears the counter text; for example surplus 2 and verifyNum 5 show "可用2张/共计5张".
     */
    private void bindHotel(ActivityHotelBean hotelBean) {
        if (verifyNum == 0) {
            tvActivityValid.setText("");
        } else {
            tvActivityValid.setText(String.format("可用%s张/共计%s张", surplus, verifyNum));
        }
        tvSelectHotel.setText(hotelBean.getPickerViewText());
        // 地址
        tvAddressView.setText(hotelBean.getAddress());
        // The listeners capture this hotelBean, so binding another hotel replaces them with its
        // address and phone.
        tvAddressView.setOnClickListener(v ->
                Map3DActivity.startWithLocation(this,
                        hotelBean.getFull_name(),
                        hotelBean.getAddress(),
                        hotelBean.getLatitude(),
                        hotelBean.getLongitude()));
        tvPhoneView.setOnClickListener(v -> PermissionRequests.requestCallPhone(this, new RxPermissions(this), hotelBean.getPhone()));

        if (adapter != null) {
            adapter.setTotalLimit(surplus);
        }
        // Stored as an extra so it is included in the map built by submitOrder.
        presenter.putExtra("hotel_id", hotelBean.getHotel_id());

        CalendarDay day = CalenderData.getTodayDate();
        // Moves the first bookable day to tomorrow and labels it "明天" for the display.
        if (noOrderToday) {
            day = day.nextDay();
            day.holiday = "明天";
        }
        // Passes a null bean, unlike onDateClick, which reloads a single row for a picked day.
        presenter.loadSkuDates(null, day);
    }

    /**
     * Extra keys must match the ones createPresenter reads. The start call is given context,
     * intent and this class together.
     */
    public static void launch(Context context, String title, String cardId, CardSkuItemBean goodBean) {
        Intent intent = new Intent();
        intent.putExtra("tag", title);
        intent.putExtra("card_id", cardId);
        intent.putExtra("data", goodBean);
        BaseActivity.startActivityClearTask(context, intent, ConfirmSpringOrderActivity.class);
    }

    /**
     * Adapter callback with the upload JSON of the current selection. Empty hides the price and
     * disables pay; otherwise the preview result re-enables pay in showPreview.
     */
    @Override
    public void onSubmitData(String data) {
        if (TextUtils.isEmpty(data)) {
            tvPayMoney.setText("");
            llPriceDetail.setVisibility(View.INVISIBLE);
            tvGoPay.setEnabled(false);
        } else {
            presenter.loadPreview(data);
        }
    }

    /**
     * An empty order id means nothing is left to pay, so the user goes to the appointment list;
     * otherwise difference payment opens for that id. The activity finishes in both cases.
     */
    @Override
    public void showOrderItem(ResultItem result) {
        if (TextUtils.isEmpty(result.getId())) {
            AppointOrderListActivity.start(this, tag, cardId, categoryId);
            ToastUtils.show("预约成功");
        } else {
            PayActivity.startDifferencePay(this, result.getId(), cardId, categoryId);
        }
        finish();
    }

    @Override
    public void onRealNameCheck(boolean realName) {
        // This visibility is what submitOrder reads to decide whether an id card is required.
        rlIdCard.setVisibility(realName ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spring_confirm;
    }

    @Override
    protected void initView() {
        // Starts from an empty state: no price, no sku rows, id card hidden, pay disabled until a
        // preview succeeds.
        mTitleNameView.setText("预约信息填写");

        scrollview.attachKeyboard(this, 60);

        llPriceDetail.setVisibility(View.GONE);
        tvPayMoney.setText("");
        // Creates the adapter with no data, so later callbacks find it non-null.
        showSkuList(null);
        onRealNameCheck(false);

        tvGoPay.setEnabled(false);
        tvGoPay.setOnClickListener(v -> commit());

        // The first hotel load goes through onCountDownFinished, the same path the base class can
        // call again.
        onCountDownFinished();
    }

    @Override
    protected void onCountDownFinished() {
        presenter.loadHotelList();
    }

    /**
     * The first call creates the adapter, layout manager and listener; later calls only replace
     * its data.
     */
    @Override
    public void showSkuList(List<SpringSkuItemBean> list) {
        if (adapter == null) {
            adapter = new SpringSkuAdapter(list);
            rlv.setLayoutManager(new LinearLayoutManager(this));
            rlv.setAdapter(adapter);
            adapter.setListener(this);
            tvAdd.setOnClickListener(v -> {

            });
        } else {
            adapter.setNewData(list, false);
        }
    }

    @Override
    public void onLimitMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onCanAddChanged(boolean canAdd) {

    }

    /**
     * true makes the adapter refresh its maximum sizes; false makes it revert the selection.
     */
    @Override
    public void setSubmitEnabled(boolean enable) {
        if (adapter != null) {
            if (enable) {
                adapter.refreshMaxSizes(true);
            } else {
                adapter.revertSelection();
            }
        }
    }

    @Override
    public void refreshSkuPrices() {
        if (adapter != null) {
            adapter.onSelectionChanged();
        }
    }

    /**
     * Fills the activity texts, stores sku_id for submission, binds the matching hotel, prefills
     * contact fields and keeps the appointment tips for commit.
     */
    @Override
    public void showHotelList(ActivityPageHotelList hotelList) {
        // 活动名称
        tvActivityName.setText(hotelList.getSku_name());
        // 活动时间
        tvActivityTime.setText(hotelList.getValid_date_string());
        // 温馨提示
        tvTips.setText("温馨提示：" + hotelList.getTips());
        tvOrderTips.setText(NumberUtils.formatText(hotelList.getBuyRule()));
        // 退款说明
        tvOrderRefundRule.setText(NumberUtils.formatText(hotelList.getBackExplain()));
        // 商品ID
        presenter.putExtra("sku_id", hotelList.getSku_id());
        skuId = hotelList.getSku_id();

        // 酒店列表展示
        this.hotelList.clear();
        ArrayList<ActivityHotelBean> list = hotelList.getHotelList();
        if (list != null && list.size() > 0) {
            // Binding happens before the list copy is refilled, and only when a hotel with hotelId
            // exists.
            selectedHotel = findHotel(list);
            if (selectedHotel != null) {
                bindHotel(selectedHotel);
            }
            this.hotelList.addAll(list);
        }
        etPhone.setText(hotelList.getLinkPhone());
        etName.setText(hotelList.getLinkName());
        // The prefilled name and phone are editable only when the server allows changing user
        // info.
        boolean supportModifiedUserInfo = hotelList.supportModifiedUserInfo();
        etPhone.setEnabled(supportModifiedUserInfo);
        etName.setEnabled(supportModifiedUserInfo);
        // 预约提示
        appointTips = hotelList.getAppointTips();
    }

    /**
     * Reads the extras written by launch into fields used later by bindHotel, onDateClick and
     * showOrderItem.
     */
    @Override
    protected SpringConfirmPresenter createPresenter() {
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");

        cardId = intent.getStringExtra("card_id");
        CardSkuItemBean readyInfo = (CardSkuItemBean) intent.getSerializableExtra("data");

        hotelId = readyInfo.getHotelId();
        categoryId = readyInfo.getSku_category_id();

        surplus = readyInfo.getSurplus();
        verifyNum = readyInfo.getSub_sku_verify_num();

        noOrderToday = readyInfo.dontOrderToday();
        // The sub-item id goes to the presenter; the skuId field is set separately in
        // showHotelList.
        String subSkuId = readyInfo.getSub_sku_id();
        return new SpringConfirmPresenter(cardId, hotelId, categoryId, subSkuId);
    }

    /**
     * Opens the calendar only when none is showing, so repeated taps cannot stack dialogs. A
     * picked day reloads sku dates for this row; the builder also gets the ids and noOrderToday
     * flag.
     */
    @Override
    public void onDateClick(SpringSkuItemBean bean) {
        if (CalendarDialog.isDismissed()) {
            CalendarDialog.Builder builder = CalendarDialog.getBuilder(this);
            builder.setSelection(bean.getDateInfo());
            builder.setListener(new CalendarDialog.OnDaySelectedListener() {
                @Override
                public void onDaySelected(CalendarDay calendarDay) {
                    presenter.loadSkuDates(bean, calendarDay);
                }
            });
            builder.setMonthRange(0, 12, false);
            builder.setPremium(skuId, bean.getSkuId(), categoryId, cardId, noOrderToday);
            builder.create().show();
        }
    }

    /**
     * Reached from the price detail dialog through PriceDetailListener; data is ignored and the
     * normal commit path runs.
     */
    public void onConfirm(Object data) {
        commit();
    }

    /**
     * A successful preview is what enables the pay button.
     */
    @Override
    public void showPreview(PreviewData data) {
        tvGoPay.setEnabled(true);

        PreviewData.AppointmentInfo info = data.getAppointment_info();
        if (info != null) {
            // Contact details from the preview are applied only while the name field is empty, so
            // typed values are kept; each non-empty value is also stored as a presenter extra.
            if (TextUtils.isEmpty(etName.getText().toString())) {
                if (!TextUtils.isEmpty(info.getLink_name())) {
                    etName.setText(info.getLink_name());
                    presenter.putExtra("link_name", info.getLink_name());
                }
                if (!TextUtils.isEmpty(info.getLink_phone())) {
                    etPhone.setText(info.getLink_phone());
                    presenter.putExtra("link_phone", info.getLink_phone());
                }
            }
        }
        // 合计价格
        ConfirmOrderBean.BillBean billBean = data.getBill();
        if (billBean != null) {
            tvPayMoney.setText(billBean.getDescription_content());
        }

        final List<ConfirmOrderBean.PackageBean> list = data.getPackageX();
        // The price detail row is shown and clickable only when the preview has package lines, and
        // hidden otherwise.
        if (list != null && list.size() > 0) {
            llPriceDetail.setOnClickListener(v -> ConfirmOrderDialog.showPriceDetail(this, data, new PriceDetailListener(this)));
            llPriceDetail.setVisibility(View.VISIBLE);
        } else {
            llPriceDetail.setVisibility(View.GONE);
        }
    }
}
