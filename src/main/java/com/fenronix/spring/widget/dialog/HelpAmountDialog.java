/*
 * Builds and shows a question dialog whose four texts the caller fills through a ViewBinder. The
 * button pressed is reported as true or false. show() records the new dialog in a static field
 * that canShow reads; checking canShow before show() is left to the caller.
 */
package com.fenronix.spring.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;

/**
 * Asks whether to use the help amount; the caller fills the texts through its ViewBinder and hears
 * true for confirm, false for cancel.
 */
public class HelpAmountDialog extends Dialog {
    /**
     * The last dialog opened by any builder. It stays set after dismissal, and canShow then
     * returns true because the dialog is no longer showing.
     */
    private static HelpAmountDialog currentDialog;

    public HelpAmountDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static boolean canShow() {
        return currentDialog == null || !currentDialog.isShowing();
    }

    public interface ViewBinder {
        void bind(TextView titleView, TextView contentView, TextView confirmView, TextView cancelView);
    }

    public static class Builder {
        private final Context context;
        private ViewBinder viewBinder;
        private ItemClickListener<Boolean> resultListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setViewBinder(ViewBinder viewBinder) {
            this.viewBinder = viewBinder;
            return this;
        }

        public Builder setOnResultListener(ItemClickListener<Boolean> resultListener) {
            this.resultListener = resultListener;
            return this;
        }

        @SuppressLint("InflateParams")
        public void show() {
            final HelpAmountDialog dialog = new HelpAmountDialog(context, R.style.Dialog_myStyle);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_help_amount, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView confirmView = layout.findViewById(R.id.tv_confirm);
            TextView cancelView = layout.findViewById(R.id.tv_cancel);
            // With no binder, the layout's own texts stay. The binder gets the title, content,
            // confirm and cancel views, in that order.
            if (viewBinder != null) {
                viewBinder.bind(layout.findViewById(R.id.tv_title), layout.findViewById(R.id.tv_content), confirmView, cancelView);
            }
            confirmView.setOnClickListener(v -> answer(dialog, true));
            cancelView.setOnClickListener(v -> answer(dialog, false));
            // Outside taps do nothing. The back key still cancels under the Dialog default, and
            // then no result is reported.
            dialog.setCanceledOnTouchOutside(false);
            currentDialog = dialog;
            dialog.show();
        }

        private void answer(Dialog dialog, boolean use) {
            // Dismisses before reporting, the reverse of ConfirmDialog's order.
            dialog.dismiss();
            if (resultListener != null) resultListener.onItemClick(use);
        }
    }
}
