/*
 * Shows a centered dialog with a cancel button and an action button. Builder.create() inflates the
 * layout, wires both buttons, sizes the window and stores the new dialog in a static field, which
 * isNotShowing() checks. The action listener is static too, so it is shared by every ActionDialog
 * and can be set through any instance. A listener can only be set once create() has returned an
 * instance.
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

public class ActionDialog extends Dialog {

    /**
     * Static, so the most recent setActionListener() call applies to every dialog; the action
     * button reads it at click time, not when create() ran.
     */
    private static ActionListener actionListener;
    /**
     * Replaced by each create() and never cleared here, so isNotShowing() reports only on the
     * latest dialog.
     */
    private static ActionDialog instance;

    public ActionDialog(Context context, int theme) {
        super(context, theme);
    }

    public static boolean isNotShowing() {
        return instance == null || !instance.isShowing();
    }

    public void setActionListener(ActionListener actionListener) {
        ActionDialog.actionListener = actionListener;
    }

    public interface ActionListener {
        void onAction();
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        @SuppressLint("InflateParams")
        public ActionDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            instance = new ActionDialog(context, R.style.dialog);
            View view = inflater.inflate(R.layout.dialog_action, null);
            instance.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Cancel only dismisses; the action listener is not called.
            view.findViewById(R.id.btnCancel).setOnClickListener(v -> instance.dismiss());
            view.findViewById(R.id.iKnow).setOnClickListener(v -> {
                // The listener runs before dismiss(); with no listener set, the button just closes
                // the dialog.
                if (actionListener != null) actionListener.onAction();
                instance.dismiss();
            });
            Window window = instance.getWindow();
            if (window != null) {
                Display display = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Width is the display width less 40 dp as converted by DensityUtils, leaving
                // equal margins once centered; if the conversion gives 120 px on a 1080 px
                // display, the dialog is 960 px wide.
                layoutParams.width = (display.getWidth() - (int) DensityUtils.dp2px(context, 40f));
                layoutParams.gravity = Gravity.CENTER;
                window.setAttributes(layoutParams);
            }
            // Touches outside the window do not close the dialog.
            instance.setCanceledOnTouchOutside(false);
            return instance;
        }
    }
}
