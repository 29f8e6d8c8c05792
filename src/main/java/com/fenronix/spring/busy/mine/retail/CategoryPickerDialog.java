/*
 * Shows a bottom-anchored, full-width dialog with a wheel of category items, passes the item under
 * the wheel to a callback on submit, and then closes. Callers go through obtain, which returns the
 * builder of the dialog currently showing or a new one. They then set the items, a selected code
 * and a callback before calling create. The static dialog and builder fields are shared by every
 * caller, and the dismiss listener installed by create resets them.
 */
package com.fenronix.spring.busy.mine.retail;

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

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CategoryPickerDialog extends Dialog {

    /**
     * Holds the dialog last made by create. The button handlers read it at click time.
     */
    private static CategoryPickerDialog dialog;
    private static CategoryPickerBuilder builder;

    public CategoryPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * While a dialog is showing, returns the same builder so setters reach the live one. Otherwise
     * it replaces the static builder with one bound to the given activity.
     */
    public static CategoryPickerBuilder obtain(Activity activity) {
        if (dialog == null || !dialog.isShowing()) {
            builder = new CategoryPickerBuilder(activity);
        }
        return builder;
    }

    public static class CategoryPickerBuilder {

        /**
         * Weakly held so the builder does not keep the activity alive; create needs it still
         * present.
         */
        private WeakReference<Activity> activityRef;
        private ArrayList<CategoryItemBean> items = new ArrayList<>();
        private WheelView wheelView;
        private WheelAdapter<CategoryItemBean> adapter;
        private String selectedCode;
        private ItemClickListener<CategoryItemBean> callback;

        public CategoryPickerBuilder(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        private Activity getActivity() {
            return activityRef.get();
        }

        /**
         * Needs wheelView to be assigned by bindButtons first. The adapter wraps the builder's own
         * items list, so it reads whatever that list holds.
         */
        private void setupWheel() {
            adapter = new CategoryWheelAdapter(items);
            wheelView.setAdapter(adapter);
            selectCurrent();
        }

        private void bindButtons(View view) {
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
            view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
                if (callback != null) {
                    // The wheel's current index goes straight into items, so the list must not be
                    // empty when submit is pressed.
                    callback.onItemClick(items.get(wheelView.getCurrentItem()));
                }
                dialog.dismiss();
            });
            wheelView = view.findViewById(R.id.city316);
            wheelView.setCyclic(false);
            wheelView.setLineSpacingMultiplier(2);
            wheelView.setItemsVisibleCount(7);
            wheelView.setAlphaGradient(true);
        }

        /**
         * Moves the wheel to the first item whose code equals selectedCode. With a null code or no
         * match, the wheel stays where the adapter left it.
         */
        private void selectCurrent() {
            if (selectedCode != null) {
                for (int i = 0; i < items.size(); i++) {
                    if (TextUtils.equals(selectedCode, items.get(i).getCode())) {
                        wheelView.setCurrentItem(i);
                        return;
                    }
                }
            }
        }

        @SuppressLint("InflateParams")
        public CategoryPickerDialog create() {
            dialog = new CategoryPickerDialog(getActivity(), R.style.custom_dialog_bottom);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_category_picker, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(true);
            // bindButtons must run before setupWheel, because it is what assigns wheelView.
            bindButtons(view);
            setupWheel();
            Window win = dialog.getWindow();
            win.setGravity(Gravity.BOTTOM);
            win.setWindowAnimations(R.style.custom_dialog_bottom);
            Display d = win.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = win.getAttributes();
            // Stretches the window to the full display width in pixels.
            params.width = d.getWidth();
            win.setAttributes(params);
            // Clearing the static fields lets the next obtain call create a fresh builder.
            dialog.setOnDismissListener(dialogInterface -> {
                CategoryPickerDialog.dialog = null;
                // Clears the static builder only if obtain has not since replaced it with another
                // one.
                if (CategoryPickerDialog.builder == this) {
                    CategoryPickerDialog.builder = null;
                }
            });
            return dialog;
        }

        public CategoryPickerBuilder setItems(List<CategoryItemBean> items) {
            // Copies into the builder's own list, so later changes to the caller's list do not
            // reach the wheel.
            this.items.clear();
            this.items.addAll(items);
            return this;
        }

        public CategoryPickerBuilder setSelectedCode(String selectedCode) {
            this.selectedCode = selectedCode;
            return this;
        }

        public CategoryPickerBuilder setCallback(ItemClickListener<CategoryItemBean> callback) {
            this.callback = callback;
            return this;
        }
    }

}
