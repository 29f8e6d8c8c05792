/*
 * Shows a bottom sheet with two fixed choices, "拍照" and "相册", and passes the tapped text to a
 * listener. Callers create a Builder, call setListener, call build() and show the returned dialog
 * themselves; isNotShowing() lets them check first, because build() does not. Builder.dismiss()
 * acts on the static instance field, which holds the dialog from the latest build() until it is
 * dismissed. On dismissal both that field and the Builder's activity reference are cleared, so the
 * same Builder cannot build again.
 */
package com.fenronix.spring.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.widget.ColorDividerDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PhotoPickerDialog extends Dialog {

    public PhotoPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private static PhotoPickerDialog instance;

    public static class Builder {
        private WeakReference<Activity> activityRef;
        private ItemClickListener<String> listener;

        public Builder(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @SuppressLint("InflateParams")
        public PhotoPickerDialog build() {
            // activityRef.get() is read several times in build(), so the activity must still be
            // alive for the whole call.
            LayoutInflater inflater = (LayoutInflater) activityRef.get()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            instance = new PhotoPickerDialog(activityRef.get(), R.style.bottom_dialog_theme);
            View layout = inflater.inflate(R.layout.layout_sheet_select, null);
            instance.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Cancel and row taps both close through Builder.dismiss(), which does nothing if the
            // sheet is already hidden.
            layout.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
            RecyclerView recyclerView = layout.findViewById(R.id.rcv_list);
            ColorDividerDecoration.ColorDividerBuilder builder = new ColorDividerDecoration.ColorDividerBuilder(activityRef.get());
            builder.setSize(2.0f);
            builder.setColor(Color.parseColor("#eeeeee"));
            recyclerView.addItemDecoration(builder.build());
            recyclerView.setLayoutManager(new LinearLayoutManager(activityRef.get()));
            // The displayed text itself is the value handed to the listener, so callers compare
            // against these exact strings.
            ArrayList<String> items = new ArrayList<>();
            items.add("拍照");
            items.add("相册");
            recyclerView.setAdapter(new BaseRecyclerAdapter<String>(R.layout.layout_item_sheet_text, items) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    TextView textView = helper.getView(R.id.text_view);
                    textView.setText(item);
                    // listener is read when the row is tapped, not when build() ran, so
                    // setListener after build() still takes effect. Dismissal is requested before
                    // the listener runs.
                    textView.setOnClickListener(v -> {
                        dismiss();
                        if (listener != null) {
                            listener.onItemClick(item);
                        }
                    });
                }
            });
            instance.setOnDismissListener(dialog -> {
                instance = null;
                // Clearing the reference means a later build() on this Builder finds no activity.
                activityRef.clear();
            });
            Window window = instance.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottom_dialog_theme);
            Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is the display width minus dp2px(40f): if that returns 120 on a 1080-pixel
            // display, the sheet is 960 pixels wide.
            lp.width = defaultDisplay.getWidth() - (int) DensityUtils.dp2px(40f);
            window.setAttributes(lp);
            instance.setCanceledOnTouchOutside(true);
            return instance;
        }

        /**
         * Acts on the static instance, so it closes whichever dialog the latest build() produced,
         * not one tied to this Builder.
         */
        public void dismiss() {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
        }

        public Builder setListener(ItemClickListener<String> listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * True when no dialog has been built since the last dismissal, or the built one is not
     * showing.
     */
    public static boolean isNotShowing() {
        return instance == null || !instance.isShowing();
    }
}
