/*
 * Fetches the invoice rule text for a given type and shows it in a centred dialog with a close
 * button. showInvoiceRule puts up the blocking LoadingDialog and posts the type as a request body.
 * On a result it builds the dialog through the Builder, shows it, and only then dismisses the
 * loading indicator.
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

import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.InvoiceRule;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.util.HashMap;

public class InvoiceRuleDialog extends Dialog {

    public InvoiceRuleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private String content;

        public Builder(Context context) {
            this.context = context;
        }


        private void bindContent(View view) {
            ((TextView) view.findViewById(R.id.txt_invoice_desc)).setText(content);
        }

        @SuppressLint("InflateParams")
        public InvoiceRuleDialog build() {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            InvoiceRuleDialog dialog = new InvoiceRuleDialog(context, R.style
                    .AppTheme_ShareDialog);

            View view = inflater.inflate(R.layout.dialog_invoice_rule, null);
            dialog.addContentView(view,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams
                                    .WRAP_CONTENT));
            // Together with setCanceledOnTouchOutside(false) below, this leaves the close button
            // and the back key as the ways to close the dialog.
            view.findViewById(R.id.btn_goto_close).setOnClickListener(v ->
                    dialog.dismiss());

            bindContent(view);

            Window window = dialog.getWindow();
            Display display = window.getWindowManager().getDefaultDisplay();

            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog is narrower than the display by dp2px(context, 56) and centred. Each
            // build creates a new dialog, and no static reference is kept.
            params.width = display.getWidth() - (int) DensityUtils.dp2px(context, 56);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);

            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }


        public Builder setContent(String content) {
            this.content = content;
            return this;
        }
    }

    /**
     * Fails fast on a null activity before the loading dialog or the request starts. Unlike the
     * other dialogs here, nothing stops a second rule dialog if this is called twice.
     */
    public static void showInvoiceRule(BaseActivity activity, int type) {
        if (activity == null) {
            throw new RuntimeException("activity == null");
        }
        LoadingDialog.showBlocking(activity);

        HashMap<String, Object> map = new HashMap<>();
        // The map holds a single entry, "type" mapped to the given value, and is wrapped in
        // JsonRequestBody.
        map.put("type", type);
        RequestUtils.applyDataTransformer(RequestUtils.getApiService().getInvoiceRule(new JsonRequestBody
                (map)), activity
                .bindUntilDestroyView()).subscribe(new BaseObserver<InvoiceRule>() {
            @Override
            public void onNext(InvoiceRule invoiceRule) {
                // Each literal backslash followed by n in the returned content becomes a real
                // newline, so text received as a\nb shows on two lines.
                String content = invoiceRule.getContent().replace("\\n", "\n");
                Builder builder = new Builder(activity);
                builder.setContent(content);
                InvoiceRuleDialog dialog = builder.build();
                dialog.show();
                // The loading dialog is closed only here, after the rule dialog is shown.
                LoadingDialog.dismissCurrent();
            }

        });
    }
}
