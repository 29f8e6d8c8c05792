/*
 * Provides a single blocking progress dialog held in the static current field. showBlocking builds
 * and shows it unless one is already visible, and sets up back to close it and finish the calling
 * activity. dismissCurrent closes it and clears the field, so the next showBlocking builds a fresh
 * one.
 */
package com.fenronix.spring.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenronix.spring.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        @SuppressLint("InflateParams")
        public LoadingDialog build() {

            // The inflater comes from the application context, while the dialog itself is built on
            // the activity, which a Dialog needs for its window.
            LayoutInflater inflater = (LayoutInflater) activity
                    .getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            LoadingDialog loadingDialog = new LoadingDialog(activity, R.style
                    .AppTheme_LoadingDialog);

            View view = inflater.inflate(R.layout.dialog_loading, null);
            loadingDialog.addContentView(view,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams
                                    .WRAP_CONTENT));
            loadingDialog.setCanceledOnTouchOutside(false);
            // Drops the builder's activity reference when the dialog closes.
            loadingDialog.setOnDismissListener(dialog -> activity = null);

            return loadingDialog;
        }
    }

    private static LoadingDialog current;

    public static void dismissCurrent() {
        // Any exception from isShowing or dismiss is swallowed, and current is cleared in every
        // case, so this may be called even when nothing is showing.
        try {
            if (current != null && current.isShowing()) {
                current.dismiss();
            }
        } catch (Exception e) {
        }
        current = null;
    }

    public static void showBlocking(Activity activity) {
        // Repeated calls while one dialog is visible are no-ops, so overlapping requests share a
        // single indicator.
        if (current != null && current.isShowing()) {
            return;
        }

        current = new Builder(activity).build();
        // back closes the loading dialog and finishes its activity
        current.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // A repeatCount of 0 skips the auto-repeat events of a held key; the listener
                // returns false, so Dialog's own key handling still runs afterwards.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    current = null;
                    // activity here is the showBlocking argument captured by the listener, not the
                    // Builder's field.
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return false;
            }
        });
        current.show();
    }
}
