/*
 * Shows a bottom sheet with an optional title, a message, an optional action button and a cancel
 * control, and tracks at most one sheet in the static instance field. showDialog and
 * showWithButton fill a fresh Builder and call create().show() only when no tracked sheet is
 * showing. create assigns instance before wiring the views, so every close path can go through
 * dismissCurrent. The sheet closes by the cancel view, the action button, a tap outside or a
 * pull-down on the content layout. Its dismiss listener sets instance back to null so the next
 * call may show again, and only the action button calls the callback, with true.
 */
package com.fenronix.spring.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.library.widget.PullScrollLayout;
import com.fenronix.spring.R;

import java.lang.ref.WeakReference;

public class ActionSheetDialog extends Dialog {

    /**
     * Replaced by a new Builder each time showWithButton passes its isShowing check.
     */
    private static Builder builder;

    /**
     * Set by Builder.create and cleared by the dismiss listener set there; being static, every
     * caller shares this one sheet.
     */
    private static ActionSheetDialog instance;

    /**
     * Does nothing when no sheet is tracked or it is already hidden, so the several close paths
     * can all call it safely in any order.
     */
    public static void dismissCurrent() {
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
    }


    /**
     * Passes an empty button text, which create turns into a hidden action button.
     */
    public static void showDialog(Activity activity, String title, CharSequence message, ItemClickListener<Boolean> callback) {
        showWithButton(activity, title, message, "", callback);
    }

    /**
     * A call made while a sheet is showing is ignored rather than replacing it, so its title,
     * message and callback are dropped.
     */
    public static void showWithButton(Activity activity, String title, CharSequence message, String buttonText, ItemClickListener<Boolean> callback) {
        if (instance == null || !instance.isShowing()) {
            builder = new ActionSheetDialog.Builder(activity);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setButtonText(buttonText);
            builder.setCallback(callback);
            builder.create().show();
        }
    }

    public ActionSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private WeakReference<Activity> activityRef;
        private String title;
        private CharSequence message;
        private String buttonText;
        private ItemClickListener<Boolean> callback;

        /**
         * Keeps the Activity only weakly; getActivity returns whatever the reference still holds
         * when create runs.
         */
        public Builder(Activity context) {
            activityRef = new WeakReference<>(context);
        }

        private Activity getActivity() {
            return activityRef.get();
        }

        /**
         * Inflates with a null parent, then adds the view with MATCH_PARENT width and WRAP_CONTENT
         * height so the sheet spans the window but is only as tall as its content.
         */
        @SuppressLint("InflateParams")
        public ActionSheetDialog create() {
            instance = new ActionSheetDialog(getActivity(), R.style.ActionSheet);
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.action_sheet_view, null);
            instance.addContentView(view,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            instance.setCanceledOnTouchOutside(true);

            PullScrollLayout contentLayout = view.findViewById(R.id.contentLayout);

            view.findViewById(R.id.cancelTextView).setOnClickListener(v -> ActionSheetDialog.dismissCurrent());

            TextView titleView = view.findViewById(R.id.title);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }

            // A null or empty message leaves the message view as the layout defines it; unlike the
            // title, it is not hidden.
            if (!TextUtils.isEmpty(message)) {
                TextView messageView = view.findViewById(R.id.message);
                messageView.setText(message);
            }


            TextView button = view.findViewById(R.id.bt);
            // Hidden for null or empty text, which is what showDialog passes.
            if (TextUtils.isEmpty(buttonText)) {
                button.setVisibility(View.GONE);
            } else {
                button.setText(buttonText);
                button.setVisibility(View.VISIBLE);
            }

            // The rounded background is built in code and applied whether or not the button is
            // visible.
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor("#E06A69")); // 背景颜色
            gd.setCornerRadius(DensityUtils.dp2px(3));
            button.setBackground(gd);

            // Dismisses before invoking the callback, so the sheet is already closing when the
            // callback runs; a null callback is skipped.
            button.setOnClickListener(v -> {
                ActionSheetDialog.dismissCurrent();
                if (callback != null) {
                    callback.onItemClick(true);
                }
            });

            // Bottom gravity plus the width set below makes the sheet a full-width panel anchored
            // to the screen bottom.
            Window mWindow = instance.getWindow();
            mWindow.setGravity(Gravity.BOTTOM); //  显示在底部
            mWindow.setWindowAnimations(R.style.ActionSheet);
            // 下拉到位后关闭弹窗
            contentLayout.setWillDismissListener(willDismiss -> {
                if (willDismiss) {
                    ActionSheetDialog.dismissCurrent();
                }
            });
            Display mDisplay = mWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams mParams = mWindow.getAttributes();
            // The full display width in pixels, for example 1080 on a 1080-pixel-wide screen,
            // overrides the width the theme gives the window.
            mParams.width = mDisplay.getWidth();
            mWindow.setAttributes(mParams);

            // Resetting instance here lets the next showWithButton pass its check no matter which
            // path closed the sheet.
            instance.setOnDismissListener(dialog -> instance = null);
            return instance;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        private Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setCallback(ItemClickListener<Boolean> callback) {
            this.callback = callback;
            return this;
        }

        private Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
