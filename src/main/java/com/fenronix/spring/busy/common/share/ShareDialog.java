/*
 * Bottom share sheet built through ShareDialogBuilder: create inflates dialog_share, wires the
 * WEIXIN, WEIXIN_CIRCLE, cancel and more buttons, and sizes the window to the display width.
 * Button clicks report a SHARE_MEDIA value to the ShareListener and then dismiss. The more button
 * first asks for storage permission through SharePermissionCallback, which calls back into
 * shareMore. setShareBean must be called before create, because both create and the button wiring
 * read the bean.
 */
package com.fenronix.spring.busy.common.share;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.spring.R;
import com.fenronix.spring.widget.PermissionRequests;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog extends Dialog {

    public ShareDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class ShareDialogBuilder {
        public ShareBean shareBean;
        private FragmentActivity activity;
        private ShareListener listener;
        boolean cancelable = true;
        private DialogInterface.OnDismissListener dismissListener;
        /**
         * Set by create and cleared in the dismiss listener, so dismissDialog does nothing once
         * the dialog is gone.
         */
        private ShareDialog dialog;

        public ShareDialogBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        private void dismissDialog() {

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        private void bindButtons(View view) {

            View tvWxShare = view.findViewById(R.id.tv_share_wx);
            // The click handlers read the listener field at click time, so setShareListener also
            // takes effect after create.
            tvWxShare.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onShare(SHARE_MEDIA.WEIXIN);
                }

                dismissDialog();
            });

            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissDialog());

            // Promotion shares remove the WEIXIN_CIRCLE button entirely instead of disabling it.
            if (shareBean.isPromotionAction()) {
                view.findViewById(R.id.tv_share_wx_pyq).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.tv_share_wx_pyq).setOnClickListener(v -> {

                    if (listener != null) {
                        listener.onShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                    dismissDialog();
                });
            }

            // The more button is shown and wired only when the bean asks for it; otherwise it
            // keeps the layout's default visibility.
            if (shareBean.showDownLoadButton()) {
                view.findViewById(R.id.tv_share_more).setVisibility(View.VISIBLE);
                view.findViewById(R.id.tv_share_more).setOnClickListener(v -> {
                    // When all requested storage permissions are granted, the callback calls
                    // shareMore, which reports MORE and dismisses.
                    PermissionRequests.requestStorage(activity, new SharePermissionCallback(this));
                });
            }

        }

        @SuppressLint("InflateParams")
        public ShareDialog create() {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The same flag that shows the more button selects the theme here and the window
            // animation below, so the two stay paired.
            if (shareBean.showDownLoadButton()) {
                dialog = new ShareDialog(activity, R.style.DialogStyle_BottomUpTransparent);
            } else {
                dialog = new ShareDialog(activity, R.style.ActionSheetDialogStyle);
            }
            View contentView = inflater.inflate(R.layout.dialog_share, null);
            bindButtons(contentView);

            // Clearing dialog first stops a later dismissDialog from touching a dismissed dialog;
            // the outer listener receives null instead of the dialog interface.
            dialog.setOnDismissListener(dialogInterface -> {
                dialog = null;
                if (dismissListener != null) {
                    dismissListener.onDismiss(null);
                }
            });

            // cancelable only controls taps outside the window and defaults to true.
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);

            if (shareBean.showDownLoadButton()) {
                window.setWindowAnimations(R.style.DialogStyle_BottomUpTransparent);
            } else {
                window.setWindowAnimations(R.style.ActionSheetDialogStyle);
            }

            // The window width is forced to the full display width so the bottom-anchored sheet
            // spans edge to edge.
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = d.getWidth();
            window.setAttributes(p);

            return dialog;
        }

        /**
         * Called once storage access is granted; with no listener set it only dismisses.
         */
        public void shareMore() {
            if (listener != null) {
                listener.onShare(SHARE_MEDIA.MORE);
            }
            dismissDialog();
        }

        public ShareDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ShareDialogBuilder setShareListener(ShareListener listener) {
            this.listener = listener;
            return this;
        }

        public ShareDialogBuilder setDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public ShareDialogBuilder setShareBean(ShareBean shareBean) {
            this.shareBean = shareBean;
            return this;
        }
    }

    public interface ShareListener {
        void onShare(SHARE_MEDIA platform);
    }
}
