/*
 * Shows a bottom-anchored, full-width dialog that embeds a year-and-month picker, passes the
 * chosen date to a callback and closes. obtain returns the builder of the dialog that is showing,
 * or a new one. setTime and setCallback configure that builder, and create inflates the layout,
 * builds the picker into it and sizes the window. The static dialog and builder are shared by all
 * callers and reset when the dialog is dismissed.
 */
package com.fenronix.spring.busy.mine.retail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

public class DatePickerDialog extends Dialog {

    private static DatePickerDialog dialog;
    private static DatePickerBuilder builder;

    public DatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Reuses the current builder only while its dialog is showing. In every other case, a new
     * builder for the given activity replaces it.
     */
    public static DatePickerBuilder obtain(Activity activity) {
        if (dialog == null || !dialog.isShowing()) {
            builder = new DatePickerBuilder(activity);
        }
        return builder;
    }

    public static class DatePickerBuilder {

        private WeakReference<Activity> activityRef;
        /**
         * Initial picker position in epoch milliseconds; it stays 0 when setTime is not called.
         */
        private long time;
        private ItemClickListener<Date> callback;
        private DialogInterface.OnDismissListener dismissListener;

        public DatePickerBuilder(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Acts on the static dialog, and only while it is showing.
         */
        private void dismissDialog() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        private Activity getActivity() {
            return activityRef.get();
        }

        private void initPicker(View view) {
            FrameLayout timePickerView = view.findViewById(R.id.view_time);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            // Months are zero-based, so the range starts on 1 January 2021, while the hour and
            // smaller fields keep the current time. endDate is left at the moment of the call, so
            // the range ends at the time create runs.
            final Calendar startDate = Calendar.getInstance();
            startDate.set(2021, 0, 1);
            final Calendar endDate = Calendar.getInstance();
            // This local builder is the picker library's own and shadows the static
            // DatePickerBuilder field of the same name.
            TimePickerBuilder builder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The callback runs before the dialog closes, so it sees the dialog still
                    // showing.
                    if (callback != null) {
                        callback.onItemClick(date);
                    }
                    dismissDialog();
                }
            });
            builder.addOnCancelClickListener(v -> dismissDialog());
            // Only the first two columns, year and month, are shown; day, hour, minute and second
            // stay hidden.
            builder.setType(new boolean[]{true, true, false, false, false, false});
            builder.setCancelText("取消");
            builder.setSubmitText("完成");
            builder.setContentTextSize(18);
            builder.setItemVisibleCount(9);
            builder.setLineSpacingMultiplier(2.0f);
            builder.setTitleSize(19);
            builder.setTitleText("");
            builder.setOutSideCancelable(false);
            builder.isCyclic(false);
            builder.setTitleColor(Color.BLACK);
            builder.setSubmitColor(Color.BLACK);
            builder.setCancelColor(Color.parseColor("#333333"));
            builder.setTitleBgColor(Color.WHITE);
            builder.setBgColor(Color.WHITE);
            builder.setDate(calendar);
            builder.setRangDate(startDate, endDate);
            builder.setLabel("年", "月", "日", "时", "分", "秒");
            builder.isCenterLabel(false);
            // The picker is drawn inside the inflated layout's frame rather than as a separate
            // picker dialog.
            builder.isDialog(false);
            builder.setDecorView(timePickerView);
            builder.build().show(false);
        }

        @SuppressLint("InflateParams")
        public DatePickerDialog create() {
            // Both the dialog and the inflater take the weakly held activity, so create must run
            // while that activity is still present.
            dialog = new DatePickerDialog(getActivity(), R.style.custom_dialog_bottom);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_date_picker, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(true);
            Window win = dialog.getWindow();
            win.setGravity(Gravity.BOTTOM);
            win.setWindowAnimations(R.style.custom_dialog_bottom);
            initPicker(view);
            Display d = win.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = win.getAttributes();
            // Full display width in pixels; the gravity was already set to the bottom.
            params.width = d.getWidth();
            win.setAttributes(params);
            // The external dismiss listener runs before the static fields are cleared, which lets
            // obtain create a new builder next time.
            dialog.setOnDismissListener(dialogInterface -> {
                if (DatePickerBuilder.this.dismissListener != null) {
                    DatePickerBuilder.this.dismissListener.onDismiss(dialogInterface);
                }
                DatePickerDialog.dialog = null;
                if (DatePickerDialog.builder == DatePickerBuilder.this) {
                    DatePickerDialog.builder = null;
                }
            });
            return dialog;
        }

        public DatePickerBuilder setCallback(ItemClickListener<Date> callback) {
            this.callback = callback;
            return this;
        }

        public DatePickerBuilder setTime(long time) {
            this.time = time;
            return this;
        }
    }

}
