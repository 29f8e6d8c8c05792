/*
 * Shows a bottom dialog with two action buttons and a close button. showDialog wires the positive
 * button to AppUtils.openBaiduMap with the first coordinate pair, the name and the address. It
 * wires the negative button to AppUtils.openAmap with the second pair and the name. create
 * inflates the layout, attaches whichever listeners were set and sizes the window. Each wired
 * button closes the dialog after its action runs.
 */
package com.fenronix.spring.widget.dialog;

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
import com.fenronix.spring.util.AppUtils;

public class DoubleButtonDialog extends Dialog {
    private static DoubleButtonDialog currentDialog;

    public DoubleButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * True when no dialog is referenced or the referenced one is hidden; showDialog builds a
     * dialog only in that case.
     */
    public static boolean isNotShowing() {
        return (currentDialog == null || !currentDialog.isShowing());
    }

    /**
     * Each button gets its own coordinate pair; the address is passed only to the positive
     * button's call.
     */
    public static void showDialog(Activity activity, double baiduLat, double baiduLon, double amapLat, double amapLon, String address, String name) {
        if (isNotShowing()) {
            DoubleButtonDialog.Builder builder = new DoubleButtonDialog.Builder(activity);
            builder.setPositiveListener(view -> AppUtils.openBaiduMap(baiduLat, baiduLon, name, address, activity));
            builder.setNegativeListener(view -> AppUtils.openAmap(amapLat, amapLon, name, activity));
            builder.create().show();
        }
    }

    /**
     * Listeners must be set before create, which reads them once when wiring the buttons.
     */
    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        @SuppressLint("InflateParams")
        public DoubleButtonDialog create() {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final DoubleButtonDialog dialog = new DoubleButtonDialog(context, R.style.Dialog_myStyle);
            View layout = inflater.inflate(R.layout.double_button_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the confirm button
            if (positiveListener != null) {
                layout.findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The action runs first, then the dialog closes.
                        positiveListener.onClick(v);
                        dialog.dismiss();
                    }
                });
            }
            // set the negative button
            if (negativeListener != null) {
                layout.findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        negativeListener.onClick(v);
                        dialog.dismiss();
                    }
                });
            }
            // The close button is always wired, whichever listeners were set.
            layout.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Dialog_myStyle);
            WindowManager windowManager = window.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Display width less 30 dp, e.g. 1080 px at density 3 gives 1080 - 90 = 990 px.
            lp.width = display.getWidth() - (int) DensityUtils.dp2px(context, 30);
            window.setAttributes(lp);
            return dialog;
        }

        private View.OnClickListener positiveListener, negativeListener;

        public Builder setPositiveListener(View.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeListener(View.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }
    }
}
