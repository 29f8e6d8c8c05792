/*
 * Shows a centered notice dialog with a single OK button. showNotice skips building a new notice
 * while the one recorded in the static currentDialog is showing. The builder inflates the layout,
 * records the new dialog in currentDialog, wires OK to dismiss it and sizes the window. Touching
 * outside does not close the notice.
 */
package com.fenronix.spring.busy.order.invoice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;

public class InvoiceNoticeDialog extends Dialog {
    /**
     * Shared by all instances across activities. It is set on each build and not cleared on
     * dismiss, so canShow reads the last built dialog's isShowing.
     */
    private static InvoiceNoticeDialog currentDialog;

    public InvoiceNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private static boolean canShow() {
        // True when no notice has been built yet or the last one is closed. For example, a second
        // showNotice while the first is open does nothing.
        return currentDialog == null || ! currentDialog.isShowing();
    }

    public static void showNotice(Activity activity) {
        if (canShow())
            new InvoiceNoticeDialogBuilder(activity).build().show();
    }

    public static class InvoiceNoticeDialogBuilder {
        private final Context context;

        public InvoiceNoticeDialogBuilder(Context context) {
            this.context = context;
        }

        @SuppressLint("InflateParams")
        public InvoiceNoticeDialog build() {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Assigned before inflating, so the OK lambda, which reads this static field when
            // tapped, has a dialog to close.
            currentDialog = new InvoiceNoticeDialog(context, R.style.CommonDialog);

            View layout = inflater.inflate(R.layout.dialog_invoice_notice, null);

            currentDialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            layout.findViewById(R.id.btn_ok).setOnClickListener(
                    v -> currentDialog.dismiss()
            );

            Window window = currentDialog.getWindow();
            if (window != null) {
                Display display = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Same width rule as the other invoice dialogs: display width less dp2px(context,
                // 40) pixels, centered.
                layoutParams.width = display.getWidth() - (int) DensityUtils.dp2px(context, 40);
                layoutParams.gravity = Gravity.CENTER;
                window.setAttributes(layoutParams);
            }
            currentDialog.setCanceledOnTouchOutside(false);
            return currentDialog;
        }
    }
}
