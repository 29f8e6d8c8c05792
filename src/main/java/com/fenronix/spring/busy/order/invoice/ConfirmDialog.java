/*
 * Centered one-button dialog whose button calls a static ConfirmListener and then dismisses.
 * Builder.create() records the new dialog as the static instance. When that dialog stops, onStop()
 * clears instance and the listener and keeps the listener on the dialog itself. onStart() restores
 * it if the dialog is shown again while no other instance is current.
 */
package com.fenronix.spring.busy.order.invoice;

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

import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;

/**
 * Title：ConfirmDialog
 * <p>
 */

public class ConfirmDialog extends Dialog {

    /**
     * Static, shared by all ConfirmDialogs, and read at click time.
     */
    private static ConfirmListener confirmListener;
    /**
     * The dialog from the most recent Builder.create(), cleared while it is closed. isNotShowing()
     * looks only at this one.
     */
    private static ConfirmDialog instance;
    /**
     * Holds this dialog's listener between onStop() and the next onStart(), so a dialog shown
     * again after stopping keeps its callback.
     */
    private ConfirmListener stoppedListener;

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Takes the static slots back only when no dialog is current, and never replaces a
        // listener that is already set.
        if (instance == null) {
            instance = this;
            if (confirmListener == null) confirmListener = stoppedListener;
        }
        // Cleared in both cases, so the kept listener is restored at most once.
        stoppedListener = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the current dialog releases the shared slots; when an older dialog stops, a newer
        // dialog's state is left alone.
        if (instance == this) {
            stoppedListener = confirmListener;
            instance = null;
            confirmListener = null;
        }
    }

    public static boolean isNotShowing() {
        return instance == null || !instance.isShowing();
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        ConfirmDialog.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        @SuppressLint("InflateParams")
        public ConfirmDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The local copy keeps the click handler and window setup bound to this dialog even
            // after onStop() sets instance to null.
            final ConfirmDialog dialog = instance = new ConfirmDialog(context, R.style.dialog);
            View view = inflater.inflate(R.layout.dialog_confirm, null);
            instance.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.findViewById(R.id.iKnow).setOnClickListener(v -> {
                if (confirmListener != null) confirmListener.onConfirm();
                dialog.dismiss();
            });
            Window window = dialog.getWindow();
            if (window != null) {
                Display display = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Width is the display width less 40 dp as converted by DensityUtils, so the
                // centered dialog has equal side margins.
                layoutParams.width = (display.getWidth() - (int) DensityUtils.dp2px(context, 40f));
                layoutParams.gravity = Gravity.CENTER;
                window.setAttributes(layoutParams);
            }
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
