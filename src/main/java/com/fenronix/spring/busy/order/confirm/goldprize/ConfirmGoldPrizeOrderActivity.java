/*
 * Shows the booking form for a gold-prize stay tied to an existing order, and submits it. initView
 * asks the presenter for the page data through onCountDownFinished. showPrizeOrderPage then fills
 * the views, sets the default stay with initDates, and wires the clicks for dates, guest, contact,
 * arrival time, room type and person count. The check-in and check-out days, the arrival-time
 * options and the chosen product id live in fields shared by updateDates, refreshTimeOptions and
 * commit, so a date change rebuilds the time options before an arrival time is kept. commit checks
 * the form and hands a JSON body to the presenter, and navigateToOrder opens the result page for
 * an order id and closes this screen.
 */
package com.fenronix.spring.busy.order.confirm.goldprize;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.KeyboardUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.util.ValidatorUtils;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.widget.AScrollView;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ContactBean;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.common.H5Activity;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.busy.order.confirm.room.SelectGuestFragment;
import com.fenronix.spring.busy.order.confirm.room.TimeSelectDialog;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.util.CalendarUtils;
import com.fenronix.spring.widget.ColorDividerDecoration;
import com.fenronix.spring.widget.PermissionRequests;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;
import com.fenronix.spring.widget.dialog.calendar.adapter.CalendarDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The helper callback objects built with this activity are handed to the adapter, the dialogs and
 * the permission requests; the public methods selectProduct, onContactsPicked, pickContact and
 * onArrivalTimeSelected are the entry points open to them.
 */
public class ConfirmGoldPrizeOrderActivity extends BaseSwipeBackActivity<ConfirmGoldPrizePresenter> implements ConfirmGoldPrizeView {

    @BindView(R.id.scroll_view)
    AScrollView scrollView;

    //金奖标题
    @BindView(R.id.tv_gold_title)
    TextView goldTitleView;
    //金奖报名截止
    @BindView(R.id.tv_gold_death_line)
    TextView goldDeathLineView;

    @BindView(R.id.room_check_in_date)
    TextView roomCheckInDateView;//入住日期
    @BindView(R.id.room_check_days)
    TextView roomCheckDaysView;//入住天数
    @BindView(R.id.room_check_out_date)
    TextView roomCheckOutDateView;//离店日期
    @BindView(R.id.room_check_room)
    LinearLayout roomCheckRoomView;//选择入住日期的控件

    @BindView(R.id.person_name_label)
    TextView personNameLabelView;//姓名
    //输入相关
    @BindView(R.id.et_input_person)
    EditText etInputPersonView;//输入姓名
    @BindView(R.id.choice_person)
    ImageView choicePersonView;

    @BindView(R.id.et_input_phone)
    EditText etInputPhoneView;//输入手机号
    @BindView(R.id.choice_phone)
    ImageView choicePhoneView;

    //预计到店时间
    @BindView(R.id.tv_arrival)
    TextView tvArrivalView;

    //选择房型
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.tv_one_person)
    TextView tvOnePersonView;
    @BindView(R.id.tv_two_person)
    TextView tvTwoPersonView;
    //对应房型的体验项目
    @BindView(R.id.tv_product_desc)
    TextView tvProductDescView;

    //输入额外要求
    @BindView(R.id.et_input_remark)
    EditText etInputRemarkView;

    //展示预约规则信息
    @BindView(R.id.tv_order_rule_title)
    TextView tvOrderRuleTitleView;

    @BindView(R.id.tv_order_rule)
    TextView tvOrderRuleView;
    //展示服务电话
    @BindView(R.id.tv_gold_prize_phone)
    TextView tvGoldPrizePhoneView;
    //展示金汤奖评委准则
    @BindView(R.id.tv_gold_prize_rule)
    TextView tvGoldPrizeRuleView;
    //提交订单
    @BindView(R.id.confirm_ok)
    TextView confirmOk;


    /**
     * Read from the launching intent in createPresenter and sent unchanged as order_id.
     */
    private String orderId;//订单id
    //productId指的是所选择的房型id
    private String productId;//房型id
    /**
     * Null until updateDates takes the first option. commit refuses to submit while it is empty,
     * and it is sent joined to the check-in date.
     */
    private String arrivalTime;//预计到店时间

    /**
     * Rebuilt in place by refreshTimeOptions. updateDates reads its first entry, and this same
     * list instance is handed to the time dialog.
     */
    private ArrayList<String> timeOptions = new ArrayList<>();
    /**
     * Later picks are copied into these day objects rather than replacing them, so the calendar
     * dialog is given the current range each time it opens.
     */
    private CalendarDay checkInDate = new CalendarDay();
    private CalendarDay checkOutDate = new CalendarDay();
    /**
     * 用住人数
     */
    public int personCount = 0;

    /**
     * Puts the order id under the "data" extra, which createPresenter reads back, and launches
     * through the base activity's clear-task helper.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent();
        intent.putExtra("data", orderId);
        BaseActivity.startActivityClearTask(context, intent, ConfirmGoldPrizeOrderActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_gold_prize_order;
    }

    /**
     * Applies a new stay range. The old check-in key is read before checkInDate takes the new day,
     * so the comparison can tell whether the day changed; the options are built for the new day.
     */
    private void updateDates(CalendarDay start, CalendarDay end) {
        int checkInDateSortKey = this.checkInDate.getSortKey();
        this.checkInDate.copyFrom(start);
        // The options depend on whether the new check-in day is today, so they must exist before
        // the arrival check below.
        this.refreshTimeOptions();
        // Example: on the first call arrivalTime is null, so contains fails and the first option
        // is taken. If the check-in moves from today, where options may start at 21:00, to a later
        // day, the changed key resets the time to 14:00. get(0) is reached only on a non-empty
        // list (see refreshTimeOptions).
        if (start.getSortKey() != checkInDateSortKey || !timeOptions.contains(this.arrivalTime)) {
            this.setArrivalTime(timeOptions.get(0));
        }
        this.checkOutDate.copyFrom(end);
        this.roomCheckInDateView.setText(start.getChineseDate() + start.getLabel());
        this.roomCheckOutDateView.setText(end.getChineseDate() + end.getLabel());
        // The night count comes from the two sort keys and is shown with the 晚 suffix.
        int dayCount = AppUtils.daysBetween(start.getSortKey(), end.getSortKey());
        roomCheckDaysView.setText(dayCount + "晚");
    }

    /**
     * Only a change of count restyles the views. Counts other than 1 and 2 are stored without
     * touching either view. personCount starts at 0, so the first call with 1 from
     * showPrizeOrderPage does apply the style.
     */
    private void selectPersonCount(int count) {
        if (personCount != count) {
            personCount = count;
            if (personCount == 1) {
                tvOnePersonView.setSelected(true);
                tvOnePersonView.setTextColor(Color.parseColor("#FF8B00"));
                tvTwoPersonView.setTextColor(Color.parseColor("#CCCCCC"));
                tvTwoPersonView.setSelected(false);
            } else if (personCount == 2) {
                tvOnePersonView.setSelected(false);
                tvOnePersonView.setTextColor(Color.parseColor("#CCCCCC"));
                tvTwoPersonView.setTextColor(Color.parseColor("#FF8B00"));
                tvTwoPersonView.setSelected(true);
            }
        }
    }

    //选中的房型
    public void selectProduct(PrizeOrderPageBean.ProductItem data) {
        // This is the only writer of productId; until it runs, commit stops with the room-type
        // toast.
        this.productId = data.getProductId();
    }

    @Override
    protected void initView() {
        mTitleRootView.setBackgroundResource(R.drawable.bg_title_gold_prize);
        scrollView.attachKeyboard(this, 0);
        mTitleNameView.setText("预约");
        // The page request is started here and shares its code with the countdown hook, so it runs
        // when the view is ready and again whenever the base class calls that hook.
        onCountDownFinished();
    }

    @Override
    public void showPrizeOrderPage(PrizeOrderPageBean data) {
        goldTitleView.setText(data.getActivityName());
        // Tapping the title opens the detail page for this page's hotel id.
        goldTitleView.setOnClickListener(v -> HotelDetailActivity.startHotelDetail(ConfirmGoldPrizeOrderActivity.this, data.getHotelId(), 4));
        goldDeathLineView.setText(data.getActivityTime());
        //日期选择
        int startTime = data.getStartTime();
        int endTime = data.getEndTime();
        initDates(startTime);
        roomCheckRoomView.setOnClickListener(v -> showDatePicker(startTime, endTime));

        //输入信息
        etInputPersonView.setText(data.getName());
        // The current name text is passed as the preselected guest.
        choicePersonView.setOnClickListener(v -> {
            selectGuest(etInputPersonView.getText().toString());
        });
        etInputPhoneView.setText(data.getPhone());
        // The contacts permission request gets a callback bound to this activity instead of
        // opening a picker directly.
        choicePhoneView.setOnClickListener(v -> PermissionRequests.requestContacts(ConfirmGoldPrizeOrderActivity.this, new ConfirmGoldPrizePermissionCallback(this)));

        //到店时间
        tvArrivalView.setOnClickListener(v -> {
            // The options are rebuilt before each dialog so they follow the current hour, which
            // may have moved since the dates were last set.
            refreshTimeOptions();
            TimeSelectDialog.showDialog(ConfirmGoldPrizeOrderActivity.this, timeOptions, arrivalTime, new ConfirmGoldPrizeArrivalTimeCallback(this));
        });
        //选择房型
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The list sits inside the scroll view, so its own nested scrolling is turned off and the
        // outer view does the scrolling.
        recyclerview.setNestedScrollingEnabled(false);
        BaseRecyclerAdapter<PrizeOrderPageBean.ProductItem> adapter = new ProductItemAdapter(data.getProducts());
        adapter.setCallback(new ConfirmGoldPrizeProductCallback(this));
        ColorDividerDecoration.ColorDividerBuilder dividerBuilder = new ColorDividerDecoration.ColorDividerBuilder(ConfirmGoldPrizeOrderActivity.this);
        dividerBuilder.setSize(2.0F);
        dividerBuilder.setColor(Color.parseColor("#e9e9e9"));
        recyclerview.addItemDecoration(dividerBuilder.build());
        recyclerview.setAdapter(adapter);

        //选择人数
        selectPersonCount(1);
        // One guest is preselected just above; these two views toggle between the counts.
        tvOnePersonView.setOnClickListener(v -> selectPersonCount(1));
        tvTwoPersonView.setOnClickListener(v -> selectPersonCount(2));

        //产品描述
        tvProductDescView.setText(data.getExperienceItem());

        //预约规则
        PrizeOrderPageBean.Description description = data.getDescription();
        // Without a description, or when the content has no '@', the rule view keeps whatever the
        // layout gives it.
        if (description != null) {
            tvOrderRuleTitleView.setText(description.getName());
            String content = description.getContent();
            if (!TextUtils.isEmpty(content)){
                // The content is split on '@'. The first piece is plain lead-in text, and the
                // second becomes a link that opens the description URL in the web page screen,
                // titled with that same piece. Pieces after the second are dropped. Example: 'Read
                // the @booking rules' gives 'Read the ' followed by a link over 'booking rules'.
                String[] notices = content.split("@");
                if (notices.length >= 2) {
                    SpannableString ruleText = new SpannableString(notices[0] + notices[1]);
                    // The range starts where the first piece ends and covers exactly the second
                    // piece.
                    ruleText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8B00")), notices[0].length(), notices[0].length() + notices[1].length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    ruleText.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            H5Activity.start(ConfirmGoldPrizeOrderActivity.this, description.getUrl(), notices[1]);
                        }

                        // An empty updateDrawState drops ClickableSpan's default link color and
                        // underline, so the foreground color span is the only styling.
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {

                        }
                    }, notices[0].length(), notices[0].length() + notices[1].length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // LinkMovementMethod is what lets the ClickableSpan receive taps inside a
                    // TextView.
                    tvOrderRuleView.setMovementMethod(LinkMovementMethod.getInstance());
                    tvOrderRuleView.setText(ruleText);
                }
            }
        }

        //服务电话
        SpannableStringBuilder builderPhone = new SpannableStringBuilder(data.serviceContent() + "   ");
        // start marks where the number begins, after the service text and three spaces, so only
        // the number is colored and clickable.
        int start = builderPhone.length();
        builderPhone.append(data.getServicePhone());
        builderPhone.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8B00")), start, builderPhone.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builderPhone.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The call goes through the call-phone permission request, using a new
                // RxPermissions bound to this activity.
                PermissionRequests.requestCallPhone(ConfirmGoldPrizeOrderActivity.this, new RxPermissions(ConfirmGoldPrizeOrderActivity.this), data.getServicePhone());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

            }
        }, start, builderPhone.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvGoldPrizePhoneView.setMovementMethod(LinkMovementMethod.getInstance());
        tvGoldPrizePhoneView.setText(builderPhone);

        //金汤奖评委准则

        SpannableString spannableString = new SpannableString("预约前请认真阅读金汤奖评委准则（点击阅读）");
        // Both spans begin after the first eight characters of the fixed text and run to its end.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8B00")), 8, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String url = "https://spa.example/w3g/webview/view?name=jintangjiang";
                // Opens a fixed page in the web page screen, titled with the rule name.
                H5Activity.start(ConfirmGoldPrizeOrderActivity.this, url, "金汤奖评委准则");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

            }
        }, 8, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvGoldPrizeRuleView.setMovementMethod(LinkMovementMethod.getInstance());
        tvGoldPrizeRuleView.setText(spannableString);

        //提交订单
        confirmOk.setOnClickListener(v -> commit());
    }

    @Override
    protected void onCountDownFinished() {
        // Asks the presenter for this screen's page data. initView calls it on first display.
        presenter.loadPrizeOrderPage();
    }

    @Override
    public void navigateToOrder(String orderId) {
        // finish removes the form, so going back from the result page does not return to an order
        // that was already submitted.
        ResultPageActivity.start(this, orderId);
        finish();
    }

    @Override
    protected ConfirmGoldPrizePresenter createPresenter() {
        // The id is taken from the launching intent under the same key that start writes.
        orderId = getIntent().getStringExtra("data");
        return new ConfirmGoldPrizePresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one pickContact uses. Cancelled picks and other requests are
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 0 && data != null) {
            String[] userData = AppUtils.getPhoneContact(this, data.getData());
            if (userData != null) {
                // The name is filled even when the phone fails validation. An invalid number only
                // shows a toast and leaves the phone field as it was.
                etInputPersonView.setText(userData[0]);
                if (!ValidatorUtils.isPhoneNumber(userData[1])) {
                    ToastUtils.show("请输入有效的手机号");
                } else {
                    etInputPhoneView.setText(userData[1]);
                }
            }
        }
    }

    public void onContactsPicked(List<ContactBean> contacts) {
        // Only the first contact is used; a null or empty list changes nothing.
        if (contacts != null && contacts.size() > 0) {
            ContactBean pickedContact = contacts.get(0);
            etInputPersonView.setText(pickedContact.getName());
            etInputPhoneView.setText(pickedContact.getPhone());
        }
    }

    public void pickContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    public void onArrivalTimeSelected(String time) {
        setArrivalTime(time);
    }

    private void showDatePicker(int minDay, int maxDay) {
        // Keeps a second calendar from stacking on one that is already showing.
        if (CalendarDialog.isHidden()) {
            final CalendarDialog.Builder builder = CalendarDialog.obtainBuilder(this);
            builder.setStartDay(this.checkInDate);
            builder.setEndDay(this.checkOutDate);
            // The bounds are the activity's start and end day keys. A confirmed pick hands both
            // days to updateDates.
            builder.setMinDay(minDay);
            builder.setMaxDay(maxDay);
            builder.setMaxSelectable(1);
            builder.setListener(new CalendarDialog.OnSelectListener() {
                @Override
                public void onSelect(CalendarDay checkInDate, CalendarDay checkOutDate) {
                    updateDates(checkInDate, checkOutDate);
                }
            });
            builder.setMonthRangeToday(12, true);
            builder.setPriceQuery(null, null);
            builder.show();
        }
    }

    private void initDates(int startTime) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int dateOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        CalendarDay day = new CalendarDay();
        day.year = year;
        day.day = dateOfMonth;
        day.month = month;

        // 当前日期早于活动开始日期时，从开始日期起算
        boolean isNeedRefresh = day.getSortKey() < startTime;
        // When today is before the activity start, the default stay moves to the start day. The
        // key is split by decimal places: year = value / 10000, month = (value % 10000) / 100, day
        // = value % 100. The Calendar takes month - 1 because Calendar months count from 0, so the
        // weekday below matches the new day.
        if (isNeedRefresh) {
            int newYear = startTime / (100 * 100);
            int newMonth = (startTime % (100 * 100)) / 100;
            int newDay = startTime % 100;
            day.year = newYear;
            day.month = newMonth;
            day.day = newDay;
            calendar.set(newYear, newMonth - 1, newDay);
        }
        // Calendar weekdays count from 1 for Sunday, so subtracting 1 gives a 0-based index for
        // getWeekName.
        day.lunar = CalendarUtils.getWeekName(calendar.get(Calendar.DAY_OF_WEEK) - 1);

        CalendarDay checkOutDate = day.nextDay();
        // The today and tomorrow labels are added only when the stay really starts today.
        if (!isNeedRefresh) {
            day.holiday = "今日";
            checkOutDate.holiday = "明日";
        }
        // The default stay is one night: the chosen day and the day after it.
        updateDates(day, checkOutDate);
    }

    @SuppressLint("SimpleDateFormat")
    private void refreshTimeOptions() {
        // hour becomes the next whole hour, the current hour + 1, so 1 to 24. The % 30 leaves that
        // range unchanged.
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
        String hourText = hourFormat.format(new Date());
        int hour = Integer.parseInt(hourText) + 1;
        hour %= 30;
        timeOptions.clear();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String todayStr = dateFormat.format(new Date());
        String toStr = this.checkInDate.getFullDate();
        // Every branch below adds at least one entry, so the list is never left empty. Hours from
        // 24 to 30 are written with a leading 0 after % 24, giving 00:00 to 06:00.
        int limit = 14;
        // For today, no option falls before the next hour. If the next hour is 6 or earlier, the
        // list runs from that hour to 06:00 (at 02:xx: 03:00 to 06:00). If it is 14 or later, the
        // list runs from that hour to 06:00 (at 20:xx: 21:00 to 06:00). Next hours from 7 to 13
        // get the same list as any other day.
        if (TextUtils.equals(toStr, todayStr)) {
            if (hour <= 6) {
                while (hour <= 6) {
                    timeOptions.add("0" + (hour % 24) + ":00");
                    ++hour;
                }
            } else if (hour >= limit) {
                while (hour <= 30) {
                    if (hour <= 23) {
                        timeOptions.add((hour % 24) + ":00");
                    } else {
                        timeOptions.add("0" + (hour % 24) + ":00");
                    }
                    ++hour;
                }
            } else {
                // diff starts so that time starts at limit and the loop stops at time 30. This
                // gives 14:00 to 23:00 and then 00:00 to 06:00, 17 entries, whatever the hour.
                int diff = limit - hour;
                while (diff <= 30 - hour) {
                    int time = hour + diff;
                    if (time >= limit && time <= 23) {
                        timeOptions.add((time % 24) + ":00");
                    } else if (time >= 24) {
                        timeOptions.add("0" + (time % 24) + ":00");
                    }
                    ++diff;
                }
            }
        } else {
            // Any day other than today gets the full 14:00 to 06:00 list, whatever the current
            // hour.
            int diff = limit - hour;
            while (diff <= 30 - hour) {
                int time = hour + diff;
                if (time >= limit && time <= 23) {
                    timeOptions.add((time % 24) + ":00");
                } else if (time >= 24) {
                    timeOptions.add("0" + (time % 24) + ":00");
                }
                ++diff;
            }
        }
    }

    private void setArrivalTime(String time) {
        this.arrivalTime = time;
        // The field keeps the bare time; the suffix goes only into the view.
        this.tvArrivalView.setText(String.format("%s（房间将整晚保留）", time));
    }

    private void commit() {
        // The checks run in this order and stop at the first failure. The name and phone checks
        // also open the keyboard on the empty field.
        if (TextUtils.isEmpty(productId)) {
            ToastUtils.show("请选择房型");
            return;
        }

        String realName = etInputPersonView.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.show("请输入真实姓名");
            KeyboardUtils.showKeyboard(this, etInputPersonView);
            return;
        }

        String phone = etInputPhoneView.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            KeyboardUtils.showKeyboard(this, etInputPhoneView);
            return;
        }

        if (TextUtils.isEmpty(arrivalTime)) {
            ToastUtils.show("请选择预计到店时间");
            return;
        }

        KeyboardUtils.hideKeyboard(this);
        // The loading state is shown before the body is built and sent.
        showLoading();
        String checkIn = checkInDate.getFullDate();
        JsonRequestBody.Builder builder = new JsonRequestBody.Builder();
        builder.put("order_id", orderId);
        builder.put("product_id", productId);
        builder.put("check_in", checkIn);
        builder.put("check_out", checkOutDate.getFullDate());
        builder.put("phone", phone);
        builder.put("resident", realName);
        // Example: the check-in date text, a space, then an arrival time such as 21:00.
        builder.put("estimated", String.format("%s %s", checkIn, arrivalTime));
        // The remark is optional, and an empty string is sent when nothing is typed.
        builder.put("remark", etInputRemarkView.getText().toString().trim());
        presenter.submitOrder(builder.build());
    }

    private void selectGuest(String name) {
        ArrayList<ContactBean> residents = null;
        // getText().toString() returns a string, so the guest sheet opens with the current name as
        // one preselected guest, even when that name is empty.
        if (name != null) {
            residents = new ArrayList<>();
            residents.add(new ContactBean(name));
        }
        // The sheet is shown under the "guest" tag on this activity's fragment manager.
        SelectGuestFragment fragment = new SelectGuestFragment(residents, 1, new ConfirmGoldPrizeContactsCallback(this), true);
        fragment.show(getSupportFragmentManager(), "guest");
    }
}
