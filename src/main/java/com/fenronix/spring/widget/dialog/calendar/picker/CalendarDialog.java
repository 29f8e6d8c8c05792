/*
 * Shows a bottom-anchored date picker. Builder collects the month range, selection, listener and
 * data-source settings, and create() builds the day list with buildCalendar, shows the dialog,
 * wires a CalendarAdapter into a seven-column grid and scrolls to the chosen day. It then starts
 * one network request, either sku prices or premium counts, writes each returned entry onto the
 * CalendarDay with the matching sort key, and redraws. A choice reaches OnDaySelectedListener
 * either shortly after a day tap or through the confirm button, and both paths then dismiss the
 * dialog. The dismiss listener resets the static fields that isDismissed, dismissCurrent and
 * getBuilder read.
 */
package com.fenronix.spring.widget.dialog.calendar.picker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.http.func.ResultFunc;
import com.fenronix.library.util.DateFormatHolder;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.widget.PullScrollLayout;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.PriceBean;
import com.fenronix.spring.api.bean.v3.PremiumBean;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.util.CalendarUtils;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;
import com.fenronix.spring.widget.dialog.calendar.YearMonthHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Only one calendar dialog is tracked at a time through static fields. The instance, hintView and
 * sharedBuilder belong to the most recently created dialog and are cleared by the dismiss listener
 * set in create().
 */
public class CalendarDialog extends Dialog {

    private static CalendarDialog instance = null;
    private static View hintView;
    private static Builder sharedBuilder;

    public CalendarDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * True when no dialog has been created since the last dismissal, or when the tracked dialog is
     * not showing.
     */
    public static boolean isDismissed() {
        return instance == null || (!instance.isShowing());
    }

    public static void dismissCurrent() {
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
    }

    public interface OnDaySelectedListener {
        void onDaySelected(CalendarDay dayInfo);
    }

    /**
     * Builds the flat item list from passedMonthRange months before the current month through
     * futureMonthRange months after it. Each month gets one YearMonthHeader, then day-0
     * placeholders before day 1, then the real days, then placeholders filling the last week row,
     * so each month's cells are a multiple of seven. When setColor is true, days before today are
     * disabled and today onward enabled; when false, the enabled state is left as CalendarDay
     * creates it.
     */
    public static List<MultiItemEntity> buildCalendar(int passedMonthRange, int futureMonthRange, boolean setColor) {
        Calendar calendar = Calendar.getInstance();
        int realYear = calendar.get(Calendar.YEAR);
        int realMonth = calendar.get(Calendar.MONTH) + 1;
        int realDay = calendar.get(Calendar.DAY_OF_MONTH);
        int realHour = calendar.get(Calendar.HOUR_OF_DAY);
        // Date key as year*10000+month*100+day, so plain integer comparison orders dates. The day
        // loop below builds its keys the same way.
        int nowSortKey = realYear * 10000 + realMonth * 100 + realDay;

        int y = realYear;
        int m = realMonth;
        // Steps back one month at a time across year ends. For example, starting from month 2 with
        // passedMonthRange 3, m goes 1, then 12 of the previous year, then 11.
        for (int i = 0; i < passedMonthRange; i++) {
            if (m == 1) {
                m = 12;
                y--;
            } else {
                m--;
            }
        }

        ArrayList<MultiItemEntity> calendarList = new ArrayList<>();
        // Runs passedMonthRange + futureMonthRange + 1 times. The update clause moves m forward,
        // and the check at the top of each pass wraps month 13 to month 1 of the next year.
        for (int i = -passedMonthRange; i < futureMonthRange + 1; i++, m++) {
            if (m > 12) {
                m = 1;
                y++;
            }
            int dayNum = CalendarUtils.getDaysOfMonth(y, m);
            // Used as the number of day-0 placeholder cells placed before day 1, so day 1 lands in
            // its weekday column.
            int offset = CalendarUtils.getFirstWeekdayOfMonth(y, m - 1);

            YearMonthHeader yearMonthHeader = new YearMonthHeader();
            yearMonthHeader.year = y;
            yearMonthHeader.month = m;
            calendarList.add(yearMonthHeader);

            int dayIndex = 0;

            for (int k = 0; k < offset; k++) {
                CalendarDay dayInfo = new CalendarDay();
                dayInfo.day = 0;
                calendarList.add(dayInfo);
                dayIndex++;
            }
            // Declared per month, so 明日 is given only to the day after today within the same
            // month. When today is the last day of a month, the next month's first day gets no
            // label.
            boolean isToday = false;
            for (int d = 1; d < dayNum + 1; d++) {
                CalendarDay dayInfo = new CalendarDay();

                dayInfo.day = d;
                // y*10000+month*100+day
                int sortKey = y * 10000 + m * 100 + d;
                if (sortKey < nowSortKey) {
                    if (setColor) {
                        dayInfo.setEnabledAndSelectable(false);
                    }
                } else {
                    if (setColor) {
                        dayInfo.setEnabledAndSelectable(true);
                    }

                    if (sortKey == nowSortKey) {
                        dayInfo.holiday = "今日";
                        isToday = true;
                    } else if (isToday) {
                        isToday = false;
                        dayInfo.holiday = "明日";
                    }
                }
                dayInfo.month = m;
                dayInfo.year = y;
                // dayIndex also counts the leading placeholders, so dayIndex % 7 is the cell's
                // column in its week row.
                dayInfo.lunar = CalendarUtils.getWeekDay(dayIndex % 7);
                calendarList.add(dayInfo);
                dayIndex++;
            }
            // pad the last week row with empty cells
            int rows = dayIndex / 7;
            int preemptive;
            if (rows * 7 == dayIndex) {
                preemptive = 0;
            } else {
                rows++;
                preemptive = rows * 7 - dayIndex;
            }
            for (int k = 0; k < preemptive; k++) {
                CalendarDay dayInfo = new CalendarDay();
                dayInfo.day = 0;
                calendarList.add(dayInfo);
            }
        }
        return calendarList;
    }

    /**
     * While a dialog is showing, the caller gets the builder that created it, so settings are
     * shared with that dialog. Otherwise a fresh Builder replaces sharedBuilder.
     */
    public static Builder getBuilder(Activity activity) {
        if (instance != null && instance.isShowing()) {
            return sharedBuilder;
        }
        return sharedBuilder = new Builder(activity);
    }

    public static class Builder {
        /**
         * Held weakly, so the builder, which the static sharedBuilder can keep, does not by itself
         * keep the activity reachable.
         */
        private WeakReference<Activity> activityRef;
        private OnDaySelectedListener listener;
        /**
         * The current pick. It is passed to the adapter at creation and updated by day taps and by
         * setSelection; a sort key of 0 means no day has been chosen yet.
         */
        private CalendarDay selection = new CalendarDay();

        /**
         * Target for the initial scroll; create() falls back to selection when this is null.
         */
        private CalendarDay initialSelection;
        private PullScrollLayout scrollLayout;
        private String productId;
        private String region;
        private int monthsBefore;
        private int monthsAfter;
        private boolean markAvailable;
        private String channel;
        private String skuId;
        private String subSkuId;
        private int skuCategoryId;
        private String orderDetailId;
        private boolean excludeToday;
        private boolean premium;

        public Builder(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        private Activity getActivity() {
            return activityRef.get();
        }

        /**
         * Scrolls to the first CalendarDay whose sort key equals the initial one. adapterPosition
         * advances for every item, so it equals the list index, which matches the adapter position
         * because the adapter was built from this list. After 400 ms the list is scrolled back by
         * 35dp so the found row does not sit flush with the top edge.
         */
        private void scrollToSelected(RecyclerView recyclerView, List<MultiItemEntity> items, CalendarDay initial) {
            // A missing selection, or one with an empty key, leaves the list at the top.
            if (initial == null || initial.getSortKey() == 0) {
                return;
            }
            int adapterPosition = 0;
            for (int i = 0; i < items.size(); i++) {
                MultiItemEntity item = items.get(i);
                if (item instanceof CalendarDay) {
                    CalendarDay day = (CalendarDay) item;
                    if (day.getSortKey() == initial.getSortKey()) {
                        recyclerView.scrollToPosition(adapterPosition);
                        recyclerView.postDelayed(
                                () -> {
                                    recyclerView.scrollBy(0, -(int) DensityUtils.dp2px(35f));
                                }, 400
                        );
                        break;
                    }
                    adapterPosition++;
                } else {
                    adapterPosition++;
                }
            }
        }

        /**
         * With no productId, no request is made and the cells keep the state set by buildCalendar.
         */
        private void fetchPrices(CalendarAdapter adapter) {
            if (TextUtils.isEmpty(productId)) {
                return;
            }
            // The request runs on an io thread. The mapping below runs after
            // observeOn(mainThread), so adapter data is changed on the same thread that draws it.
            RequestUtils.getHotelApi()
                    .getSkuPrices(productId, region, 1, channel)
                    .map(new ResultFunc<>())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<List<List<PriceBean>>, Boolean>() {
                        @Override
                        public Boolean apply(List<List<PriceBean>> lists) throws Exception {
                            boolean hasData = false;
                            if (lists != null && lists.size() > 0) {
                                // All inner lists are merged into one map keyed by each bean's
                                // time value. Keys of 0 or less are dropped, and a later bean with
                                // the same key replaces an earlier one.
                                HashMap<Integer, PriceBean> priceMap = new HashMap<>();
                                List<PriceBean> beanList;
                                for (int i = 0; i < lists.size(); i++) {
                                    beanList = lists.get(i);
                                    if (beanList == null || beanList.size() <= 0) {
                                        continue;
                                    }
                                    for (PriceBean priceBean : beanList) {
                                        int sort = priceBean.getTime();
                                        if (sort > 0) {
                                            priceMap.put(sort, priceBean);
                                        }
                                    }
                                }
                                if (priceMap.size() > 0) {
                                    List<MultiItemEntity> items = adapter.getData();
                                    if (items != null && items.size() > 0) {
                                        MultiItemEntity item;
                                        CalendarDay dayInfo;
                                        // Each matched day takes the bean's price as its tag and
                                        // the bean's valid flag as its enabled state. The matched
                                        // key is removed, so the scan stops as soon as every price
                                        // has been placed.
                                        for (Iterator<MultiItemEntity> iter = items.iterator(); iter.hasNext(); ) {
                                            item = iter.next();
                                            if (item instanceof CalendarDay) {
                                                dayInfo = (CalendarDay) item;
                                                int sort = dayInfo.getSortKey();
                                                PriceBean bean = priceMap.get(dayInfo.getSortKey());
                                                if (bean != null) {
                                                    dayInfo.setTagAndEnabled(bean.getPrice(), bean.getValid());
                                                    priceMap.remove(sort);
                                                    if (priceMap.size() == 0) {
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    priceMap.clear();
                                    // True whenever the map had entries, even if none matched a
                                    // day in the list, and that triggers a full redraw in onNext.
                                    hasData = true;
                                }
                            }
                            return hasData;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Boolean>() {

                        @Override
                        public void onNext(Boolean hasData) {
                            if (adapter != null && hasData) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }

        /**
         * Unlike fetchPrices, there is no guard on an empty order detail id. The request always runs
         * in premium mode.
         */
        private void fetchPremium(CalendarAdapter adapter) {
            RequestUtils.getCardOrderService()
                    .getPremiumList(skuId, subSkuId, skuCategoryId, orderDetailId, 1)
                    .map(new ResultFunc<>())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<List<PremiumBean>, Boolean>() {
                        @Override
                        public Boolean apply(List<PremiumBean> lists) throws Exception {
                            boolean hasData = false;
                            if (lists != null && lists.size() > 0) {
                                HashMap<Integer, PremiumBean> priceMap = new HashMap<>();
                                PremiumBean item;

                                // Unlike fetchPrices, the response is a single flat list; it is
                                // keyed the same way, by time value, keeping only keys above 0.
                                for (int i = 0; i < lists.size(); i++) {
                                    item = lists.get(i);
                                    int sort = item.getTime();
                                    if (sort > 0) {
                                        priceMap.put(sort, item);
                                    }
                                }
                                // Today's key is built from DateFormatHolder.DATE_FORMAT with the dashes
                                // stripped. If the formatted text is empty the key stays 0, and
                                // since only keys above 0 are stored, nothing is removed.
                                if (excludeToday) {
                                    String nowDate = DateFormatHolder.DATE_FORMAT.get().format(new Date());
                                    int todaySort = 0;
                                    if (!TextUtils.isEmpty(nowDate)) {
                                        todaySort = NumberUtils.toInt(nowDate.replace("-", ""));
                                    }
                                    priceMap.remove(todaySort);
                                }
                                if (priceMap.size() > 0) {
                                    List<MultiItemEntity> items = adapter.getData();
                                    if (items != null && items.size() > 0) {
                                        MultiItemEntity entity;
                                        CalendarDay dayInfo;
                                        for (Iterator<MultiItemEntity> iter = items.iterator(); iter.hasNext(); ) {
                                            entity = iter.next();
                                            if (entity instanceof CalendarDay) {
                                                dayInfo = (CalendarDay) entity;
                                                int sort = dayInfo.getSortKey();
                                                PremiumBean bean = priceMap.get(dayInfo.getSortKey());
                                                if (bean != null) {
                                                    // The tag is the bean's number as text, which the
                                                    // adapter in price mode reads as a remaining count.
                                                    dayInfo.setTagAndEnabled("" + bean.getNumber(), bean.getValid());
                                                    priceMap.remove(sort);
                                                    if (priceMap.size() == 0) {
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    priceMap.clear();
                                    hasData = true;
                                }
                            }
                            return hasData;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean hasData) {
                            if (adapter != null && hasData) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }

        @SuppressLint("InflateParams")
        public CalendarDialog create() {
            // Each call replaces the static instance with a new dialog and shows it at once. The
            // grid, listeners, window size and data request are all set up after show().
            instance = new CalendarDialog(getActivity(), R.style.spring_common);
            View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.spring_dialog_calendar_picker, null);
            final Window window;
            instance.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            instance.setCanceledOnTouchOutside(true);
            instance.show();

            scrollLayout = rootView.findViewById(R.id.scrollView);
            rootView.findViewById(R.id.close).setOnClickListener(
                    v -> {
                        dismissCurrent();
                    }
            );

            ((TextView) rootView.findViewById(R.id.title)).setText("请选择预约日期");
            TextView todayText = rootView.findViewById(R.id.text);
            ImageView hintIcon = rootView.findViewById(R.id.hintImg);

            hintView = rootView.findViewById(R.id.hintLayout);

            final RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
            // markAvailable decides whether past days are disabled. The adapter takes its values
            // from selection, and premium picks its tag display mode.
            List<MultiItemEntity> calendarList = buildCalendar(monthsBefore, monthsAfter, markAvailable);
            final CalendarAdapter adapter = new CalendarAdapter(getActivity(), calendarList, selection, premium);
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 7);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration.Builder(1112).create());
            recyclerView.setAdapter(adapter);
            // Day cells take one of seven columns; any other item type spans the full row.
            adapter.setSpanSizeLookup(new com.chad.library.adapter.base.BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                    if (adapter.getData().get(position).getItemType() == 1111) {
                        return 1;
                    } else {
                        return 7;
                    }
                }
            });
            // initialSelection then points at the builder's selection object itself, so any later
            // change to selection also changes it.
            if (initialSelection == null) {
                initialSelection = selection;
            }
            scrollToSelected(recyclerView, calendarList, initialSelection);
            // A tap on a real day blocks further taps, then after 300 ms reports the day and
            // dismisses. dayInfo here is the adapter's selection object.
            adapter.setOnDayClickListener(new CalendarAdapter.OnDayClickListener() {
                @Override
                public void onDayClick(View view, CalendarDay dayInfo) {
                    selection.copyFrom(dayInfo);
                    // A key of 0 only updates selection and reports nothing.
                    if (dayInfo.getSortKey() != 0) {
                        adapter.setClickable(false);
                        recyclerView.postDelayed(
                                () -> {
                                    if (listener != null) {
                                        listener.onDaySelected(dayInfo);
                                    }
                                    dismissCurrent();
                                }, 300
                        );
                    }
                }
            });

            window = instance.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.spring_common); // 添加动画
            // DismissCallback closes whichever dialog is current when the layout reports true.
            scrollLayout.setWillDismissListener(DismissCallback.INSTANCE);

            // Confirm reports the builder's selection, which the tap handler keeps in step with
            // the adapter's selection.
            rootView.findViewById(R.id.btnConfirm).setOnClickListener(
                    v -> {
                        if (selection.getSortKey() == 0) { // 未选择游玩日期
                            ToastUtils.show("请选择游玩日期");
                        } else {
                            if (listener != null) {
                                listener.onDaySelected(selection);
                            }
                            dismissCurrent();
                        }
                    }
            );

            // set dialog width
            Display display = window.getWindowManager().getDefaultDisplay();
            // Sets the width to the full display width and the height to the display height less
            // 40dp.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = display.getWidth();
            lp.height = (int) (display.getHeight() - DensityUtils.dp2px(40f));
            window.setAttributes(lp);

            // Clearing the statics makes isDismissed report true and makes getBuilder hand out a
            // new Builder next time.
            instance.setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    instance = null;
                    hintView = null;
                    sharedBuilder = null;
                }
            });
            // The premium flag, set only by setPremium, decides which source fills the tags.
            if (premium) {
                fetchPremium(adapter);
            } else {
                fetchPrices(adapter);
            }
            return instance;
        }

        /**
         * Shortcut that sets no channel.
         */
        public Builder setProduct(String productId, String region) {
            return setPrices(productId, region, false, null);
        }

        /**
         * Sets the fields fetchPrices reads; a non-empty productId is what makes that request run.
         */
        public Builder setPrices(String productId, String region, boolean deposit, String channel) {
            this.productId = productId;
            this.region = region;
            this.channel = channel;
            return this;
        }

        /**
         * Both counts are months relative to the current month, and markAvailable becomes
         * buildCalendar's setColor.
         */
        public Builder setMonthRange(int monthsBefore, int monthsAfter, boolean markAvailable) {
            this.monthsBefore = monthsBefore;
            this.monthsAfter = monthsAfter;
            this.markAvailable = markAvailable;
            return this;
        }

        /**
         * Switches create() to fetchPremium and switches the adapter to count display. Nothing on
         * this builder turns premium off again.
         */
        public Builder setPremium(String skuId, String subSkuId, int skuCategoryId,
                                  String orderDetailId, boolean excludeToday) {
            this.skuId = skuId;
            this.subSkuId = subSkuId;
            this.skuCategoryId = skuCategoryId;
            premium = true;
            this.orderDetailId = orderDetailId;
            this.excludeToday = excludeToday;
            return this;
        }

        public Builder setListener(OnDaySelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Values go into the builder's own selection object, which create() hands to both the
         * adapter and the initial scroll.
         */
        public Builder setSelection(CalendarDay dayInfo) {
            this.selection.copyFrom(dayInfo);
            return this;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch hides the hint layout if it is visible, then goes on with normal dispatch.
        if (hintView != null && hintView.getVisibility() == View.VISIBLE) {
            hintView.setVisibility(View.INVISIBLE);
        }
        return super.dispatchTouchEvent(ev);
    }
}
