/*
 * Shows a bottom sheet where the user marks entries of a string list through SelectableListAdapter
 * and then confirms. The current selection arrives as one comma-separated string and is split into
 * a list for the adapter. The confirm button hands the adapter's joinSelected() result to the
 * listener and closes the sheet. The static show() fills a Builder and builds; the static instance
 * field is the dialog acted on, show() ignores calls while it is showing, and the dismiss listener
 * clears it. Closing by outside touch or the close icon reports nothing.
 */
package com.fenronix.spring.widget.dialog;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.filter.SelectableListAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class StringListDialog extends Dialog {

    public StringListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Dialog from the latest build(); set back to null when that dialog is dismissed.
     */
    private static StringListDialog instance;
    private static StringListDialog.Builder builderRef;

    public static void dismissDialog() {
        if (null != instance && instance.isShowing()) {
            instance.dismiss();
        }
    }

    /**
     * Setter order does not matter, since build() reads all three values only when it runs.
     */
    public static void show(Activity context, List<String> items, String selectedValue, ItemClickListener<String> listener) {
        if (null != instance && instance.isShowing()) {
            return;
        }
        builderRef = new StringListDialog.Builder(context);
        builderRef.setListener(listener);
        builderRef.setItems(items);
        builderRef.setSelected(selectedValue);
        builderRef.build().show();
    }

    public static class Builder {

        /**
         * Weak reference so the statically held Builder does not by itself keep the activity
         * alive; build() needs the activity to still exist.
         */
        private WeakReference<Activity> activityRef;
        private List<String> items;
        private String selectedValue;
        private ItemClickListener<String> listener;

        public Builder(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        private Activity getActivity() {
            return activityRef.get();
        }

        @SuppressLint("InflateParams")
        public StringListDialog build() {
            // Overwrites instance with no showing check; only show() guards against a second
            // dialog.
            instance = new StringListDialog(getActivity(), R.style.bottom_dialog_theme);
            @SuppressLint("InflateParams")
            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_sheet_string_list, null);
            instance.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            instance.setCanceledOnTouchOutside(true);
            layout.findViewById(R.id.iv_close).setOnClickListener(v -> dismissDialog());
            RecyclerView recyclerView = layout.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            ArrayList<String> selectedList = new ArrayList<>();
            // Splits on commas: "a,b" gives [a, b], "a,,b" gives [a, , b] with an empty entry, and
            // trailing separators are dropped, so "a," gives [a]. A null or empty value preselects
            // nothing.
            if (!TextUtils.isEmpty(selectedValue)){
                String [] values = selectedValue.split(",");
                for (String s : values) {
                    selectedList.add(s);
                }
            }
            // The adapter receives items as they stand when build() runs, so setItems must come
            // first.
            SelectableListAdapter adapter = new SelectableListAdapter(items,selectedList);
            recyclerView.setAdapter(adapter);
            // Confirm is the only path that reports a result. The listener runs before the dialog
            // closes, with whatever joinSelected() returns.
            layout.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
                String result = adapter.joinSelected();
                if (listener != null) {
                    listener.onItemClick(result);
                }
                dismissDialog();
            });
            Window window = instance.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottom_dialog_theme);
            Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full display width in pixels, so the sheet spans the screen horizontally.
            lp.width = defaultDisplay.getWidth();
            window.setAttributes(lp);
            // Reset on every dismissal, which lets the next show() call open a new dialog.
            instance.setOnDismissListener(dialog -> instance = null);
            return instance;
        }

        public StringListDialog.Builder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        public StringListDialog.Builder setSelected(String selected) {
            this.selectedValue = selected;
            return this;
        }

        public StringListDialog.Builder setListener(ItemClickListener<String> listener) {
            this.listener = listener;
            return this;
        }
    }

}
