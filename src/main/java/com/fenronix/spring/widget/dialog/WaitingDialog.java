/*
 * Shows a single blocking waiting dialog whose status text cycles its trailing dots once per
 * second until the dialog is dismissed. showWaiting builds and shows the dialog only when the
 * static instance is null, and dismissWaiting closes it and resets that field. The Builder owns
 * the status view and a Runnable that reposts itself, and the dismiss listener removes that
 * Runnable so the cycling stops with the dialog.
 */
package com.fenronix.spring.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.fenronix.spring.R;

public class WaitingDialog extends Dialog {

    private static WaitingDialog instance;

    public WaitingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Any exception from dismiss is swallowed and instance is reset either way, so a later
     * showWaiting can build a new dialog.
     */
    public static void dismissWaiting() {
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
        } catch (Exception e) {

        }
        instance = null;
    }

    public static void showWaiting(Activity activity, View.OnClickListener cancelListener) {
        // Guards on instance alone, not on isShowing. A dialog closed by its cancel button or the
        // back key leaves instance set, so dismissWaiting must run before another dialog can be
        // shown.
        if (instance != null) {
            return;
        }
        Builder builder = new Builder(activity, cancelListener);
        instance = builder.build();
        instance.show();
    }

    public static class Builder {

        private Activity activity;
        private View.OnClickListener cancelListener;

        public Builder(Activity activity, View.OnClickListener cancelListener) {
            this.activity = activity;
            this.cancelListener = cancelListener;
        }

        @SuppressLint("InflateParams")
        public WaitingDialog build() {
            LayoutInflater inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            WaitingDialog dialog = new WaitingDialog(activity, R.style.LoadingDialog);
            View v = inflater.inflate(R.layout.dialog_waiting, null);

            statusView = v.findViewById(R.id.status_text);
            statusView.setText(statusMessages[0]);

            // The first status change is posted one second out; after that the Runnable reposts
            // itself.
            ViewCompat.postOnAnimationDelayed(statusView, rotator, 1000);

            // Cancel dismisses the dialog before notifying, and cancelListener must be non-null or
            // this click throws.
            v.findViewById(R.id.cancel).setOnClickListener(view -> {
                dialog.dismiss();
                cancelListener.onClick(view);
            });
            dialog.addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.setCanceledOnTouchOutside(false);// 如果设置为true 当屏幕被点击时会取消该dialog
            dialog.setOnDismissListener(d -> {
                if (statusView != null) {
                    statusView.removeCallbacks(rotator);
                }
                activity = null;
            });
            dialog.setOnKeyListener((d, keyCode, event) -> {
                // The first back press dismisses the dialog; returning false still lets the
                // default key handling run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    d.dismiss();
                }
                return false;
            });
            return dialog;
        }

        private TextView statusView;
        private String[] statusMessages = {"支付结果\n确认中", "支付结果\n确认中.", "支付结果\n确认中..", "支付结果\n确认中..."};
        private int messageIndex = 0;
        // cycles the status text once per second while the view exists
        private Runnable rotator = new Runnable() {
            @Override
            public void run() {
                if (statusView != null) {
                    // Pre-increment then modulo 4, so successive runs show indices 1, 2, 3, 0, 1
                    // and so on, and after four seconds the text is back to the first message.
                    int index = ++messageIndex % statusMessages.length;
                    statusView.setText(statusMessages[index]);
                    statusView.postDelayed(this, 1000);
                }
            }
        };
    }

}
