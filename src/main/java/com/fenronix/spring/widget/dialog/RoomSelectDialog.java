/*
 * Builds a bottom sheet with a title and a non-cyclic wheel over a list of picker items, from a
 * Builder that gathers the rooms, title and listener. The wheel shows a copy of the list taken at
 * build time, while confirm indexes the builder's own list with the wheel's position. Both must
 * therefore hold the same items in the same order. Cancel and outside taps close the sheet without
 * a call.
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
import android.widget.TextView;

import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with a titled wheel of rooms; confirming hands the room under the wheel's centre to
 * the listener.
 */
public class RoomSelectDialog extends Dialog {

    public RoomSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Starts empty, so build works without setRooms. Any list of IPickerViewData subtypes is
         * accepted.
         */
        private List<? extends IPickerViewData> rooms = new ArrayList<>();
        private String title;
        private ItemClickListener<IPickerViewData> listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setRooms(List<? extends IPickerViewData> rooms) {
            this.rooms = rooms;
            return this;
        }

        /**
         * If this is never called, the title view is given null at build.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setListener(ItemClickListener<IPickerViewData> listener) {
            this.listener = listener;
            return this;
        }

        @SuppressLint("InflateParams")
        public RoomSelectDialog build() {
            final RoomSelectDialog dialog = new RoomSelectDialog(activity, R.style.bottom_dialog_theme);
            View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_wheel_picker, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.tv_title)).setText(title);
            final WheelView wheelView = layout.findViewById(R.id.wheel_view);
            wheelView.setCyclic(false);
            // The wildcard list is copied into a List<IPickerViewData> so the adapter gets that
            // exact element type.
            wheelView.setAdapter(new ItemAdapter<>(new ArrayList<IPickerViewData>(rooms)));
            layout.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
            layout.findViewById(R.id.tv_submit).setOnClickListener(v -> {
                // Skipped on an empty list, so get never runs. With rooms R1, R2 and the wheel at
                // 0, the listener gets R1. The dialog closes either way.
                if (listener != null && !rooms.isEmpty()) {
                    listener.onItemClick(rooms.get(wheelView.getCurrentItem()));
                }
                dialog.dismiss();
            });
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
