/*
 * Shows a centered dialog with one message and a confirm button that dismisses it. show builds and
 * displays one only when none is showing, tracked through a static field that the latest dialog
 * clears when its window detaches.
 */
package com.fenronix.spring.busy.mine.retail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;

public class TipDialog extends Dialog {

    private static TipDialog dialog;

    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * True when no dialog is held, or when the held one is hidden.
     */
    public static boolean isNotShowing() {
        return dialog == null || !dialog.isShowing();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detaching dialog clears the field only if it is still the one held, so it never drops
        // a newer dialog.
        if (dialog == this) {
            dialog = null;
        }
    }

    public static class TipDialogBuilder {

        private final Context context;
        private String message;

        public TipDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public TipDialogBuilder(Context context) {
            this.context = context;
        }

        @SuppressLint("InflateParams")
        public TipDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new TipDialog(context, R.style.custom_dialog);
            View layout = inflater.inflate(R.layout.dialog_tip, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The message goes into the view with id tv_amount; a null message leaves it empty.
            TextView tipMessage = layout.findViewById(R.id.tv_amount);
            tipMessage.setText(message);

            layout.findViewById(R.id.textConfirm).setOnClickListener(v -> dialog.dismiss());

            Window window = dialog.getWindow();
            if (window != null) {
                Display d = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params = window.getAttributes();
                // Width is the display width minus the pixel value dp2px gives for 40, centered.
                params.width = d.getWidth() - (int) DensityUtils.dp2px(context, 40);
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }

    public static void show(Context context, String message) {
        // A call made while a tip is showing is ignored, so its message is lost.
        if (TipDialog.isNotShowing()) {
            TipDialog.TipDialogBuilder builder = new TipDialog.TipDialogBuilder(context);
            builder.setMessage(message);
            builder.create().show();
        }
    }
}
