/*
 * Shows a bottom sheet of headcount ranges and reports the one the user taps. getBuilder gives a
 * new builder only when no dialog is showing. The caller may replace the options and set the
 * preselected value and the callback. create then inflates the layout, and initViews fills the
 * list, falling back to seven built-in ranges when no options were given. Tapping an option turns
 * off the adapter's clicks, reports the option and closes the dialog 200 ms later; the close view
 * also closes it. The static dialog and builder are cleared on dismiss.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.PullScrollLayout;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.meeting.FilterOption;
import com.fenronix.spring.busy.meeting.FilterOptionAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PeopleCountDialog extends Dialog {
    private static PeopleCountDialog currentDialog;
    private static Builder currentBuilder;

    public PeopleCountDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Returns null while a dialog is showing, so callers must check before chaining setters.
     */
    public static Builder getBuilder(Activity activity) {
        if (currentDialog != null && currentDialog.isShowing()) {
            return null;
        } else {
            currentBuilder = new Builder(activity);
            return currentBuilder;
        }
    }

    public static class Builder {
        private WeakReference<Activity> activityRef;
        /**
         * Owned by the builder: setItems copies into this list rather than keeping the caller's.
         */
        private ArrayList<FilterOption> items;
        private ItemClickListener<FilterOption> callback;
        private String selectedValue;
        private PullScrollLayout scrollLayout;


        public Builder(Activity activity) {
            items = new ArrayList<>();
            activityRef = new WeakReference<>(activity);
        }

        private void dismissCurrent() {
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.dismiss();
            }
        }

        private Activity getActivity() {
            return activityRef.get();
        }

        /**
         * Each value is "min,max"; the last range has only "500", for 500 and above.
         */
        private ArrayList<FilterOption> defaultItems() {
            ArrayList<FilterOption> arrayList = new ArrayList<>();
            arrayList.add(new FilterOption("10-30人", "10,30"));
            arrayList.add(new FilterOption("30-60人", "30,60"));
            arrayList.add(new FilterOption("60-100人", "60,100"));
            arrayList.add(new FilterOption("100-200人", "100,200"));
            arrayList.add(new FilterOption("200-300人", "200,300"));
            arrayList.add(new FilterOption("300-500人", "300,500"));
            arrayList.add(new FilterOption("500人以上", "500"));
            return arrayList;
        }

        private void initViews(View view) {
            scrollLayout = view.findViewById(R.id.scroll_layout);
            View closeView = view.findViewById(R.id.filter_close);
            closeView.setOnClickListener(v -> dismissCurrent());
            scrollLayout.setWillDismissListener(new BooleanResultCallback(this));

            RecyclerView listView = view.findViewById(R.id.list_view);
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Integer division happens first: 2400 px gives 800 * 2 = 1600, and 2401 px also gives
            // 1600.
            params.height = DensityUtils.getScreenHeight() / 3 * 2;
            listView.setLayoutParams(params);
            listView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            // The defaults fill in when setItems was never called or was given an empty list.
            if (items.isEmpty()) {
                items.addAll(defaultItems());
            }
            FilterOptionAdapter adapter = new FilterOptionAdapter(items);

            listView.setAdapter(adapter);
            // selectedValue is null when setSelectedValue was never called.
            adapter.setSelectedLabel(selectedValue);
            adapter.setCallback(new ItemClickListener<FilterOption>() {
                @Override
                public void onItemLongClick(Object entity) {
                    ItemClickHelper.onItemLongClick(this, entity);
                }

                @Override
                public void onItemClick(FilterOption data) {
                    // Turns off the adapter's clicks before the callback and the delayed close.
                    adapter.setClickable(false);
                    if (callback != null) {
                        callback.onItemClick(data);
                    }
                    // The close is posted 200 ms later on the list's handler; dismissCurrent does
                    // nothing if the dialog was already closed by then.
                    listView.postDelayed(() -> dismissCurrent(), 200);
                }
            });

        }

        @SuppressLint("InflateParams")
        public PeopleCountDialog create() {
            // Assigned before initViews so the close paths wired there can reach it.
            currentDialog = new PeopleCountDialog(getActivity(), R.style.Dialog_myStyle);
            View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_filter_category, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            currentDialog.addContentView(dialogLayout, params);
            currentDialog.setCanceledOnTouchOutside(true);
            Window window = currentDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Dialog_myStyle);

            initViews(dialogLayout);
            WindowManager windowManager = window.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = display.getWidth(); //设置宽度
            window.setAttributes(lp);
            currentDialog.setOnDismissListener(dialog -> {
                currentDialog = null;
                currentBuilder = null;
            });

            return currentDialog;
        }


        /**
         * Closes only on true; a null argument throws when unboxed.
         */
        public void dismissOnTrue(Boolean willDismiss) {
            if (willDismiss) {
                dismissCurrent();
            }
        }

        /**
         * Clears and then copies, so a second call keeps only the newest list; the argument must
         * be non-null.
         */
        public Builder setItems(ArrayList<FilterOption> items) {
            this.items.clear();
            this.items.addAll(items);
            return this;
        }

        public Builder setSelectedValue(String selectedValue) {
            this.selectedValue = selectedValue;
            return this;
        }



        public Builder setCallback(ItemClickListener<FilterOption> callback) {
            this.callback = callback;
            return this;
        }
    }
}
