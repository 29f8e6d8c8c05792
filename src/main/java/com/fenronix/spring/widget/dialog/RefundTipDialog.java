/*
 * Shows refund-related tip dialogs: one for specific refund error codes, one saying a refund is
 * not allowed, and general messages. Two of the entry points append a tappable customer-service
 * number read from SpUtils. Every entry point checks canShow, so at most one tip, tracked in the
 * static instance, is shown at a time. canShow and dismissCurrent first drop a tracked tip whose
 * owner Activity is destroyed. A Builder holds the message, tip, button text and callback, and
 * createDialog assigns instance, binds the views and sets the listeners. The button dismisses the
 * tip and calls the callback once, while the back key dismisses it and finishes the host Activity.
 */
package com.fenronix.spring.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.library.http.ApiException;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.widget.PermissionRequests;

import java.lang.ref.WeakReference;

// 退款错误时提示
public class RefundTipDialog extends Dialog {

    /**
     * At most one tip is shown at a time. The dismiss listener clears instance, so this turns true
     * again after a close, or once the tip's Activity is destroyed.
     */
    public static boolean canShow() {
        // Runs first, so a tip owned by a destroyed Activity no longer counts as tracked.
        clearIfHostDestroyed();
        return RefundTipDialog.instance == null || !RefundTipDialog.instance.isShowing();
    }

    /**
     * Only drops the reference and does not dismiss the dialog; a tip with no owner Activity set
     * is kept.
     */
    private static void clearIfHostDestroyed() {
        if (instance != null) {
            Activity owner = instance.getOwnerActivity();
            if (owner != null && owner.isDestroyed()) {
                instance = null;
            }
        }
    }

    /**
     * Checks the host first, so a tip whose Activity is destroyed is forgotten rather than
     * dismissed.
     */
    public static void dismissCurrent() {
        clearIfHostDestroyed();
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
    }

    /**
     * 退款错误码判断，错误则提示
     */
    public static boolean showRefundErrorDialog(final FragmentActivity activity, final ItemClickListener<Boolean> callback, ApiException exception) {
        // Returns true only when a tip was shown for code 550 or 11000; a null exception, any
        // other code, or a tip already showing gives false and leaves the error to the caller.
        if (exception != null) {
            switch (exception.getCode()) {
                case 550:
                case 11000: {
                    if (canShow()) {
                        RefundTipDialog.Builder builder = new RefundTipDialog.Builder(activity);
                        builder.setMessage(exception.getMsg());
                        builder.setButtonText("关 闭");
                        builder.setCallback(callback);
                        builder.show();
                        return true;
                    }
                    break;
                }
            }
        }
        return false;
    }

    /**
     * 特殊退款情况下，不能退款
     */
    public static void showRefundNotAllowed(final FragmentActivity activity, final ItemClickListener<Boolean> callback) {
        if (canShow()) {
            RefundTipDialog.Builder builder = new RefundTipDialog.Builder(activity);
            SpannableStringBuilder message = new SpannableStringBuilder("因该笔订单不符合退款条件，无法申请退款！如有疑问，请联系客服");
            // The number is appended only when the stored value is non-empty; otherwise the
            // message ends with the fixed sentence and has no spans.
            final String callCenter = SpUtils.getString("call_center");
            if (!TextUtils.isEmpty(callCenter)) {
                // start is the length before the append, so both spans cover exactly the number: a
                // 30-character text followed by an 11-digit number gives spans from 30 to 41.
                int start = message.length();
                message.append(callCenter);
                message.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Closes the tip before requesting the call permission for the tapped
                        // number.
                        dismissCurrent();
                        PermissionRequests.requestCallPhone(activity, new RxPermissions(activity), callCenter);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // 不调用父类，去掉默认的下划线
                    }
                }, start, message.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The empty updateDrawState also drops the default link color along with the
                // underline, so the color comes from this span.
                message.setSpan(new ForegroundColorSpan(Color.parseColor("#3281FF")),
                        start, message.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            builder.setMessage(message);
            builder.setButtonText("确定");
            builder.setCallback(callback);
            builder.show();
        }
    }

    /**
     * Builds the same number span as showRefundNotAllowed, but on caller-supplied text instead of
     * the fixed sentence.
     */
    public static void showMessageWithCallCenter(final FragmentActivity activity, String text, final ItemClickListener<Boolean> callback) {
        if (canShow()) {
            RefundTipDialog.Builder builder = new RefundTipDialog.Builder(activity);
            SpannableStringBuilder message = new SpannableStringBuilder(text);
            final String callCenter = SpUtils.getString("call_center");
            if (!TextUtils.isEmpty(callCenter)) {
                int start = message.length();
                message.append(callCenter);
                message.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        dismissCurrent();
                        PermissionRequests.requestCallPhone(activity, new RxPermissions(activity), callCenter);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // 不调用父类，去掉默认的下划线
                    }
                }, start, message.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                message.setSpan(new ForegroundColorSpan(Color.parseColor("#3281FF")),
                        start, message.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            builder.setMessage(message);
            builder.setButtonText("确定");
            builder.setCallback(callback);
            builder.show();
        }
    }

    /**
     * Shows a message with a secondary tip line and no callback, so the button only closes the
     * tip.
     */
    public static void showMessage(FragmentActivity activity, CharSequence message, CharSequence tip, String buttonText) {
        if (canShow()) {
            RefundTipDialog.Builder builder = new RefundTipDialog.Builder(activity);
            builder.setMessage(message);
            builder.setTip(tip);
            builder.setButtonText(buttonText);
            builder.show();
        }
    }

    /**
     * Shared by every entry point; set in createDialog and cleared by its dismiss listener or by
     * clearIfHostDestroyed.
     */
    private static RefundTipDialog instance;

    public RefundTipDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The Builder's fields are applied only in createDialog, so the setters must be called before
     * show.
     */
    public static class Builder {

        private CharSequence message;
        private CharSequence tip;
        private String buttonText;
        private ItemClickListener<Boolean> callback;

        private WeakReference<Activity> activityRef; // 持有Activity得处理

        public Builder(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Assigns instance and its owner Activity before bindViews, because bindViews sets
         * listeners on instance and clearIfHostDestroyed reads the owner.
         */
        @SuppressLint("InflateParams")
        private RefundTipDialog createDialog() {
            final LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            instance = new RefundTipDialog(getContext(), R.style.PartakeDialog);
            // canShow and dismissCurrent let go of a tip whose Activity is destroyed.
            instance.setOwnerActivity(activityRef.get());
            View layout = inflater.inflate(R.layout.refund_tip_dialog, null);
            instance.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bindViews(layout);

            instance.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the first back event acts; the tip is dismissed and the host Activity
                    // finished, and returning false leaves the key to the dialog's own handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        dismissCurrent();
                        Activity activity = activityRef.get();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    return false;
                }
            });

            // Outside taps are ignored, so the tip closes through the button, the back key or a
            // tapped number.
            instance.setCanceledOnTouchOutside(false);

            Window mWindow = instance.getWindow();
            Display mDisplay = mWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams mParams = mWindow.getAttributes();
            // The full display width in pixels overrides the width the theme gives the window.
            mParams.width = mDisplay.getWidth();
            mWindow.setAttributes(mParams);

            return instance;
        }

        private Context getContext() {
            return activityRef.get();
        }

        private void bindViews(View layout) {
            TextView messageV = layout.findViewById(R.id.title);
            // LinkMovementMethod is what lets a ClickableSpan on the call-center number receive
            // taps; it is set only for a non-empty message.
            if (!TextUtils.isEmpty(message)) {
                messageV.setText(message);
                messageV.setMovementMethod(LinkMovementMethod.getInstance());
            }
            TextView tipV = layout.findViewById(R.id.message);
            // The tip line is made visible only when a tip is given; otherwise it keeps the
            // visibility the layout defines.
            if (!TextUtils.isEmpty(tip)) {
                tipV.setText(tip);
                tipV.setVisibility(View.VISIBLE);
            }

            TextView positiveButton = layout.findViewById(R.id.button);
            // An empty button text keeps the label from the layout.
            if (!TextUtils.isEmpty(buttonText)) {
                positiveButton.setText(buttonText);
            }

            // Runs after all the texts are set, so a decorator can override them.
            if (decorator != null) {
                decorator.decorate(messageV, tipV, positiveButton);
            }

            // callback is set to null after its first call, so a second tap before the dialog is
            // gone does not call it again.
            positiveButton.setOnClickListener(v -> {
                dismissCurrent();
                if (callback != null) {
                    callback.onItemClick(true);
                    callback = null;
                }
            });

            // Clearing instance is what lets canShow return true again; clearing the reference
            // makes getContext return null afterwards.
            instance.setOnDismissListener(dialog -> {
                activityRef.clear();
                instance = null;
            });
        }

        /**
         * Receives the three bound views after their text and visibility are set.
         */
        public interface ViewDecorator {
            void decorate(TextView messageView, TextView tipView, TextView buttonView);
        }

        public Builder setTip(CharSequence tip) {
            this.tip = tip;
            return this;
        }

        public Builder setCallback(ItemClickListener<Boolean> callback) {
            this.callback = callback;
            return this;
        }

        private ViewDecorator decorator;

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Builds a new dialog every time and replaces instance; only the static entry points check
         * canShow first.
         */
        public void show() {
            createDialog().show();
        }
    }
}
