// Stand-in for Android-PickerView's TimePickerView: year/month/day wheels kept inside the range, with
// cancel and submit buttons; submit hands the chosen date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder options;
    private final LinearLayout root;
    private final WheelView[] wheels = new WheelView[3];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Context context = options.context;
        start = options.startDate != null ? options.startDate : at(1900, 0, 1);
        end = options.endDate != null ? options.endDate : at(2100, 11, 31);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(options.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context, options.cancelText, options.cancelColor);
        TextView title = button(context, options.titleText, options.titleColor);
        title.setTextSize(options.titleSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(context, options.submitText, options.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TimePickerView.this.options.cancelListener != null) TimePickerView.this.options.cancelListener.onClick(v);
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit reports the date but leaves the picker on screen in this stub; the
                // library dismisses the picker after handing over the date.
                if (TimePickerView.this.options.timeSelectListener != null) {
                    TimePickerView.this.options.timeSelectListener.onTimeSelect(getTime().getTime(), v);
                }
            }
        });

        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = new WheelView(context);
            wheel.setCyclic(options.cyclic);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setTextSize(options.contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
            // Only the first three type flags are read, so only year, month and day wheels are
            // ever built; the library also builds hour, minute and second wheels when those flags
            // are true.
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    setTime(getTime());
                }
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        setTime(options.date != null ? options.date : Calendar.getInstance());
    }

    private static Calendar at(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    private static TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** The wheels' date, kept inside the range. */
    public Calendar getTime() {
        int year = start.get(Calendar.YEAR) + wheels[0].getCurrentItem();
        int month = ((RangeAdapter) wheels[1].getAdapter()).first + wheels[1].getCurrentItem();
        int day = ((RangeAdapter) wheels[2].getAdapter()).first + wheels[2].getCurrentItem();
        Calendar c = at(year, month - 1, 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private void setTime(Calendar wanted) {
        Calendar c = wanted.before(start) ? start : wanted.after(end) ? end : wanted;
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        boolean atStartYear = year == start.get(Calendar.YEAR);
        boolean atEndYear = year == end.get(Calendar.YEAR);
        int firstMonth = atStartYear ? start.get(Calendar.MONTH) + 1 : 1;
        int lastMonth = atEndYear ? end.get(Calendar.MONTH) + 1 : 12;
        int firstDay = atStartYear && month == firstMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = atEndYear && month == lastMonth ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        wheels[0].setAdapter(new RangeAdapter(start.get(Calendar.YEAR), end.get(Calendar.YEAR), options.labels[0]));
        wheels[0].setCurrentItem(year - start.get(Calendar.YEAR));
        wheels[1].setAdapter(new RangeAdapter(firstMonth, lastMonth, options.labels[1]));
        wheels[1].setCurrentItem(month - firstMonth);
        wheels[2].setAdapter(new RangeAdapter(firstDay, lastDay, options.labels[2]));
        wheels[2].setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - firstDay);
    }

    /** Shows the picker in the decor view given to the builder, else over the activity's content. */
    public void show(boolean withAnim) {
        ViewGroup parent = options.decorView;
        if (parent == null && options.context instanceof Activity) {
            parent = ((Activity) options.context).findViewById(android.R.id.content);
        }
        if (parent != null && root.getParent() == null) {
            parent.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public boolean isShowing() {
        return root.getParent() != null;
    }

    public void dismiss() {
        if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
    }

    private static class RangeAdapter implements WheelAdapter<String> {
        final int first;
        final int last;
        final String label;

        RangeAdapter(int first, int last, String label) {
            this.first = first;
            this.last = last;
            this.label = label == null ? "" : label;
        }

        @Override
        public int getItemsCount() {
            return last - first + 1;
        }

        @Override
        public String getItem(int index) {
            // The label is appended to every item, whatever centerLabel says; in the library,
            // centerLabel true draws the label once beside the centre row instead.
            return (first + index) + label;
        }
    }
}
