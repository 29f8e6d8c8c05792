/*
 * Builds a full-width confirm dialog with an optional icon, title and content text, plus two
 * buttons that hand the dialog to the caller's callbacks. Unlike the other dialogs here it keeps
 * no static instance: each build call returns a new OptionDialog, which the caller must show. The
 * confirm and close buttons differ in who closes the dialog, and the dismiss listener clears the
 * builder's activity reference.
 */
package com.fenronix.spring.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;

import java.lang.ref.WeakReference;

public class OptionDialog extends Dialog {

    public OptionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private WeakReference<Activity> activityRef;
        private ItemClickListener<Dialog> confirmCallback;
        private ItemClickListener<Dialog> cancelCallback;
        private CharSequence title;
        private String content;
        private int imageRes;

        public Builder(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @SuppressLint("InflateParams")
        public OptionDialog build() {
            // Both the inflater and the dialog need the activity, so build must run while the
            // WeakReference still holds it; a cleared reference throws NullPointerException here.
            LayoutInflater inflater = (LayoutInflater) activityRef.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            OptionDialog dialog = new OptionDialog(activityRef.get(), R.style.CommonSlideDialogTheme);
            View v = inflater.inflate(R.layout.dialog_option, null);
            dialog.addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            View confirm = v.findViewById(R.id.confirm);
            // confirm does not dismiss on its own. It passes the dialog to confirmCallback,
            // which has to close it.
            confirm.setOnClickListener(clicked -> {
                if (confirmCallback != null) {
                    confirmCallback.onItemClick(dialog);
                }
            });
            View close = v.findViewById(R.id.option_close);
            // option_close dismisses first, then reports to cancelCallback with the dismissed dialog.
            close.setOnClickListener(clicked -> {
                dialog.dismiss();
                if (cancelCallback != null) {
                    cancelCallback.onItemClick(dialog);
                }
            });

            // An imageRes of 0 means no icon, so the icon view keeps whatever visibility the
            // layout gives it.
            if (imageRes != 0) {
                ImageView iv = v.findViewById(R.id.icon);
                iv.setImageResource(imageRes);
                iv.setVisibility(View.VISIBLE);
            }
            // Title and content are applied only when non-empty; otherwise the views keep the text
            // from R.layout.dialog_option.
            if (!TextUtils.isEmpty(title)) {
                TextView titleTxt = v.findViewById(R.id.option_title);
                titleTxt.setText(title);
            }
            if (!TextUtils.isEmpty(content)) {
                // The local TextView named content shadows the field, so this.content is needed to
                // reach the string.
                TextView content = v.findViewById(R.id.option_content);
                content.setText(this.content);
            }

            // After any dismiss, whether from close, a callback or the system, the reference is
            // cleared, so calling build again on this builder fails at activityRef.get().
            dialog.setOnDismissListener(d -> {
                if (activityRef != null) {
                    activityRef.clear();
                }
            });
            dialog.setCanceledOnTouchOutside(false);// 如果设置为true 当屏幕被点击时会取消该dialog

            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.CommonSlideDialogTheme);
            WindowManager wm = window.getWindowManager();
            Display d = wm.getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            // The width is set to the full pixel width of the window's display.
            p.width = d.getWidth();
            window.setAttributes(p);
            return dialog;
        }

        /**
         * Accepts a CharSequence, so a styled title keeps its spans when it is set on the
         * TextView.
         */
        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setImageResource(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public Builder setCancelCallback(ItemClickListener<Dialog> cancelCallback) {
            this.cancelCallback = cancelCallback;
            return this;
        }

        public Builder setConfirmCallback(ItemClickListener<Dialog> confirmCallback) {
            this.confirmCallback = confirmCallback;
            return this;
        }
    }

}
