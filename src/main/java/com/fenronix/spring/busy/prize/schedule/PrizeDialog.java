/*
 * Builds a bottom-anchored, full-width dialog that shows a title, HTML content and a close icon,
 * and tracks the dialog in one static field so any caller can ask whether it is still showing.
 * Callers chain setTitle and setContent and then call create, because create inflates the layout
 * and binds both strings at that moment. The dismiss listener set in create clears the static
 * field and the builder's activity reference, so isDismissed reports true afterwards and that
 * builder cannot build again.
 */
package com.fenronix.spring.busy.prize.schedule;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenronix.spring.R;

import java.lang.ref.WeakReference;

public class PrizeDialog extends Dialog {
    /**
     * Shared by every builder. Each create overwrites it, so it refers to the most recently
     * created dialog only.
     */
    private static PrizeDialog instance;

    public PrizeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Returns true when no dialog has been created yet, the last one was dismissed (which nulls
     * this field), or it exists but is not showing.
     */
    public static boolean isDismissed() {
        return null == instance || !instance.isShowing();
    }

    public static class DialogBuilder {

        private String title, content;
        /**
         * Held weakly so the builder does not keep the activity alive. After the dismiss listener
         * clears it, getActivity returns null.
         */
        private WeakReference<Activity> activity;

        public DialogBuilder(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        /**
         * Acts on the static instance, which may belong to a dialog built by another builder.
         */
        private void dismissExisting() {
            if (null != instance && instance.isShowing()) {
                instance.dismiss();
            }
        }

        private Activity getActivity() {
            return activity.get();
        }

        private void bindViews(View view) {
            view.findViewById(R.id.dlg_close_icon).setOnClickListener(v -> dismissExisting());
            ((TextView) view.findViewById(R.id.dlg_title)).setText(title);
            ((TextView) view.findViewById(R.id.dlg_content)).setText(Html.fromHtml(content));
        }

        @SuppressLint("InflateParams")
        public PrizeDialog create() {
            // Any earlier dialog is replaced in the static field without being dismissed here.
            instance = new PrizeDialog(getActivity(), R.style.dialog);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_prize_info, null);
            instance.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = instance.getWindow();
            instance.setCanceledOnTouchOutside(true);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog);
            // Binding runs after inflation, so title and content must already be set. Tapping the
            // close icon dismisses through the shared instance.
            bindViews(view);
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            // Matching the window width to the display width makes the bottom-anchored dialog span
            // the screen.
            params.width = display.getWidth();
            window.setAttributes(params);
            // Clearing the instance lets isDismissed return true. Clearing the weak reference
            // means a second create on this builder gets a null activity.
            instance.setOnDismissListener(dialog -> {
                instance = null;
                activity.clear();
            });
            return instance;
        }

        public DialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
