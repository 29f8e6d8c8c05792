/*
 * Bottom-anchored, full-width dialog built only through Builder from the m_dialog_give layout. It
 * wires the WeChat chat button, hides the moments button and shows the give tip text. Choosing
 * WeChat chat reports SHARE_MEDIA.WEIXIN to the MediaSelectListener and then dismisses. Cancel
 * only dismisses. The Builder keeps the dialog it created until that dialog is dismissed.
 */
package com.fenronix.spring.busy.mine.card.old.give;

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

import com.fenronix.spring.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog extends Dialog {
    public ShareDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Implemented by GiveFragment to receive the platform picked in the dialog.
     */
    public interface MediaSelectListener {
        void onMediaSelected(SHARE_MEDIA media);
    }

    public static class Builder {
        private MediaSelectListener listener;
        private Context context;
        /**
         * Set by create and cleared by the dismiss listener, so dismissDialog does nothing once
         * the dialog is gone.
         */
        private ShareDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        private void dismissDialog() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        private void bindButtons(View view) {
            // The listener runs before dismissal, so the share flow starts while the dialog is
            // still on screen. A null listener makes the button only dismiss.
            view.findViewById(R.id.wx_chat).setOnClickListener((v) -> {
                if (listener != null) {
                    listener.onMediaSelected(SHARE_MEDIA.WEIXIN);
                }
                dismissDialog();
            });
            // Only the chat and cancel buttons get click handlers here, so WEIXIN is the only
            // platform this dialog reports.
            view.findViewById(R.id.wx_zone).setVisibility(View.GONE);
            view.findViewById(R.id.share_cancel).setOnClickListener((v) -> dismissDialog());
            view.findViewById(R.id.give_tip_txt).setVisibility(View.VISIBLE);
        }

        /**
         * 创建底部弹出的Dialog
         */
        @SuppressLint("InflateParams")
        public ShareDialog create() {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new ShareDialog(this.context, R.style.mDialog);
            View layout = inflater.inflate(R.layout.m_dialog_give, null);
            bindButtons(layout);
            // Clears the Builder's reference on any dismissal, including one caused by the back
            // button or an outside touch.
            this.dialog.setOnDismissListener(d -> ShareDialog.Builder.this.dialog = null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            Window window = dialog.getWindow();
            // Anchors the window to the bottom and sets its width to the display width, so it
            // spans the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.mDialog);
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = display.getWidth();// 设置宽度
            window.setAttributes(layoutParams);

            return dialog;
        }

        /**
         * Returns the Builder so setListener can be chained with create.
         */
        public ShareDialog.Builder setListener(MediaSelectListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
