/*
 * Lets a member pick a free stay date for one hotel on a calendar, then submits a free order for
 * it. initView reads the hotel id and an optional preselected date from the intent, then calls
 * onCountDownFinished, which fetches the reservation calendar. fillCalendar marks each day from
 * today onward as bookable or full. The intercept listener blocks every day not marked bookable.
 * On confirm, the selected day is formatted as yyyy-MM-dd and sent to createOrder, which opens the
 * order detail and closes this screen.
 */
package com.fenronix.spring.busy.spring.free;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.haibin.calendarview.CalendarView;
import com.fenronix.library.util.DateFormatHolder;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.OrderBean;
import com.fenronix.spring.api.bean.SpringCalender;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.order.detail.BaseOrderDetailActivity;
import com.fenronix.spring.model.EmptyPlaceholder;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.util.AppUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/***
 * 日期选择
 */
public class FreeSpringSelectTimeActivity extends BaseSwipeBackActivity {


    @BindView(R.id.spring_select_time_last_year)
    ImageView springSelectTimeLastYear;
    @BindView(R.id.spring_select_time_year)
    TextView springSelectTimeYear;
    @BindView(R.id.spring_select_time_next_year)
    ImageView springSelectTimeNextYear;
    @BindView(R.id.spring_select_time_view)
    CalendarView calendarView;
    @BindView(R.id.spring_select_time_tips)
    TextView springSelectTimeTips;
    @BindView(R.id.spring_time_confirm)
    TextView springTimeConfirm;
    /**
     * Set from the "hotel_id" extra in initView. It is used by both the calendar request and the
     * order request.
     */
    private String hotelId;

    /**
     * Expects the date as yyyy-MM-dd, as built by the confirm button. On success it posts an
     * EmptyPlaceholder event on EventBus, opens the new order's detail and finishes this activity.
     */
    private void createOrder( String date) {
        showLoading();
        RequestUtils.applyDataTransformer(RequestUtils.getHotelApi().submitFreeOrder(hotelId, date)
                ,bindUntilDestroyView())
                .subscribe(new BaseObserver<OrderBean>() {
                    @Override
                    public void onNext(OrderBean orderBean) {
                        EventBus.getDefault().post(new EmptyPlaceholder());
                        BaseOrderDetailActivity.startOrderDetail(FreeSpringSelectTimeActivity.this,orderBean.getOrder_id(),1);
                        hideLoading();
                        finish();
                    }
                });
    }

    public static void launchForHotel(Context context,String hotelId) {
        // Passing a null date means initView preselects nothing.
        launchWithDate(context,hotelId,null);
    }
    /**
     * The extras "hotel_id" and "date" are the keys initView reads back; date must match
     * DateFormatHolder.DATE_FORMAT or it is ignored.
     */
    public static void launchWithDate(Context context,String hotelId,String date) {
        Intent intent = new Intent();
        intent.putExtra("hotel_id",hotelId);
        intent.putExtra("date",date);
        BaseActivity.startActivityClearTask(context, intent,FreeSpringSelectTimeActivity.class);
    }

    private void fillCalendar(SpringCalender springCalender){
        // Turns literal backslash-n sequences in the rule text into real line breaks before it is
        // shown.
        String rule = springCalender.getRule().replace("\\n","\n");
        springSelectTimeTips.setText(rule);
        ArrayList<String> options = springCalender.getOptions();
        // options has one entry per day, starting today. A null or empty list leaves the calendar
        // unmarked, so the intercept listener blocks every day.
        if (options!=null && options.size()>0){
            Calendar calendar = Calendar.getInstance();
            int availableColor = Color.parseColor("#333333");
            int emptyColor = Color.parseColor("#d0d0d0");
            for (int i = 0; i < options.size(); i++) {
                if (i>0){
                    // Moves forward by exactly 24 hours per entry. With options ["1","0"], today
                    // and tomorrow are marked, entry i going to today plus i days.
                    calendar.setTimeInMillis(calendar.getTimeInMillis() + 1000*60*60*24);
                }
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);
                com.haibin.calendarview.Calendar calendarDay = new com.haibin.calendarview.Calendar();
                calendarDay.setYear(year);
                calendarDay.setMonth(month);
                calendarDay.setDay(day);
                // Days whose entry AppUtils.isTrueValue accepts get the "-" scheme, the only
                // scheme the intercept listener lets through. All other days are shown greyed as
                // "约满".
                if (AppUtils.isTrueValue(options.get(i))) {
                    calendarDay.setScheme("-");
                    calendarDay.setSchemeColor(availableColor);
                }else{
                    calendarDay.setScheme("约满");
                    calendarDay.setSchemeColor(emptyColor);
                }
                calendarView.addSchemeDate(calendarDay);
            }
        }
    }

    @Override
    protected void initView() {

        springSelectTimeLastYear.setOnClickListener(v -> calendarView.scrollToPre(true));
        springSelectTimeNextYear.setOnClickListener(v -> calendarView.scrollToNext(true));
        springTimeConfirm.setOnClickListener(v -> {
            com.haibin.calendarview.Calendar selectedCalendar = calendarView.getSelectedCalendar();
            if (selectedCalendar == null){
                ToastUtils.show("请先选择日期");
                return;
            }
            int day = selectedCalendar.getDay();
            int month = selectedCalendar.getMonth();
            int year = selectedCalendar.getYear();
            // A zero year, month or day means no real date is selected, so it gets the same prompt
            // as a null selection.
            if (year == 0 || month == 0 || day == 0){
                ToastUtils.show("请先选择日期");
                return;
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append(year);
            buffer.append("-");
            // Zero-pads the month and day: month 3 becomes "03", while day 15 stays "15". This
            // gives the yyyy-MM-dd form the order request receives.
            if (month<10){
                buffer.append("0");
            }
            buffer.append(month);
            buffer.append("-");
            if (day<10){
                buffer.append("0");
            }
            buffer.append(day);
            createOrder(buffer.toString());
        });

        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                springSelectTimeYear.setText(String.format("%s年%s月",year,month));
            }
        });
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The selectable range runs from day 1 of the current month to December 31, ten years
        // ahead.
        calendarView.setRange(year, calendar.get(Calendar.MONTH) + 1, 1, year + 10, 12, 31);
        // 只有可预约（标记为“-”）的日期允许选择
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
                // Returning true blocks the day. Days with no scheme, such as those past the end
                // of options, are blocked along with the "约满" days.
                return !TextUtils.equals("-",calendar.getScheme());
            }

            @Override
            public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {

            }
        });
        // The hotel id must be read before onCountDownFinished runs below, since that request uses
        // it.
        hotelId = getIntent().getStringExtra("hotel_id");
        String date = getIntent().getStringExtra("date");
        if (!TextUtils.isEmpty(date)){
            Date parsedDate = null;
            try {
                // If the date does not parse, the stack trace is printed and no day is
                // preselected.
                parsedDate = DateFormatHolder.DATE_FORMAT.get().parse(date);
                Calendar parsedCalendar = Calendar.getInstance();
                parsedCalendar.setTimeInMillis(parsedDate.getTime());
                int yearD = parsedCalendar.get(Calendar.YEAR);
                int monthD = parsedCalendar.get(Calendar.MONTH) + 1;
                int dayD = parsedCalendar.get(Calendar.DATE);
                com.haibin.calendarview.Calendar calendarDay = new com.haibin.calendarview.Calendar();
                calendarDay.setYear(yearD);
                calendarDay.setMonth(monthD);
                calendarDay.setDay(dayD);
                calendarView.scrollToCalendar(calendarDay);
                calendarView.setSelected(calendarDay);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Starts the first calendar load, which runs only after the listeners and range above are
        // set.
        onCountDownFinished();
    }

    @Override
    protected void onCountDownFinished() {
        // Shows loading and fetches the calendar for hotelId. On success it fills the scheme marks
        // and hides loading.
        showLoading();
        RequestUtils.applyDataTransformer(RequestUtils.getHotelApi().getFreeReservation(hotelId)
                ,bindUntilDestroyView())
                .subscribe(new BaseObserver<SpringCalender>() {
                    @Override
                    public void onNext(SpringCalender springCalender) {
                        fillCalendar(springCalender);
                        hideLoading();
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_spring_time;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
