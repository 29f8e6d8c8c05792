/*
 * A vertical LinearLayout that inflates a title, a "more" view and a horizontal RecyclerView of
 * days. The selected field is shared. The adapter reads it to highlight and colour each row. A tap
 * on an enabled day and a pick from the calendar dialog both go through select(), which updates
 * the field, redraws the list and calls the listener. The seven-argument setData stores the
 * product, hotel id and markAvailable that showCalendar uses later, then hands the days to the
 * four-argument setData with no title.
 */
package com.fenronix.spring.widget.spring;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;
import com.fenronix.spring.widget.dialog.calendar.picker.CalendarDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled row of bookable days with a "more dates" entry that opens the calendar picker. The day
 * picked in either place is highlighted and handed to the SelectTimeListener.
 */
public class SpringTimeView extends LinearLayout {
    private final TextView titleView;
    private final View moreView;
    /**
     * Built with the field, before the constructor body runs, so setAdapter gets an adapter whose
     * list starts empty.
     */
    private final DayAdapter adapter = new DayAdapter();
    private SelectTimeListener selectTimeListener;
    /**
     * Compared to each row by getSortKey, not by identity, so a day object from the calendar still
     * highlights the matching row.
     */
    private CalendarDay selected;
    private String productId;
    private String region;
    private boolean markAvailable;

    public SpringTimeView(Context context) {
        this(context, null);
    }

    public SpringTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_spring_time, this);
        titleView = findViewById(R.id.spring_time_title);
        moreView = findViewById(R.id.spring_time_more);
        RecyclerView list = findViewById(R.id.spring_time_rlv);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        moreView.setOnClickListener(v -> showCalendar());
    }

    public void setSelectTimeListener(SelectTimeListener listener) {
        selectTimeListener = listener;
    }

    /** A row of days under a title; tip, when given, follows the title. */
    public void setData(List<CalendarDay> days, String title, String tip, boolean showMore) {
        // Example: title "Dates" and tip "(3)" give "Dates (3)"; an empty tip gives the title
        // alone. Visibility depends only on the title, so a tip with no title is hidden too.
        titleView.setText(TextUtils.isEmpty(tip) ? title : title + " " + tip);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        moreView.setVisibility(showMore ? VISIBLE : GONE);
        // The list is copied, so later changes to the caller's list do not reach the adapter. A
        // null list gives an empty row.
        adapter.setNewData(days == null ? new ArrayList<>() : new ArrayList<>(days));
    }

    /**
     * The days of a product of a hotel, startDate preselected; the calendar behind "more" shows
     * that product's days, marking the bookable ones when markAvailable is set.
     */
    public void setData(List<CalendarDay> days, String hotelId, String productId, boolean showMore,
                        CalendarDay startDate, boolean markAvailable, String timeSectionId) {
        // The hotel id is kept in region and later passed as the second argument of setProduct.
        this.region = hotelId;
        this.productId = productId;
        this.markAvailable = markAvailable;
        // Preselects the start date without calling the listener; the listener only hears about
        // taps and calendar picks.
        selected = startDate;
        // Null title and tip hide the title line.
        setData(days, null, null, showMore);
    }

    private void showCalendar() {
        // Does nothing when the context is not an Activity, such as a ContextWrapper around one,
        // or when CalendarDialog reports that an earlier dialog is not dismissed yet, so a second
        // tap does not stack a second dialog.
        if (!(getContext() instanceof Activity) || !CalendarDialog.isDismissed()) {
            return;
        }
        CalendarDialog.Builder builder = CalendarDialog.getBuilder((Activity) getContext());
        builder.setSelection(selected);
        // markAvailable is false until the seven-argument setData sets it.
        builder.setMonthRange(0, 5, markAvailable);
        // With no product id the builder gets no product, which is the case after only the
        // four-argument setData.
        if (!TextUtils.isEmpty(productId)) {
            builder.setProduct(productId, region);
        }
        // A calendar pick takes the same path as a tap on a row.
        builder.setListener(this::select);
        builder.create().show();
    }

    private void select(CalendarDay day) {
        selected = day;
        // Redraws every row, because both the old and the new selection change colour and the old
        // row's position is not tracked.
        adapter.notifyDataSetChanged();
        if (selectTimeListener != null) {
            selectTimeListener.onDateSelected(day);
        }
    }

    private class DayAdapter extends BaseRecyclerAdapter<CalendarDay> {
        DayAdapter() {
            super(R.layout.item_spring_time_day, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, CalendarDay day) {
            TextView dayView = helper.getView(R.id.day_text);
            dayView.setText(day.getLabelAndDate());
            // With no selection, no row is highlighted.
            boolean isSelected = selected != null && selected.getSortKey() == day.getSortKey();
            dayView.setSelected(isSelected);
            // Disabled comes first, so a disabled day that matches the selection still gets the
            // disabled colour.
            dayView.setTextColor(!day.isEnabled() ? Color.parseColor("#999999") : isSelected ? Color.parseColor("#FF8A00") : Color.parseColor("#333333"));
            // The listener is set to null on disabled rows because holders are reused; otherwise a
            // recycled holder would keep the click listener of a day it showed before.
            dayView.setOnClickListener(day.isEnabled() ? v -> select(day) : null);
        }
    }
}
