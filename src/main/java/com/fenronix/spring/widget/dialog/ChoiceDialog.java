/*
 * Shows a centered choice dialog with two rows, each of which reports a fixed Integer to an
 * ItemClickListener and then closes the dialog. The static instance field holds the dialog in use.
 * showChoice refuses to open a second one while one is showing, Builder.build stores the new
 * dialog in that field, and its dismiss listener sets it back to null so the next showChoice
 * builds a new one. The close button and both rows go through dismissCurrent, which acts only on
 * that static instance.
 */
package com.fenronix.spring.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;

import java.lang.ref.WeakReference;

public class ChoiceDialog extends Dialog {

    /**
     * Set by Builder.build and cleared by the dismiss listener; a dialog that is built but not yet
     * shown does not block showChoice.
     */
    private static ChoiceDialog instance;
    private static Builder builder;

    public ChoiceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 关闭当前正在显示的dialog
     */
    public static void dismissCurrent() {
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
    }

    public static void showChoice(Activity activity, ItemClickListener<Integer> callback) {
        if (instance != null && instance.isShowing()) {
            return;
        }
        builder = new Builder(activity);
        builder.setCallback(callback);
        instance = builder.build();
        instance.show();
    }

    public static class Builder {
        private ItemClickListener<Integer> callback;
        private WeakReference<Activity> activityRef;

        public Builder(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        private Activity getActivity() {
            return activityRef.get();
        }

        @SuppressLint("InflateParams")
        public ChoiceDialog build() {
            instance = new ChoiceDialog(getActivity(), R.style.CommonSlideDialogTheme);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View content = inflater.inflate(R.layout.dialog_complain_type, null);
            instance.addContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            instance.setCanceledOnTouchOutside(true);

            content.findViewById(R.id.close).setOnClickListener(v -> ChoiceDialog.dismissCurrent());

            // public_goods_rl reports 4 and union_goods_rl reports 2. The callback runs before the
            // dialog is dismissed, and with a null callback the row only closes the dialog.
            content.findViewById(R.id.public_goods_rl).setOnClickListener(v -> {
                if (callback != null) {
                    callback.onItemClick(4);
                }
                ChoiceDialog.dismissCurrent();
            });
            content.findViewById(R.id.union_goods_rl).setOnClickListener(v -> {
                if (callback != null) {
                    callback.onItemClick(2);
                }
                ChoiceDialog.dismissCurrent();
            });

            Window window = instance.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.CommonSlideDialogTheme);

            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is the display width minus dp2px(80); for example, if that returns 240 on
            // a 1080-pixel-wide display, the dialog is 840 pixels wide.
            int padding = (int) DensityUtils.dp2px(80.0F);
            lp.width = display.getWidth() - padding;
            window.setAttributes(lp);

            // Clearing instance here turns dismissCurrent into a no-op and lets showChoice open a
            // new dialog afterwards.
            instance.setOnDismissListener(dialog -> instance = null);

            return instance;
        }

        public Builder setCallback(ItemClickListener<Integer> callback) {
            this.callback = callback;
            return this;
        }
    }

}
