/*
 * Builds a bottom sheet holding a non-cyclic wheel of cities, from a Builder that collects the
 * list and a listener. Confirm reads the wheel's current index back into the same list, so the
 * listener gets the city shown at the centre. Cancel and outside taps close the sheet without a
 * call.
 */
package com.fenronix.spring.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.contrarywind.view.WheelView;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with a wheel of cities; confirming hands the city under the wheel's centre to the
 * listener.
 */
public class CityListDialog extends Dialog {

    public CityListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static Builder builder(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Starts empty, so build and confirm still work when setCities is never called.
         */
        private List<CityBean> cities = new ArrayList<>();
        private ItemClickListener<CityBean> listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCities(List<CityBean> cities) {
            this.cities = cities;
            return this;
        }

        public Builder setListener(ItemClickListener<CityBean> listener) {
            this.listener = listener;
            return this;
        }

        @SuppressLint("InflateParams")
        public CityListDialog build() {
            final CityListDialog dialog = new CityListDialog(activity, R.style.bottom_dialog_theme);
            View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_wheel_picker, null);
            // The layout is inflated without a parent, so these params give it full width and its
            // own height.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final WheelView wheelView = layout.findViewById(R.id.wheel_view);
            wheelView.setCyclic(false);
            wheelView.setAdapter(new CityAdapter(cities));
            layout.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
            layout.findViewById(R.id.tv_submit).setOnClickListener(v -> {
                // The empty check keeps get from running on an empty list. With cities A, B, C and
                // the wheel at index 1, the listener gets B. The dialog closes either way.
                if (listener != null && !cities.isEmpty()) {
                    listener.onItemClick(cities.get(wheelView.getCurrentItem()));
                }
                dialog.dismiss();
            });
            Window window = dialog.getWindow();
            // Pins the window to the bottom of the screen at full width, giving the sheet its
            // look.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
