/*
 * Builds a modal dialog whose text explains the service agreement and privacy policy, with the two
 * bracketed titles coloured, underlined and tappable to open each document in H5Activity. The
 * Builder inflates the layout, binds the confirm and cancel buttons and the styled text, then
 * sizes the window. Both buttons dismiss the dialog first and then report true or false through
 * the ItemClickListener. The static current field holds the dialog most recently built and is
 * reset to null on dismissal.
 */
package com.fenronix.spring.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.common.H5Activity;

import java.lang.ref.WeakReference;

public class AgreementDialog extends Dialog {
    public AgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Shared by every Builder: set by buildDialog, read by dismissDialog, and set back to null by
     * the dismiss listener.
     */
    private static AgreementDialog current;

    public static class Builder {

        private ItemClickListener<Boolean> callback;
        private boolean cancelable;
        private String confirmText;
        private String cancelText;
        /**
         * Weak so the builder does not keep the activity alive; the dismiss listener clears it,
         * after which get() returns null.
         */
        private WeakReference<Activity> activity;

        public Builder(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        /**
         * The null and isShowing checks make this a no-op when nothing is shown, for example after
         * the dismiss listener has already cleared current.
         */
        private void dismissDialog() {
            if (current != null && current.isShowing()) {
                current.dismiss();
            }
        }

        @SuppressLint("InflateParams")
        private AgreementDialog buildDialog() {

            // Replaces the shared reference, so dismissDialog acts on the most recently built
            // dialog.
            current = new AgreementDialog(activity.get(), R.style.AppTheme_ShareDialog);

            // inflate the layout
            LayoutInflater layoutInflater = LayoutInflater.from(activity.get());
            View sharePanel = layoutInflater.inflate(R.layout.dialog_agreement, null);

            bindViews(sharePanel);

            // set layout
            current.addContentView(sharePanel,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                            .LayoutParams.WRAP_CONTENT));
            // Nothing in the Builder assigns cancelable, so it keeps its default false and taps
            // outside the dialog do not close it.
            current.setCanceledOnTouchOutside(cancelable);

            // set dialog style
            Window dialogWindow = current.getWindow();
            dialogWindow.setWindowAnimations(R.style.AppTheme_ShareDialog);


            current.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    current = null;
                    if (activity != null) {
                        activity.clear();
                    }
                }
            });

            // consume the back key so the dialog can't be dismissed with it
            current.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true covers both the down and up events of back, so Dialog's
                    // default cancel never runs and one of the two buttons must be used.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });

            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // The window is the display width minus dp2px(activity, 60); the height follows the
            // content view's WRAP_CONTENT.
            layoutParams.width = display.getWidth() - (int) DensityUtils.dp2px(activity.get(),
                    60);
            dialogWindow.setAttributes(layoutParams);
            return current;
        }

        private void bindViews(View view) {
            TextView agree = view.findViewById(R.id.tv_confirm);
            // A null or empty confirmText leaves the label from the layout in place; the same rule
            // applies to cancelText below.
            if (!TextUtils.isEmpty(confirmText)) {
                agree.setText(confirmText);
            }
            // The dialog is dismissed before the callback receives true, so the callback runs with
            // the agreement dialog no longer showing.
            agree.setOnClickListener(v -> {
                dismissDialog();
                if (callback != null) {
                    callback.onItemClick(true);
                }
            });

            TextView disagree = view.findViewById(R.id.tv_cancel);
            if (!TextUtils.isEmpty(cancelText)) {
                disagree.setText(cancelText);
            }
            disagree.setOnClickListener(v -> {
                dismissDialog();
                if (callback != null) {
                    callback.onItemClick(false);
                }
            });

            TextView tvContent = view.findViewById(R.id.tv_content);

            String content = "亲爱的用户，感谢您信任并使用星河度假村！\n\n我们依据相关法律制定了《服务协议》和《隐私政策》，请您在点击同意之前仔细阅读并充分理解相关条款，其中的重点条款已为您标注，方便您了解自己的权利。\n\n我们将通过《隐私政策》向您说明：\n1、为了您可以更好地享受我们提供的服务，我们会根据您的授权内容，收集和使用对应的必要信息（例如您的联系电话、位置信息等）。\n2、您可以对上述信息进行访问、更正、删除以及注销账户，我们也将提供专门的个人信息保护联系方式。\n3、未经您的授权同意，我们不会将上述信息共享给第三方或用于您未授权的其他用途。\n\n星河度假村将一如既往坚持使命，给大家提供专业化、质优价廉的服务！";
            SpannableString spannableString = new SpannableString(content);
            // Offsets are char indices into content with an exclusive end: 33 to 39 covers the six
            // characters 《服务协议》 and 40 to 46 covers 《隐私政策》, with index 39 being the 和 between
            // them. Any edit to the text before these titles shifts them, so every span offset in
            // this method must be recounted.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E39D50")), 33, 39,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E39D50")), 40, 46,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            spannableString.setSpan(new UnderlineSpan(), 33, 39, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(), 40, 46, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // bold the part describing the privacy policy
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 96, 263,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // 字符串的坐标位置,服务协议
            spannableString.setSpan(new ClickableSpan() {
                // Left empty so ClickableSpan's default link colour and underline are not applied;
                // the ForegroundColorSpan and UnderlineSpan over the same range supply the look
                // instead.
                @Override
                public void updateDrawState(TextPaint ds) {
                }

                @Override
                public void onClick(View widget) {
                    // Opens the service agreement page in H5Activity, passing the activity held by
                    // the weak reference.
                    H5Activity.start(activity.get(), "https://app.example/w3g/webview/view?name=service", "用户协议");
                }
            }, 33, 39, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // 字符串的坐标位置,隐私政策
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                }

                @Override
                public void onClick(View widget) {

                    H5Activity.start(activity.get(), "https://app.example/w3g/webview/view?name=private", "隐私政策");

                }


            }, 40, 46, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // Without LinkMovementMethod the TextView does not route touches to the
            // ClickableSpans, so the two titles would not respond to taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(spannableString);


        }

        /**
         * Builds but does not show; the caller calls show() on the returned dialog.
         */
        public AgreementDialog build() {
            return buildDialog();
        }

        public Builder setCallback(ItemClickListener<Boolean> callback) {
            this.callback = callback;
            return this;
        }

    }
}
