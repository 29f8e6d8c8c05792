/*
 * Renders a month-by-month calendar grid as a multi-type list. Items of type 1112 show a month
 * header from YearMonthHeader.toString(), and items of type 1111 are CalendarDay cells. Each bound
 * day shows its number and a tag line built from its tag text. A day is highlighted when its sort
 * key equals the adapter's single selection. While clickable is true, a tap on an enabled day
 * copies that day into the selection, redraws the whole list and reports the selection to the
 * OnDayClickListener.
 */
package com.fenronix.spring.widget.dialog.calendar.picker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;
import com.fenronix.spring.widget.dialog.calendar.YearMonthHeader;

import java.util.List;

public class CalendarAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Tag and day-number colours are parsed once here. Gray marks disabled days and the
     * no-availability state.
     */
    private int redColor;
    private int greenColor;
    private int grayColor;
    /**
     * The one selected day; a sort key of 0 is treated as nothing selected. The same object is
     * handed to the listener on each tap, so its contents change with later taps.
     */
    private CalendarDay selection = new CalendarDay();

    public interface OnDayClickListener {
        void onDayClick(View view, CalendarDay dayInfo);
    }


    /**
     * Checked inside each day's click handler, so setting it false ignores taps without rebinding
     * any views.
     */
    private boolean clickable;
    private OnDayClickListener listener;
    /**
     * When true, the tag is read as a remaining count rather than a price; see bindDay.
     */
    private boolean priceMode;

    public CalendarAdapter(Context context, List<MultiItemEntity> calendarList, CalendarDay initialSelection, boolean priceMode) {
        super(calendarList);

        // These type codes must match the ones CalendarDialog uses for span sizes and for the
        // pinned header decoration.
        addItemType(1112, R.layout.spring_calendar_month);
        addItemType(1111, R.layout.spring_calendar_day);
        grayColor = Color.parseColor("#999999");
        redColor = Color.parseColor("#F32023");
        greenColor = Color.parseColor("#509633");
        if (initialSelection != null) {
            selection.copyFrom(initialSelection);
        }
        clickable = true;
        this.priceMode = priceMode;
    }

    /**
     * Views are recycled, so the click listener, holiday label and day background are cleared
     * first. Otherwise a reused cell would keep the previous day's highlight or tap target. Only
     * enabled real days get a click handler.
     */
    private void bindDay(final BaseViewHolder holder, final CalendarDay item) {
        View container = holder.getView(R.id.container);
        TextView dayView = holder.getView(R.id.day);
        TextView tipsView = holder.getView(R.id.tag);
        TextView holidayView = holder.getView(R.id.holiday);

        container.setOnClickListener(null);
        holidayView.setVisibility(View.INVISIBLE);
        dayView.setBackgroundColor(Color.TRANSPARENT);

        if (item.day == 0) { // 0号为日历上的占位数字
            dayView.setText("");
            tipsView.setVisibility(View.INVISIBLE);
        } else {
            // 当前item的日期文本、tag文本和是否可用
            dayView.setText(item.getDayText());
            String priceText = item.getTag();
            if (!TextUtils.isEmpty(priceText)) {
                if (priceMode) {
                    // Price mode example: tag "9" gives green 可约, "3" gives red 余3, and "0" or
                    // below gives gray 不可约.
                    int remain = NumberUtils.toInt(priceText);
                    if (remain > 6) {
                        tipsView.setTextColor(greenColor);
                        priceText = "可约";
                    } else if (remain > 0) {
                        priceText = "余" + remain;
                        tipsView.setTextColor(redColor);
                    } else {
                        tipsView.setTextColor(grayColor);
                        priceText = "不可约";
                    }
                } else {
                    // Outside price mode the tag is a price, shown in red as ¥ plus the text for
                    // enabled days. Disabled days show 不可约 instead of the price.
                    if (item.isEnabled()) {
                        priceText = "¥" + priceText;
                        tipsView.setTextColor(redColor);
                    } else {
                        tipsView.setTextColor(grayColor);
                        priceText = "不可约";
                    }
                }
            }
            // An empty tag is left unchanged, so the tag view is still made visible but shows no
            // text.
            tipsView.setText(priceText);
            tipsView.setVisibility(View.VISIBLE);
            // 将当前item mark的年份和月份与已选择的进行对比，然后相应的心智已选中（对于年月相同的item，两个不同的item在逻辑上应该是一样的）
            if (!item.isEnabled()) {
                dayView.setTextColor(grayColor);
            } else {
                dayView.setTextColor(Color.BLACK);

                // 默认未选中
                int currentSortKey = item.getSortKey();
                int initialSortKey = selection.getSortKey();
                container.setOnClickListener(v -> {
                    if (clickable) {
                        selectDay(item, container);
                    }
                });

                // With no selection, every enabled day stays black. Otherwise only the day whose
                // sort key matches is drawn white on the rounded background.
                if (initialSortKey == 0) {
                    dayView.setTextColor(Color.BLACK);
                    container.setBackgroundColor(Color.TRANSPARENT);
                } else if (currentSortKey == initialSortKey) {
                    dayView.setTextColor(Color.WHITE);
                    dayView.setBackgroundResource(R.drawable.spring_round_13dp);
                }
            }
        }
    }

    /**
     * Copies the tapped day into selection before the full redraw, so bindDay sees the new key and
     * the highlight moves off the previous day.
     */
    private void selectDay(CalendarDay item, View view) {
        int currentSortKey = item.getSortKey();
        int previousSortKey = selection.getSortKey();
        selection.copyFrom(item);
        notifyDataSetChanged();
        if (listener != null) {
            listener.onDayClick(view, selection);
        }
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Header-type items get their text only if they are YearMonthHeader. Other items are bound
        // as days only if they are CalendarDay.
        if (item.getItemType() == 1112) {
            if (item instanceof YearMonthHeader) {
                holder.setText(R.id.month_day, item.toString());
            }
        } else if (item instanceof CalendarDay) {
            bindDay(holder, (CalendarDay) item);
        }
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }
}
