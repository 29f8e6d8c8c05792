/*
 * Shows a centered tip dialog with a message and an OK button, and showTip lets only one be open
 * at a time. The static currentDialog records the dialog being shown. build sets it and the
 * dialog's dismiss listener clears it, so canShow becomes true once the last tip closes. An empty
 * or null message falls back to a fixed default text.
 */
package com.fenronix.spring.busy.order.invoice;

import android.annotation.SuppressLint;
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

import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;

public class InvoiceTipDialog extends Dialog {
    private static InvoiceTipDialog currentDialog;

    public InvoiceTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Public so callers can check it before using the builder directly, since build itself does
     * not check.
     */
    public static boolean canShow() {
        return currentDialog == null || ! currentDialog.isShowing();
    }

    public static void showTip(Context context, String message) {
        if (canShow()) {
            final InvoiceTipDialogBuilder builder = new InvoiceTipDialogBuilder(context);
            builder.setMessage(message);
            builder.build().show();
        }
    }

    public static class InvoiceTipDialogBuilder {
        private final Context context;
        private String message;

        public InvoiceTipDialogBuilder(Context context) {
            this.context = context;
        }

        public InvoiceTipDialog.InvoiceTipDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        @SuppressLint("InflateParams")
        public InvoiceTipDialog build() {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Overwrites currentDialog even if another tip is open; only showTip guards against
            // that.
            currentDialog = new InvoiceTipDialog(context, R.style.CommonDialog);

            View layout = inflater.inflate(R.layout.dialog_invoice_tip, null);

            currentDialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView messageView = layout.findViewById(R.id.tv_message);
            // TextUtils.isEmpty covers both null and "", so either one shows the default text.
            if (TextUtils.isEmpty(message))
                messageView.setText("如需要发票，请向酒店索取（酒店可开普票、不可开专票）");
            else
                messageView.setText(message);

            layout.findViewById(R.id.btn_ok).setOnClickListener(
                    v -> currentDialog.dismiss()
            );

            Window window = currentDialog.getWindow();
            if (window != null) {
                Display display = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = display.getWidth() - (int) DensityUtils.dp2px(context, 40);
                layoutParams.gravity = Gravity.CENTER;
                window.setAttributes(layoutParams);
            }
            // Unlike the notice dialog, an outside tap closes the tip, and that still fires the
            // dismiss listener below.
            currentDialog.setCanceledOnTouchOutside(true);
            // Clearing the field on dismiss lets canShow return true at once and drops the
            // reference to the closed dialog.
            currentDialog.setOnDismissListener(dialog -> currentDialog = null);

            return currentDialog;
        }
    }
}
