/*
 * Shows a one-shot dialog for a request's BaseBean result. It holds a success or failure image
 * chosen by isSuccess, the result's message, and a button that closes it.
 */
package com.fenronix.spring.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.spring.R;

/**
 * Tells the result of a submitted request: a success or failure mark with the server's message,
 * closed with its button.
 */
public class SubmitResultDialog extends Dialog {

    public SubmitResultDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @SuppressLint("InflateParams")
    public static void show(Activity activity, BaseBean result) {
        // Nothing is shown for a missing or finishing activity, so no window is added to a screen
        // that is closing.
        if (activity == null || activity.isFinishing()) return;
        // result must not be null; it is read for both the image and the message.
        final SubmitResultDialog dialog = new SubmitResultDialog(activity, R.style.Dialog_myStyle);
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_submit_result, null);
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ImageView) layout.findViewById(R.id.iv_result)).setImageResource(
                result.isSuccess() ? R.mipmap.commit_success : R.mipmap.commit_fail);
        ((TextView) layout.findViewById(R.id.tv_message)).setText(result.getMsg());
        // The dialog is kept nowhere, so each call opens a new one; the button and outside taps
        // close it.
        layout.findViewById(R.id.tv_confirm).setOnClickListener(v -> dialog.dismiss());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
