/*
 * Shows a bottom dialog with an embedded year-month-day wheel picker and reports the chosen date.
 * getBuilder returns the builder of a dialog that is showing, or starts a new one. The caller sets
 * the start time, the callback and an optional dismiss listener. create then inflates the layout,
 * and initViews builds the picker inside it. Confirming sends the Date to the callback and then
 * closes the dialog; cancel only closes it. On dismiss the caller's listener runs first, then the
 * static dialog and builder are cleared.
 */
package com.fenronix.spring.widget.dialog;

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
    private static DatePickerDialog currentDialog;
    private static Builder currentBuilder;

    public DatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * While a dialog is showing, this returns that dialog's builder, whose views are already
     * built. Otherwise a fresh builder replaces the static one.
     */
    public static Builder getBuilder(Activity activity) {
        if (currentDialog != null && currentDialog.isShowing()) {
            return currentBuilder;
        } else {
            currentBuilder = new Builder(activity);
            return currentBuilder;
        }
    }

    public static class Builder {
        private WeakReference<Activity> activityRef;
        /**
         * Starting picker date in epoch milliseconds; left unset it is 0, the epoch itself.
         */
        private long timeMillis;

        public Builder(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Acts only on a showing dialog, so both picker buttons can call it.
         */
        private void dismissCurrent() {
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
        }

        private Activity getActivity() {
            return activityRef.get();
        }

        private void initViews(final View view) {
            FrameLayout dialogView = view.findViewById(R.id.scroll_layout);
            //选择起始时间
            TimePickerBuilder pvTotalTime;
            // The wheels start at timeMillis. rangeStart is the current moment, so dates before
            // now can't be picked.
            Calendar startCalendar = Calendar.getInstance();//获取的系统时间
            startCalendar.setTimeInMillis(timeMillis);
            Calendar rangeStart = Calendar.getInstance();//获取的系统时间,作为可选范围的起点
            Calendar rangeEnd = Calendar.getInstance();
            // Calendar months count from 0, so 11 is December and the range ends on 31 December
            // 2099.
            rangeEnd.set(2099, 11, 31);
            pvTotalTime = new TimePickerBuilder(this.getActivity(),
                    new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // The callback gets the date while the dialog is still open; dismissal
                            // follows.
                            if (callback != null) {
                                callback.onItemClick(date);
                            }
                            dismissCurrent();
                        }
                    });
            pvTotalTime.addOnCancelClickListener(v -> dismissCurrent());
            //时间选择器
            pvTotalTime.setType(new boolean[]{true, true, true, false, false, false});
            pvTotalTime.setCancelText("取消");
            pvTotalTime.setSubmitText("确定");
            pvTotalTime.setContentTextSize(18);
            pvTotalTime.setItemVisibleCount(9);
            pvTotalTime.setLineSpacingMultiplier(2.0f);
            pvTotalTime.setTitleSize(19);
            pvTotalTime.setTitleText("选择开始时间");
            // This covers only the picker's own outside area; the dialog's
            // setCanceledOnTouchOutside(true) still lets outside touches close the dialog.
            pvTotalTime.setOutSideCancelable(false);
            pvTotalTime.isCyclic(false);
            pvTotalTime.setTitleColor(Color.BLACK);
            pvTotalTime.setSubmitColor(Color.BLACK);
            pvTotalTime.setCancelColor(Color.parseColor("#999999"));
            pvTotalTime.setTitleBgColor(Color.WHITE);
            pvTotalTime.setBgColor(Color.WHITE);
            pvTotalTime.setDate(startCalendar);
            pvTotalTime.setRangDate(rangeStart, rangeEnd);
            pvTotalTime.setLabel("年", "月", "日", "时", "分", "秒");
            pvTotalTime.isCenterLabel(false);
            pvTotalTime.isDialog(false);
            // The picker is drawn inside the dialog's scroll_layout rather than in its own window,
            // which is why isDialog is false.
            pvTotalTime.setDecorView(dialogView);
            pvTotalTime.build().show(false);

        }

        @SuppressLint("InflateParams")
        public DatePickerDialog create() {
            // Assigned before initViews so the picker's buttons can reach it through
            // dismissCurrent.
            currentDialog = new DatePickerDialog(getActivity(), R.style.Dialog_myStyle);
            View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_date_picker, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            currentDialog.addContentView(dialogLayout, params);
            currentDialog.setCanceledOnTouchOutside(true);
            Window window = currentDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Dialog_myStyle);
            initViews(dialogLayout);
            WindowManager windowManager = window.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = display.getWidth(); //设置宽度
            window.setAttributes(lp);

            // The caller's listener runs before the statics are cleared; after that, getBuilder
            // starts a new builder.
            currentDialog.setOnDismissListener(dialog -> {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
                currentDialog = null;
                currentBuilder = null;
            });
            return currentDialog;
        }

        /**
         * Read only when a date is confirmed, so it can still be set after create as long as that
         * happens before the user confirms.
         */
        private ItemClickListener<Date> callback;

        public Builder setDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        private DialogInterface.OnDismissListener dismissListener;

        public Builder setCallback(ItemClickListener<Date> callback) {
            this.callback = callback;
            return this;
        }


        /**
         * Must be set before create, because initViews reads it once to position the wheels.
         */
        public Builder setTimeMillis(long timeMillis) {
            this.timeMillis = timeMillis;
            return this;
        }
    }
}
