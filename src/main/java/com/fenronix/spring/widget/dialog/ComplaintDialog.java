/*
 * Shows a centered, full-width complaint dialog with an optional title, a content text and an
 * optional row of appeal buttons, whose label and callback depend on an appeal status string.
 * showComplaint and showComplaintWithCallback fill a new Builder. Its build creates the dialog,
 * stores it in the static instance field and wires the close and button clicks to dismissCurrent.
 * That field is the only guard against stacked dialogs: a show call returns early while one is
 * showing, and the dismiss listener resets the field to null. Callbacks report through
 * ItemClickListener<Boolean>, and onItemClick versus onItemLongClick tells the two kinds of appeal
 * apart.
 */
package com.fenronix.spring.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;

import java.lang.ref.WeakReference;

public class ComplaintDialog extends Dialog {

    private static ComplaintDialog instance;
    private static Builder builder;

    public ComplaintDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 关闭当前正在显示的dialog
     */
    public static void dismissCurrent() {
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
    }

    /**
     * The plain variant passes no buttons, no status and no callback, so the dialog only shows
     * text and can only be closed.
     */
    public static void showComplaint(Activity activity, String title, String content) {
        ComplaintDialog.showComplaintWithCallback(activity, title, content, false, null, null);
    }

    /**
     * Does nothing while a complaint dialog is showing; the arguments of that call are dropped,
     * not queued.
     */
    public static void showComplaintWithCallback(Activity activity, String title, String content, boolean showButtons, String appealStatus, ItemClickListener<Boolean> callback) {
        if (instance != null && instance.isShowing()) {
            return;
        }
        builder = new Builder(activity);
        builder.setTitle(title);
        builder.setContent(content);
        builder.setShowButtons(showButtons);
        builder.setAppealStatus(appealStatus);
        builder.setCallback(callback);
        // build has already assigned instance itself; this assignment stores the same object
        // again.
        instance = builder.build();
        instance.show();
    }

    public static class Builder {
        private ItemClickListener<Boolean> callback;
        private String content;
        private String title;
        private boolean showButtons;
        private String appealStatus;
        private WeakReference<Activity> activityRef;

        public Builder(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        private Activity getActivity() {
            return activityRef.get();
        }

        /**
         * setTitle is private, unlike the other setters, so a title can only be supplied through
         * showComplaintWithCallback.
         */
        private Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        @SuppressLint("InflateParams")
        public ComplaintDialog build() {
            instance = new ComplaintDialog(getActivity(), R.style.CommonSlideDialogTheme);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View content = inflater.inflate(R.layout.dialog_complaint, null);
            instance.addContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Touching outside cancels the dialog, which still fires the dismiss listener below
            // and so clears instance.
            instance.setCanceledOnTouchOutside(true);

            content.findViewById(R.id.close).setOnClickListener(v -> ComplaintDialog.dismissCurrent());

            TextView tvTitle = content.findViewById(R.id.title);

            // A null or empty title hides the title view entirely instead of leaving a blank line.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            // The local View named content shadows the field, so this.content is needed to reach
            // the string; an empty string leaves whatever text the layout's content view already
            // holds.
            if (!TextUtils.isEmpty(this.content)) {
                TextView contentView = content.findViewById(R.id.content);
                contentView.setText(this.content);
            }

            View buttonHolder = content.findViewById(R.id.buttons);
            if (showButtons) {
                TextView appealTxt = content.findViewById(R.id.appeal);
                TextView getInTouch = content.findViewById(R.id.get_in_touch);
                // get_in_touch only closes the dialog and reports nothing to the callback.
                getInTouch.setOnClickListener(v -> ComplaintDialog.dismissCurrent());
                // A null or empty status shows 发起申诉, "-1" shows 再次申诉, and both report
                // onItemClick(true). Any other value shows 催审 and reports onItemLongClick(true).
                // The callback always runs before the dismiss.
                if (TextUtils.isEmpty(appealStatus)) {
                    appealTxt.setOnClickListener(v -> {
                        if (callback != null) {
                            callback.onItemClick(true);
                        }
                        ComplaintDialog.dismissCurrent();
                    });
                    appealTxt.setText("发起申诉");
                } else if (TextUtils.equals(appealStatus, "-1")) {
                    appealTxt.setOnClickListener(v -> {
                        if (callback != null) {
                            callback.onItemClick(true);
                        }
                        ComplaintDialog.dismissCurrent();
                    });
                    appealTxt.setText("再次申诉");
                } else {
                    appealTxt.setText("催审");
                    appealTxt.setOnClickListener(v -> {
                        if (callback != null) {
                            callback.onItemLongClick(true);
                        }

                        ComplaintDialog.dismissCurrent();
                    });
                }
                buttonHolder.setVisibility(View.VISIBLE);
            } else {
                buttonHolder.setVisibility(View.GONE);
            }

            Window window = instance.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.CommonSlideDialogTheme);

            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Unlike ChoiceDialog, no padding is subtracted, so the window spans the full display
            // width.
            lp.width = display.getWidth();
            window.setAttributes(lp);

            // Resetting instance on dismiss is what lets the next show call pass its isShowing
            // guard and build a new dialog.
            instance.setOnDismissListener(dialog -> instance = null);

            return instance;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setAppealStatus(String appealStatus) {
            this.appealStatus = appealStatus;
            return this;
        }

        public Builder setCallback(ItemClickListener<Boolean> callback) {
            this.callback = callback;
            return this;
        }

        public Builder setShowButtons(boolean show) {
            this.showButtons = show;
            return this;
        }
    }

}
