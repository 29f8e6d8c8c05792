/*
 * Shows a centered dialog with a title and one confirm button, built through MessageDialogBuilder.
 * Callers can check isNotShowing before creating another one, and can attach a confirm listener to
 * the returned dialog.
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

/**
 * Same pattern as the withdraw tip: a static latest-created dialog, let go when its window is
 * detached, and a listener per instance.
 */
public class MessageDialog extends Dialog {

    private static MessageDialog dialog;

    public MessageDialog(Context context, int themeResId) {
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
        // Only the instance held in the static field clears it, so an older dialog detaching later
        // cannot drop a newer one.
        if (dialog == this) {
            dialog = null;
        }
    }

    /**
     * Set on the returned dialog after create. When present, it takes over the confirm button,
     * including closing the dialog.
     */
    private MessageDialogListener listener;

    public void setListener(MessageDialogListener listener) {
        this.listener = listener;
    }

    public interface MessageDialogListener {
        void onConfirm();
    }

    public static class MessageDialogBuilder {

        private final Context context;
        private String title;

        public MessageDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        @SuppressLint("InflateParams")
        public MessageDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            MessageDialog created = new MessageDialog(context, R.style.custom_dialog);
            // The handler below uses the local instance, not the static field, which a later
            // create or a detach can replace.
            dialog = created;
            View layout = inflater.inflate(R.layout.dialog_message, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            layout.findViewById(R.id.textConfirm).setOnClickListener(v -> {
                // With a listener, the dialog stays open unless the listener dismisses it; without
                // one, confirm just closes it.
                if (created.listener != null) {
                    created.listener.onConfirm();
                } else {
                    created.dismiss();
                }
            });

            TextView titleView = layout.findViewById(R.id.title);
            titleView.setText(title);

            Window window = dialog.getWindow();
            if (window != null) {
                Display d = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params = window.getAttributes();
                // Width is the display width less the pixel value dp2px gives for 40, leaving a
                // margin that the centered gravity splits across both sides.
                params.width = d.getWidth() - (int) DensityUtils.dp2px(context, 40);
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }

}
