/*
 * Shows a centered dialog where the user types an email, optionally prefilled, and hands a
 * validated address to a listener. EmailInputDialogBuilder inflates the layout, wires the cancel
 * and send buttons and sizes the window, then returns the dialog so the caller can set a listener
 * and show it. The send button never closes the dialog. In this document SendInvoiceObserver
 * dismisses it once the send request succeeds, so a failed request leaves the typed address on
 * screen.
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
import android.widget.EditText;

import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.util.EmailValidator;
import com.fenronix.spring.R;

public class EmailInputDialog extends Dialog {
    /**
     * Each instance holds its own listener, set by setListener.
     */
    private EmailInputDialog.EmailInputListener listener;


    public EmailInputDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The listener is read when send is tapped, not at build time, so it can be set any time
     * before that. With none set, a valid address is dropped without notice.
     */
    public void setListener(EmailInputDialog.EmailInputListener listener) {
        this.listener = listener;
    }

    public interface EmailInputListener {
        void onEmailEntered(String email);
    }

    public static class EmailInputDialogBuilder {
        private final Context context;
        private String email;

        public EmailInputDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Null or empty leaves the field blank, since build only copies a non-empty value into it.
         */
        public EmailInputDialog.EmailInputDialogBuilder setEmail(String email) {
            this.email = email;
            return this;
        }

        @SuppressLint("InflateParams")
        public EmailInputDialog build() {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The dialog is created before its views so the button lambdas below can capture it
            // and reach its listener field.
            final EmailInputDialog dialog = new EmailInputDialog(context, R.style.CommonDialog);

            View layout = inflater.inflate(R.layout.dialog_email_input, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            EditText etEmail = layout.findViewById(R.id.et_email);
            if (!TextUtils.isEmpty(email))
                etEmail.setText(email);

            // Cancel only dismisses; the listener is not called.
            layout.findViewById(R.id.btn_cancel).setOnClickListener(v -> dialog.dismiss());
            layout.findViewById(R.id.btn_send).setOnClickListener(
                    v -> {
                        // Empty input and invalid input get different toasts. The listener is
                        // called only with text that passes EmailValidator.isValid, and the dialog
                        // is not dismissed here.
                        if (TextUtils.isEmpty(etEmail.getText().toString()))
                            ToastUtils.show("请输入电子邮箱");
                        else if (!EmailValidator.isValid(etEmail.getText().toString())) {
                            ToastUtils.show("请输入正确的电子邮箱");
                        } else {
                            if (dialog.listener != null)
                                dialog.listener.onEmailEntered(etEmail.getText().toString());
                        }
                    }
            );

            Window window = dialog.getWindow();
            if (window != null) {
                Display display = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Width is the display width less dp2px(context, 40) pixels. For example, a 1080
                // px wide display with dp2px returning 120 gives a 960 px dialog, centered.
                layoutParams.width = display.getWidth() - (int) DensityUtils.dp2px(context, 40);
                layoutParams.gravity = Gravity.CENTER;
                window.setAttributes(layoutParams);
            }
            // Touching outside closes it the same way as cancel, without calling the listener.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
