/*
 * Shows a centered dialog stating how much is still missing and the minimum withdrawal amount,
 * with a cancel button and an optional confirm button. The builder collects the two amounts and
 * the confirm flag. create inflates and fills the layout and stores the new dialog in the static
 * field that isNotShowing reads. A confirm listener is attached to the returned dialog afterward.
 */
package com.fenronix.spring.busy.mine.retail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
 * Only the most recently created instance sits in the static field, until its window is detached,
 * so isNotShowing reflects that one alone.
 */
public class WithdrawTipDialog extends Dialog {

    private static WithdrawTipDialog dialog;

    public WithdrawTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static boolean isNotShowing() {
        return dialog == null || !dialog.isShowing();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (dialog == this) {
            dialog = null;
        }
    }

    /**
     * Set on the returned dialog after create. The confirm handler reads it at click time, so it
     * can be set any time before the tap.
     */
    private WithdrawTipListener listener;

    public void setListener(WithdrawTipListener listener) {
        this.listener = listener;
    }

    public interface WithdrawTipListener {
        void onConfirm();
    }

    public static class WithdrawTipBuilder {

        private final Context context;
        private String amount;
        private String minWithdraw;
        /**
         * Controls the confirm button and its divider; the cancel button's visibility is not
         * touched here.
         */
        private boolean showCancel;

        public WithdrawTipBuilder setAmount(String amount, String minWithdraw) {
            this.amount = amount;
            this.minWithdraw = minWithdraw;
            return this;
        }

        public WithdrawTipBuilder setShowCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        public WithdrawTipBuilder(Context context) {
            this.context = context;
        }

        @SuppressLint("InflateParams")
        public WithdrawTipDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            WithdrawTipDialog created = new WithdrawTipDialog(context, R.style.custom_dialog);
            dialog = created;
            View layout = inflater.inflate(R.layout.dialog_withdraw_tip, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tvAmount = layout.findViewById(R.id.tv_amount);
            // A null amount is concatenated as the text null.
            String amountText = "还差" + amount + "元";
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(amountText);
            // Colors from index 2 to the end, leaving the two leading characters plain. With
            // amount 5 the text has 4 characters, and the span covers the last two: the amount and
            // the unit.
            spannableBuilder.setSpan(new ForegroundColorSpan(context.getColor(R.color.color_FEB81B)), 2, amountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvAmount.setText(spannableBuilder);

            TextView minWithdrawView = layout.findViewById(R.id.tv_min_amounnt);
            minWithdrawView.setText(String.format("最低提现金额：%s元", minWithdraw));
            // Cancel dismisses the dialog held in the static field at the time of the click.
            layout.findViewById(R.id.textCancel).setOnClickListener(v -> dialog.dismiss());
            View textConfirm = layout.findViewById(R.id.textConfirm);
            View divider = layout.findViewById(R.id.divider);
            if (showCancel) {
                // With a listener, the dialog stays open unless the listener closes it; without
                // one, confirm only dismisses this instance.
                textConfirm.setOnClickListener(v -> {
                    if (created.listener != null) {
                        created.listener.onConfirm();
                    } else {
                        created.dismiss();
                    }
                });
                textConfirm.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            } else {
                // With the flag off, the confirm button is hidden and no click handler is attached
                // to it.
                divider.setVisibility(View.GONE);
                textConfirm.setVisibility(View.GONE);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                Display d = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = d.getWidth() - (int) DensityUtils.dp2px(context, 40);
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }

}
