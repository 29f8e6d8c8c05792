/*
 * Shows a centred message with confirm and cancel buttons, built by ConfirmDialogBuilder. A static
 * field holds the dialog last opened by show(), and canShow reads its isShowing state. A show()
 * while that dialog is open does nothing, and release closes and forgets it. create() builds a
 * dialog without recording it, so canShow does not count that dialog.
 */
package com.fenronix.spring.widget.dialog;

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
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;

/**
 * A message with a cancel and a confirm button; the listener hears true for confirm and false for
 * cancel. One dialog at a time: callers check canShow() first.
 */
public class ConfirmDialog extends Dialog {
    /**
     * Shared by every builder. A dismissed dialog stays here but no longer blocks, because canShow
     * checks isShowing.
     */
    private static ConfirmDialog currentDialog;

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * True when no dialog is recorded or the recorded one has closed.
     */
    public static boolean canShow() {
        return currentDialog == null || !currentDialog.isShowing();
    }

    /** Closes the dialog still open, if any, and forgets it. */
    public static void release() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        currentDialog = null;
    }

    public static class ConfirmDialogBuilder {
        private final Context context;
        private CharSequence message;
        private String confirmText;
        private String cancelText;
        /**
         * Defaults to false: the back key and outside taps then leave the dialog open, so only the
         * buttons close it.
         */
        private boolean cancelable;
        private ItemClickListener<Boolean> listener;

        public ConfirmDialogBuilder(Context context) {
            this.context = context;
        }

        public ConfirmDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public ConfirmDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public ConfirmDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfirmDialogBuilder setListener(ItemClickListener<Boolean> listener) {
            this.listener = listener;
            return this;
        }

        @SuppressLint("InflateParams")
        public ConfirmDialog create() {
            final ConfirmDialog dialog = new ConfirmDialog(context, R.style.Dialog_myStyle);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_message, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.tv_message)).setText(message);
            TextView confirmView = layout.findViewById(R.id.tv_confirm);
            TextView cancelView = layout.findViewById(R.id.tv_cancel);
            // A null text keeps the button's text from the layout.
            if (confirmText != null) confirmView.setText(confirmText);
            if (cancelText != null) cancelView.setText(cancelText);
            // The answer is given before the dialog closes.
            confirmView.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(true);
                dialog.dismiss();
            });
            cancelView.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(false);
                dialog.dismiss();
            });
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Leaves a 30dp margin on each side. A 1080px display at density 3 gives 1080 - 180 =
            // 900px.
            lp.width = display.getWidth() - (int) DensityUtils.dp2px(context, 60);
            window.setAttributes(lp);
            return dialog;
        }

        public void show() {
            // A request made while the recorded dialog is showing is dropped without notice, and
            // its listener is never called.
            if (!canShow()) return;
            // Recorded before show, so canShow sees the new dialog at once.
            currentDialog = create();
            currentDialog.show();
        }
    }
}
