/*
 * Runs the hotel-room order confirmation screen. It binds the server's ConfirmOrderBean into views
 * and collects one guest name per room, a phone, an optional ID card, an estimated arrival hour
 * and a remark, then hands them to a RoomOrderRequest presenter for submission. Stay dates live in
 * the shared HotelDateSelector from AppDataManager, so the header, the presenter and the
 * arrival-time list all read the same check-in day. showConfirmOrder runs the bind steps in a
 * fixed order. bindResidents fills residents and sets the ID-card flag that validateAndSubmit
 * later reads. A changed check-in date sets timeChanged, and the next refreshTimeOptions uses it
 * to reset the chosen arrival hour.
 */
package com.fenronix.spring.busy.order.confirm.room;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenronix.library.util.IdCardValidator;
import com.fenronix.library.util.KeyboardUtils;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.util.ValidatorUtils;
import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ConfirmOrderBean;
import com.fenronix.spring.api.bean.ContactBean;
import com.fenronix.spring.api.bean.v3.RefundRule;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.common.H5Activity;
import com.fenronix.spring.busy.hotel.HotelDateSelector;
import com.fenronix.spring.busy.hotel.detail.room.RoomSkuActivity;
import com.fenronix.spring.busy.order.confirm.base.ConfirmOrderActivity;
import com.fenronix.spring.busy.order.dialog.TipDialog;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.widget.FlowLayout;
import com.fenronix.spring.widget.PermissionRequests;
import com.fenronix.spring.widget.dialog.InvoiceRuleDialog;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;
import com.fenronix.spring.widget.dialog.calendar.adapter.CalendarDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ResidentProvider through getResidents, which returns the guest names without the
 * submit-time blank check.
 */
public class ConfirmRoomOrderActivity extends ConfirmOrderActivity<ResidentProvider, RoomOrderRequest> implements ResidentProvider {

    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.llChoiceTimeRoot)
    RelativeLayout llChoiceTimeRoot;
    @BindView(R.id.tvStartTimeDate)
    TextView tvStartTimeDate;
    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;
    @BindView(R.id.tvEndTimeDate)
    TextView tvEndTimeDate;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvProductTags)
    TextView tvProductTags;
    @BindView(R.id.rl_room_detail)
    RelativeLayout rlRoomDetail;
    @BindView(R.id.tv_back_explain)
    TextView tvBackExplain;
    @BindView(R.id.explain_root_view)
    View explainRootView;
    @BindView(R.id.rl_buy_rule)
    LinearLayout rlBuyRule;
    @BindView(R.id.buy_rule_flowlayout)
    FlowLayout buyRuleFlowLayout;
    @BindView(R.id.tvRoomTipsView)
    TextView tvRoomTipsView;
    @BindView(R.id.rvResidents)
    RecyclerView rvResidents;
    @BindView(R.id.iVSelectGuest)
    View iVSelectGuest;
    @BindView(R.id.iVPhoneContacts)
    View iVPhoneContacts;
    @BindView(R.id.tvIdCardFlag)
    View tvIdCardFlag;
    @BindView(R.id.etIdCard)
    EditText etIdCard;
    @BindView(R.id.rlEstimatedAt)
    RelativeLayout rlEstimatedAt;
    @BindView(R.id.tvEstimatedAt)
    TextView tvEstimatedAt;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvProductName1)
    TextView tvProductName1;
    @BindView(R.id.tvProductTotalPrice)
    TextView tvProductTotalPrice;
    @BindView(R.id.tvQuantity)
    TextView tvQuantity;
    @BindView(R.id.tvSubtotalPrice)
    TextView tvSubtotalPrice;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.rlInvoiceRoot)
    RelativeLayout rlInvoiceRoot;
    @BindView(R.id.tv_change_rule)
    TextView tvChangeRule;
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;

    /**
     * One ContactBean per room. The same list object goes to GuestNameAdapter and
     * SelectGuestFragment, and bindResidents clears and refills it in place rather than replacing
     * it, so they all see the names validateAndSubmit reads.
     */
    ArrayList<ContactBean> residents = new ArrayList<>();

    /**
     * Builds an array the same length as residents, in the same order. In "commit" mode the first
     * blank name shows a toast and returns null, which validateAndSubmit treats as a stop. In any
     * other mode blank names are passed through unchanged.
     */
    private String[] getGuestNames(String mode) {
        String[] guestNames = new String[residents.size()];
        for (int j = 0; j < residents.size(); j++) {
            if (TextUtils.isEmpty(residents.get(j).getName())) {
                if (TextUtils.equals("commit", mode)) {
                    ToastUtils.show("每间须填写1人姓名");
                    return null;
                }
                guestNames[j] = residents.get(j).getName();
            } else {
                guestNames[j] = residents.get(j).getName();
            }
        }
        return guestNames;
    }

    /**
     * Every date read and write on this screen goes through this app-wide holder, so the activity
     * keeps no local copy of the dates to keep in sync.
     */
    private HotelDateSelector getBookingInfo() {
        return AppDataManager.getInstance().getHotelManager();
    }

    /**
     * The chosen arrival hour as stored, always in plain "HH:00" form. The next-day prefix exists
     * only in tvEstimatedAt's text. It is null until the first refresh.
     */
    String estimatedTime;
    /**
     * Static, so every instance shares one list. It is cleared and rebuilt on each refresh and
     * passed by reference to TimeSelectDialog.
     */
    private static ArrayList<String> timeOptions = new ArrayList<>();
    /**
     * Set by the date picker when the check-in day changes and cleared by the next
     * refreshTimeOptions, which then forces the earliest option.
     */
    private boolean timeChanged;

    /**
     * Only "00:00" matches the "00" prefix, and it gets the next-day prefix only during hour 23.
     * That makes the text longer than 5 characters, which validateAndSubmit reads as "next day".
     */
    private String formatEstimatedTime(String time){
        if (!TextUtils.isEmpty(time)&&time.startsWith("00")){
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            if (hour>22){
                return "次日"+time;
            }
        }
        return time;
    }

    @SuppressLint("SimpleDateFormat")
    private void refreshTimeOptions() {
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
        String hourText = hourFormat.format(new Date());
        // currentHour is 0 to 23, so hour is 1 to 24, and the modulo by 30 never changes it within
        // that range.
        int currentHour = Integer.parseInt(hourText);
        int hour = (currentHour + 1) % 30;

        timeOptions.clear();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String todayTime = dateFormat.format(new Date());
        String checkInDate = getBookingInfo().getCheckInDate().getFullDate();
        // Only a check-in of today starts the list after the current hour.
        if (TextUtils.equals(checkInDate, todayTime)) {
            // Small hours run from the next hour up to 06:00. For example, at 02:xx hour is 3,
            // which gives 03:00, 04:00, 05:00 and 06:00.
            if (hour <= 6) {
                while (hour <= 6) {
                    timeOptions.add("0" + hour%24 + ":00");
                    hour++;
                }
            } else if (hour >= 14) {
                // Values 24 to 30 wrap to early-morning hours with a leading zero. For example, hour
                // = 26 gives "02:00".
                while (hour <= 30) {
                    if (hour <= 23) {
                        timeOptions.add(hour%24 + ":00");
                    } else {
                        timeOptions.add("0" + hour%24 + ":00");
                    }
                    hour++;
                }
            } else {
                // Hours 7 to 13 start at offset 14 - hour, so optionHour begins at 14 and the list
                // is the full 17 entries from 14:00 through 06:00.
                for (int offset = 14 - hour; offset <= 30 - hour; offset++) {
                    int optionHour = hour + offset;
                    if (optionHour >= 14 && optionHour <= 23) {
                        timeOptions.add(optionHour%24 + ":00");
                    } else if (optionHour >= 24) {
                        timeOptions.add("0" + optionHour%24 + ":00");
                    }
                }
            }
        } else {
            // For any day other than today, the result is the full 14:00 to 06:00 range whatever hour
            // is, because optionHour always runs 14 to 30.
            for (int offset = 14 - hour; offset <= 30 - hour; offset++) {
                int optionHour = hour + offset;
                if (optionHour >= 14 && optionHour <= 23) {
                    timeOptions.add(optionHour%24 + ":00");
                } else if (optionHour >= 24) {
                    timeOptions.add("0" + optionHour%24 + ":00");
                }
            }
        }

        // Without a date change, a previous choice that is still offered is kept. Otherwise the
        // earliest option replaces it and the label is rewritten.
        if (!timeChanged) {
            if (!timeOptions.contains(estimatedTime)&& timeOptions.size()>0) {
                estimatedTime = timeOptions.get(0);
                tvEstimatedAt.setText(formatEstimatedTime(estimatedTime));
            }
        }else {
            // After a check-in change the earliest option is always taken, even if the old value
            // is still offered. The flag is then reset so later refreshes keep the user's pick.
            if (timeOptions.size() > 0) {
                estimatedTime = timeOptions.get(0);
                tvEstimatedAt.setText(formatEstimatedTime(estimatedTime));
            }
            timeChanged = false;
        }
    }

    private void showQuantityTips(int quantity) {
        SpannableString spannableString = new SpannableString(String.format("%s间（每间最多两个人）", quantity));
        // The last nine characters are the bracketed note, which is greyed out; the room count and
        // its unit keep the view's own colour.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), spannableString.length() - 9, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvRoomTipsView.setText(spannableString);
    }

    /**
     * Starts this screen with a cleared task. The room id is handed to RoomOrderRequest through the
     * "data" extra.
     */
    public static void launch(Context context, String roomId) {
        Intent intent = new Intent();
        intent.putExtra("data", roomId);
        BaseActivity.startActivityClearTask(context, intent, ConfirmRoomOrderActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_confirm_room_order;
    }

    @Override
    protected RoomOrderRequest createPresenter() {
        // The room id arrives through the extra set in launch. The tip and the request start at
        // one room until bindResidents applies the server quantity through setQuantity.
        String roomId = getIntent().getStringExtra("data");
        showQuantityTips(1);
        return new RoomOrderRequest(roomId, getBookingInfo().getCheckInDate().getFullDate(), getBookingInfo().getCheckOutDate().getFullDate(), 1);
    }

    public void pickContact() {
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Opens the system contact picker with request code 0.
        startActivityForResult(pickContactIntent, 0);
    }

    @Override
    public void onCountChanged(int count) {
        // Drops only the last entry, and at most one per call, when the list is longer than the
        // new count. For example, 3 names and count 2 leave the first two. The trim happens before
        // super runs.
        if (residents != null && residents.size() > count) {
            residents.remove(residents.size() - 1);
        }
        super.onCountChanged(count);
    }

    private void refreshTimeViews() {
        // All three labels come from the shared selector, so this must run after setDates to show
        // the new dates.
        tvStartTimeDate.setText(getBookingInfo().getCheckInDateText());
        tvEndTimeDate.setText(getBookingInfo().getCheckOutDateText());
        tvTotalTime.setText(getBookingInfo().getDateRangeLabel());
    }

    private void bindProductInfo(ConfirmOrderBean confirmOrderInfo){
        tvProductName1.setText(confirmOrderInfo.getBill().getProduct_name());
        tvProductTotalPrice.setText(AppUtils.priceSpan(10, confirmOrderInfo.getBill().getProduct_total_amount()));
        tvQuantity.setText(confirmOrderInfo.getProduct().getShow_unit());
    }

    private void bindResidents(ConfirmOrderBean confirmOrderInfo){
        int quantity = confirmOrderInfo.getOption().getQuantity();
        showQuantityTips(quantity);
        presenter.setQuantity(quantity);
        List<String> currentResidentNameList = confirmOrderInfo.getOption().getResident();
        // Server names come first, then blank entries up to quantity. For example, quantity 3 and
        // server names ["A"] give ["A", "", ""]. Names beyond quantity are kept.
        residents.clear();
        for (int j = 0; j < currentResidentNameList.size(); j++) {
            residents.add(new ContactBean(currentResidentNameList.get(j)));
        }
        for (int j = currentResidentNameList.size(); j < quantity; j++) {
            residents.add(new ContactBean(""));
        }
        GuestNameAdapter guestNameAdapter = new GuestNameAdapter(residents);
        guestNameAdapter.setEditable(true);
        rvResidents.setLayoutManager(new LinearLayoutManager(this));
        rvResidents.setAdapter(guestNameAdapter);
        // A new adapter is built on each bind, so the listener is set again here to capture the
        // current adapter and quantity.
        iVSelectGuest.setOnClickListener(v -> new SelectGuestFragment(residents, quantity, new RoomGuestCallback(this, quantity, guestNameAdapter)).show(getSupportFragmentManager(), "guest"));
        // The phone is filled only when the field is empty, so a number typed before a rebind is
        // not overwritten.
        if (TextUtils.isEmpty(getPhoneEdit().getText().toString()) && !TextUtils.isEmpty(confirmOrderInfo.getOption().getPhone())) {
            getPhoneEdit().setText(confirmOrderInfo.getOption().getPhone());
        }
        iVPhoneContacts.setOnClickListener(v -> PermissionRequests.requestContacts(this, new ActivityPermissionListener(this)));
        boolean needIdCard = confirmOrderInfo.needRealName();
        // INVISIBLE keeps the layout space. validateAndSubmit checks this visibility to decide whether the
        // ID card must be validated.
        tvIdCardFlag.setVisibility(needIdCard ? View.VISIBLE : View.INVISIBLE);
        // Runs once here so the label has a value. It runs again on each tap so the dialog never
        // offers hours that have already passed.
        refreshTimeOptions();
        rlEstimatedAt.setOnClickListener(v -> {
            refreshTimeOptions();
            TimeSelectDialog.showDialog(this, timeOptions, estimatedTime, new EstimatedTimeCallback(this));
        });
    }

    @SuppressLint("DefaultLocale")
    private void bindPriceInfo(ConfirmOrderBean confirmOrderBean){
        String discount_total_amount = confirmOrderBean.getBill().getDiscount_total_amount();
        double num = NumberUtils.toDouble(discount_total_amount);
        if (num>0.0){
            SpannableString discountPrice = new SpannableString("已优惠 ¥"  + discount_total_amount);
            discountPrice.setSpan(new AbsoluteSizeSpan(14, true), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            discountPrice.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        SpannableString tvSubtotalPriceSpan = new SpannableString("共计: " + "¥" + confirmOrderBean.getBill().getPayMoney());
        // Indexes 4 to 5 cover only the "¥" sign after "共计: ", so only the currency sign gets the
        // 13dp size.
        tvSubtotalPriceSpan.setSpan(new AbsoluteSizeSpan(13, true), 4, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvSubtotalPrice.setText(tvSubtotalPriceSpan);
        tvPayMoney.setText(TextUtils.concat("合计:", AppUtils.priceSpan(14, confirmOrderBean.getBill().getPayMoney())));

        String service_provider = confirmOrderBean.getOther().getService_provider();
        // Text before "@" stays plain and text after it becomes a link. The "@" itself is dropped,
        // and pieces after a second "@" are ignored. For example, "A@B@C" shows "AB" with "B"
        // linked.
        String[] split = service_provider.split("@");
        if(split.length>=2){
            SpannableString spannableString = new SpannableString(split[0] + split[1]);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#77ACD8")), split[0].length(), split[0].length() + split[1].length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    H5Activity.start(ConfirmRoomOrderActivity.this,confirmOrderBean.getOther().getScheduled_terms_url(),split[1]);
                }

                // This empty override skips ClickableSpan's default link styling, so the
                // ForegroundColorSpan colour holds and no underline is drawn.
                @Override
                public void updateDrawState(TextPaint textPaint) {

                }
            }, split[0].length(), split[0].length() + split[1].length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
            tvDescription.setText(spannableString);
        }else {
            tvDescription.setText(service_provider);
        }
        rlInvoiceRoot.setOnClickListener(v -> InvoiceRuleDialog.showInvoiceRule(this,2));
    }

    private void bindOrderDetails(ConfirmOrderBean confirmOrderBean){
        if (mTitleNameView != null) {
            mTitleNameView.setText(confirmOrderBean.getHotel().getName());
        }
        tvTips.setText(confirmOrderBean.getOther().getTips());
        tvTips.setSelected(true);
        llChoiceTimeRoot.setOnClickListener(v -> showDatePicker(confirmOrderBean));
        refreshTimeViews();
        tvProductName.setText(confirmOrderBean.getProduct().getName());
        List<String> tags = confirmOrderBean.getProduct().getTags();
        // Tags are joined with " · " between them. An empty list gives empty text.
        StringBuilder tagsBuilder = new StringBuilder();
        for(int i =0;i<tags.size();i++){
            if(i==0){
                tagsBuilder.append(tags.get(i));
            }else {
                tagsBuilder.append(" · ");
                tagsBuilder.append(tags.get(i));
            }
        }
        tvProductTags.setText(tagsBuilder.toString());
        rlRoomDetail.setOnClickListener(v -> {
            RoomSkuActivity.start(this,confirmOrderBean.getProduct().getProduct_id(),false,true,confirmOrderBean.getHotel().getHotelId());
        });
        StringBuilder backExplainBuilder = new StringBuilder();
        List<RefundRule> back_explain = confirmOrderBean.getProduct().getBack_explain();
        if(back_explain!=null && back_explain.size()>0){
            for(RefundRule backExplain:back_explain){
                // Each label is followed by a space, so the text ends with a trailing space.
                backExplainBuilder.append(backExplain.getLabel() + " ");
            }
            tvBackExplain.setText(backExplainBuilder.toString());
            explainRootView.setVisibility(View.VISIBLE);

        }else {
            explainRootView.setVisibility(View.GONE);
        }
        List<String> rules = confirmOrderBean.getRule();
        if(rules.size()>0){
            // Cleared first so that a repeated bind does not stack rule views.
            buyRuleFlowLayout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            // At most two rules are shown inline. Tapping the row opens the full list.
            for(int j=0;j<2&&j<rules.size();j++){
                View view = inflater.inflate(R.layout.view_rule_item, null);
                TextView rule = view.findViewById(R.id.tv_rule);
                rule.setText(NumberUtils.formatText(rules.get(j)));
                buyRuleFlowLayout.addView(view);
            }
            rlBuyRule.setVisibility(View.VISIBLE);
            rlBuyRule.setOnClickListener(v -> {
                TipDialog.showWithMessages(this,"订房必读",rules);
            });
        }else {
            rlBuyRule.setVisibility(View.GONE);
        }
        ConfirmOrderBean.OptionBean option = confirmOrderBean.getOption();
        if(option!=null){
            String defaultRemark = option.getDefaultRemark();
            if(!TextUtils.isEmpty(defaultRemark)){
                etRemark.setHint(defaultRemark);
            }
        }
        if(back_explain!=null && back_explain.size()>0){
            // One "label:value" line per rule, joined by newlines. When there are no rules,
            // tvChangeRule keeps its previous text.
            StringBuffer refundBuffer = new StringBuffer();
            for(RefundRule explain:back_explain){
                if(refundBuffer.length()>0){
                    refundBuffer.append("\n");
                }
                refundBuffer.append(explain.getLabel()+":"+explain.getValue());
            }
            tvChangeRule.setText(refundBuffer.toString());
        }
    }

    @Override
    public void showConfirmOrder(ConfirmOrderBean confirmOrderBean) {
        // Super runs first. bindResidents then follows bindOrderDetails, and the price bindings
        // come last.
        super.showConfirmOrder(confirmOrderBean);
        bindOrderDetails(confirmOrderBean);
        bindResidents(confirmOrderBean);
        bindProductInfo(confirmOrderBean);
        bindPriceInfo(confirmOrderBean);
    }

    @Override
    protected void initView() {
        if (mTitleNameView != null) {
            mTitleNameView.setText("确认订单");
        }
        super.initView();
        onCountDownFinished();
    }


    @Override
    public void validateAndSubmit() {
        // The checks run in order: phone, then names, then ID card. Each failure shows a toast and
        // returns before anything reaches the presenter. Phone and ID failures also reopen the
        // keyboard with the cursor at the end.
        String phone = getPhoneEdit().getText().toString().trim();
        if (!ValidatorUtils.isPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号");
            KeyboardUtils.showKeyboard(this, getPhoneEdit());
            getPhoneEdit().setSelection(phone.length());
            return;
        }
        String[] residentStringArray = getGuestNames("commit");
        if (residentStringArray == null) {
            return;
        }
        // Stays null when the ID row is hidden, so "card_number" is then put into the map with a
        // null value.
        String idCard = null;
        if (tvIdCardFlag.getVisibility() == View.VISIBLE) {
            idCard = etIdCard.getText().toString().trim();
            if (!IdCardValidator.isValidIdCard(idCard)) {
                ToastUtils.show("请输入有效的身份证号");
                KeyboardUtils.showKeyboard(this, etIdCard);
                etIdCard.setSelection(etIdCard.length());
                return;
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("card_number", idCard);
        params.put("phone", phone);
        // The names go to the presenter separately, not inside params.
        presenter.putResident(residentStringArray);
        String time = tvEstimatedAt.getText().toString();
        CalendarDay date = getBookingInfo().getCheckInDate();
        // a longer text carries the "next day" prefix
        if (time.length() > 5) {
            date = date.nextDay();
        }
        // Uses estimatedTime, not the label, so the time part is always bare "HH:00". For example,
        // a label showing the prefix before "00:00" yields the day after check-in followed by "
        // 00:00".
        params.put("estimated_at", date.getFullDate() + " " + estimatedTime);
        params.put("remark", etRemark.getText().toString().trim());
        presenter.submitOrder(params);
    }

    @Override
    public int getOrderType() {
        return 4;
    }

    @Override
    public String[] getResidents() {
        // Uses a non-commit mode, so blank names are returned without a toast.
        return getGuestNames("");
    }

    /**
     * 入住日期选择对话框
     */
    public void showDatePicker(ConfirmOrderBean confirmOrderBean) {
        // Returns early if a calendar dialog is already showing.
        if (!CalendarDialog.isHidden()) return;
        CalendarDialog.Builder builder =CalendarDialog.obtainBuilder(this);
        builder.setStartDay(getBookingInfo().getCheckInDate());
        builder.setEndDay(getBookingInfo().getCheckOutDate());
        builder.setListener((startDate, endDate) -> {
            // The old check-in must be read before setDates overwrites it. Comparing full date
            // strings sets timeChanged only when the check-in day changes, not when only check-out
            // moves.
            String oldCheckIn  = getBookingInfo().getCheckInDate().getFullDate();
            String newCheckIn = startDate.getFullDate();
            timeChanged = !TextUtils.equals(oldCheckIn,newCheckIn);

            getBookingInfo().setDates(startDate, endDate);
            refreshTimeViews();
            // The presenter is given the dates read back from the selector after setDates.
            presenter.updateStayDates(getBookingInfo().getCheckInDate().getFullDate(),getBookingInfo().getCheckOutDate().getFullDate());
        });
        builder.setMonthRangeToday(5, false);
        builder.setPriceQuery(confirmOrderBean.getHotel().getHotelId(), confirmOrderBean.getProduct().getProduct_id());
        builder.show();
    }
}
