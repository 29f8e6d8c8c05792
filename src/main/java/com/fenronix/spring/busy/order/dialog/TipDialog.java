/*
 * Shows a bottom-sheet tip whose message is built from a list of lines, and tracks the shown
 * dialog in a static instance. showWithMessages joins the lines, fills a new builder and shows
 * what create returns. create wires the close button and the pull-to-dismiss gesture, both of
 * which end in dismissCurrent. Its dismiss listener clears the static instance, so the next call
 * can open a new tip.
 */
package com.fenronix.spring.busy.order.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.TextView;

import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.widget.PullScrollLayout;
import com.fenronix.spring.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class TipDialog extends Dialog {
    /**
     * The dialog built last; set to null on any dismiss.
     */
    private static TipDialog instance;
    private static TipDialogBuilder builder;

    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Does nothing when no dialog exists or when the current one is already hidden.
     */
    public static void dismissCurrent() {
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
    }

    /**
     * Ignored while a tip is showing. Lines are joined with newlines and nothing before the first,
     * so ["a", "b"] gives "a\nb". A null or empty list gives an empty message, which leaves the
     * content view as it was inflated.
     */
    public static void showWithMessages(Activity context, String title, List<String> messages) {
        if (instance != null && instance.isShowing())
            return;
        builder = new TipDialogBuilder(context);
        StringBuffer buffer = new StringBuffer();
        if (messages != null && messages.size() > 0) {
            for (int i = 0; i < messages.size(); i++) {
                if (buffer.length() > 0)
                    buffer.append("\n");
                buffer.append(messages.get(i));
            }
        }
        builder.setMessage(buffer.toString());
        builder.setTitle(title);
        builder.create().show();
    }

    public static class TipDialogBuilder {
        private WeakReference<Activity> activityRef;
        private String message;
        private String title;

        public TipDialogBuilder(Activity context) {
            activityRef = new WeakReference<>(context);
        }

        private Activity getActivity() {
            return activityRef.get();
        }

        public TipDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Private, so a title can only be set through showWithMessages.
         */
        private TipDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        @SuppressLint("InflateParams")
        public TipDialog create() {
            instance = new TipDialog(getActivity(), R.style.dialog_loading_bottom_ani);
            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_package_list, null);
            instance.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            instance.setCanceledOnTouchOutside(true);
            PullScrollLayout pullScrollLayout = layout.findViewById(R.id.package_list_scroll);
            View close = layout.findViewById(R.id.package_list_close);
            close.setOnClickListener(v -> dismissCurrent());
            // Title and content are set only when they are non-empty; otherwise the layout's own
            // text stays. The message is passed through NumberUtils.formatText before display.
            if (!TextUtils.isEmpty(title)) {
                TextView titleV = layout.findViewById(R.id.package_list_title);
                titleV.setText(title);
            }
            if (!TextUtils.isEmpty(message)) {
                TextView package_list_content = layout.findViewById(R.id.package_list_content);
                package_list_content.setText(NumberUtils.formatText(message));
            }
            Window dialogWindow = instance.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.dialog_loading_bottom_ani);
            // The pull layout reports through DismissListener, which dismisses only when it
            // receives true.
            pullScrollLayout.setWillDismissListener(DismissListener.instance);
            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // Stretches the sheet to the full width of the display.
            layoutParams.width = display.getWidth();
            dialogWindow.setAttributes(layoutParams);
            instance.setOnDismissListener(dialog -> instance = null);
            return instance;
        }
    }
}
