/*
 * Binds a mixed list of month headers and day cells and lets the user tap out a start and end
 * date. A tap calls selectDay, which moves the adapter's own start and end copies, recomputes
 * which days can be tapped in updateSelectable, and notifies the listener. Every cell is then
 * rebound through bindDay, which paints the label and the range highlight from those two dates. A
 * sort key of 0 means that end of the range is unset.
 */
package com.fenronix.spring.widget.dialog.calendar.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;
import com.fenronix.spring.widget.dialog.calendar.YearMonthHeader;

import java.util.List;

public class DateSelectAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, com.chad.library.adapter.base.BaseViewHolder> {
    private OnDateSelectListener listener;

    /**
     * The adapter's own copies of the range; these same instances go to the listener and keep
     * changing on later taps.
     */
    private CalendarDay startDate = new CalendarDay();
    private CalendarDay endDate = new CalendarDay();

    /**
     * 最大可选个数
     */
    private int maxCount = Integer.MAX_VALUE;
    /**
     * True shows the tag as a remaining-slot count, false as a price.
     */
    private boolean bookingMode;

    private int grayColor = Color.parseColor("#999999");
    private int redColor = Color.parseColor("#ff6666");
    private int orgColor = Color.parseColor("#fc3415");
    private int priceColor = Color.parseColor("#F32023");
    private int availableColor = Color.parseColor("#509633");

    /**
     * Read at tap time, so changing it needs no rebind.
     */
    private boolean clickEnabled;

    /**
     * Copies the given dates so later taps do not change the caller's objects; keys 1112 and 1111
     * must match the item types of YearMonthHeader and CalendarDay.
     */
    public DateSelectAdapter(List<com.chad.library.adapter.base.entity.MultiItemEntity> data, CalendarDay startDate, CalendarDay endDate, boolean bookingMode, int maxDaysCount) {
        super(data);
        addItemType(1112, R.layout.item_rcd_calendar_month_section_header);
        addItemType(1111, R.layout.item_date_picker_day);
        if (startDate != null) {
            this.startDate.copyFrom(startDate);
        }
        if (endDate != null) {
            this.endDate.copyFrom(endDate);
        }
        clickEnabled = true;
        this.bookingMode = bookingMode;
        maxCount = maxDaysCount;
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }
    /**
     * Headers take their title from toString; any other item is bound only if it is a CalendarDay.
     */
    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder holder, com.chad.library.adapter.base.entity.MultiItemEntity item) {
        if (item.getItemType() == 1112) {//月头
            if (item instanceof YearMonthHeader) {
                holder.setText(R.id.title, item.toString());
            }
            return;
        }
        if (item instanceof CalendarDay) {
            bindDay(holder, (CalendarDay) item);
        }
    }

    /**
     * Views are recycled, so the remark, click listener and backgrounds are reset first; without
     * this a blank or unselectable cell could keep an earlier day's listener or highlight.
     */
    private void bindDay(com.chad.library.adapter.base.BaseViewHolder holder, CalendarDay source) {
        View container = holder.getView(R.id.container);
        TextView dayTv = holder.getView(R.id.date);
        TextView priceTv = holder.getView(R.id.price);
        TextView remarkTv = holder.getView(R.id.remark);
        remarkTv.setText("");
        container.setOnClickListener(null);
        container.setBackgroundColor(Color.TRANSPARENT);
        dayTv.setBackgroundColor(Color.TRANSPARENT);

        if (source.isBlank()) {
            dayTv.setText("");
            priceTv.setVisibility(View.INVISIBLE);
            return;
        }
        dayTv.setText(source.getDayText());//当月

        String priceString = source.getTag();
        // The tag is read as a count: above 6 shows 可约 in green, 1 to 6 shows the number, e.g. tag
        // 3 gives 余3, and anything else shows 不可约 in grey.
        if (bookingMode) {//可预订模式
            int count = NumberUtils.toInt(priceString);
            if (count > 6) {
                priceString = "可约";
                priceTv.setTextColor(availableColor);
            } else if (count > 0) {
                priceString = "余" + count;
                priceTv.setTextColor(priceColor);
            } else {
                priceTv.setTextColor(grayColor);
                priceString = "不可约";
            }
        } else {
            // A full day shows 满房; otherwise a tag that parses to a positive number gets a ¥
            // prefix, e.g. 128 becomes ¥128, and any other tag is shown as it is.
            if (source.isFull()) {
                priceString = "满房";
            } else {
                double price = NumberUtils.toDouble(priceString);
                if (price > 0) {
                    priceString = "¥" + priceString;
                }
            }
            priceTv.setTextColor(priceColor);
        }
        priceTv.setText(priceString);

        priceTv.setVisibility(View.VISIBLE);
        // Unselectable days stay grey, get no click listener and never get range highlighting.
        if (!source.isSelectable()) {
            dayTv.setTextColor(grayColor);
            return;
        }
        dayTv.setTextColor(Color.BLACK);

        int currentDateSortKey = source.getSortKey();

        int startDateSortKey = startDate.getSortKey();
        int endDateSortKey = endDate.getSortKey();

        // After a tap every cell is rebound, because the highlight and selectability can change
        // anywhere in the list.
        container.setOnClickListener(v -> {
            if (clickEnabled) {
                selectDay(source, container);
                notifyDataSetChanged();
            }
        });
        dayTv.setTextColor(Color.BLACK);

        // No start: plain white. Full range: start and end get side shapes and a circle, days
        // between get the fill. Start only: just the start cell is marked.
        if (startDateSortKey == 0)//点击开始
            container.setBackgroundColor(Color.WHITE);
        else if (startDateSortKey != 0 && endDateSortKey != 0) { //已经点完，开始重新计数
            if (currentDateSortKey == startDateSortKey) {
                container.setBackgroundResource(R.drawable.shape_round_s_left);
                dayTv.setBackgroundResource(R.drawable.shape_circle_total);
                dayTv.setTextColor(Color.WHITE);
            } else if (currentDateSortKey == endDateSortKey) {
                container.setBackgroundResource(R.drawable.shape_round_s_right);//背景色  右侧
                dayTv.setBackgroundResource(R.drawable.shape_circle_total);
                dayTv.setTextColor(Color.WHITE);
            } else if (currentDateSortKey > startDateSortKey && currentDateSortKey < endDateSortKey) {
                container.setBackgroundResource(R.drawable.shape_round_s_all);
            }
        } else if (currentDateSortKey == startDateSortKey) {  //第一个位置
            container.setBackgroundResource(R.drawable.shape_round_s_left);//背景色  左侧
            dayTv.setBackgroundResource(R.drawable.shape_circle_total);
            dayTv.setTextColor(Color.WHITE);
        }
    }

    /**
     * Taps are only possible on selectable days, so the end branch accepts the day whatever its
     * enabled flag.
     */
    private void selectDay(CalendarDay source, View container) {
        int currentDateSortKey = source.getSortKey();
        int startDateSortKey = startDate.getSortKey();
        int endDateSortKey = endDate.getSortKey();
        // Only a later day tapped while a start is set and the end is not becomes the end; e.g.
        // with start 20170502 and no end, 20170505 ends the range, while 20170501 or any tap after
        // a full range starts over.
        if (startDateSortKey == 0 || !(endDateSortKey == 0 && startDateSortKey < currentDateSortKey)) {
            if (!source.isEnabled()) {
                ToastUtils.show(source.getDayText() + "号,已约满");
                return;
            }
            // Tapping the current start again with no end clears it; any other restart makes the
            // tapped day the new start.
            if (startDateSortKey != currentDateSortKey || endDateSortKey != 0) {
                startDate.copyFrom(source);
            } else {
                startDate.clear();
            }
            endDate.clear();
        } else {
            endDate.copyFrom(source);
        }
        updateSelectable();
        if (listener != null) {
            listener.onDateSelected(container, startDate, endDate);
        }
    }

    /**
     * Recomputes selectable for every non-blank day from the current range. Days before the start
     * and, when no start or a full range is set, days outside the range follow their enabled flag,
     * and days inside the range are selectable.
     */
    private void updateSelectable() {
        int startDateKey = startDate.getSortKey();
        int endDateKey = endDate.getSortKey();
        List<com.chad.library.adapter.base.entity.MultiItemEntity> data = getData();
        if (data == null || data.size() <= 0) {
            return;
        }
        boolean needDisable = false;
        int itemCount = 0;
        for (com.chad.library.adapter.base.entity.MultiItemEntity item : data) {
            if (item instanceof CalendarDay) {
                CalendarDay day = (CalendarDay) item;
                if (day.isBlank()) continue;
                int currentKey = day.getSortKey();
                if (startDateKey > currentKey) {//开始日期之前的日期
                    day.setSelectable(day.isEnabled());
                } else if (startDateKey == 0 || endDateKey != 0) {
                    if (currentKey >= startDateKey && endDateKey >= currentKey) {
                        day.setSelectable(true);
                    } else {
                        day.setSelectable(day.isEnabled());
                    }
                } else {//超过最大日期数和已满处理
                    if (needDisable) {
                        day.setSelectable(false);
                    } else {
                        //当可用数超过maxDaysCount或当前已满
                        needDisable = !day.isEnabled() || itemCount++ == maxCount;
                        day.setSelectable(true);
                    }
                }
            }
        }
    }

    /**
     * 刷新选择状态
     */
    public void refresh() {
        if (isSelectable()) {
            updateSelectable();
        }
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    /**
     * Always true here, so refresh always runs updateSelectable.
     */
    public boolean isSelectable() {
        return true;
    }

    /**
     * start or end may arrive cleared, with a sort key of 0, after a restart or a toggle-off.
     */
    public interface OnDateSelectListener {
        /**
         * 当日期选择改变时
         */
        void onDateSelected(View dateView, CalendarDay start, CalendarDay end);
    }
}
