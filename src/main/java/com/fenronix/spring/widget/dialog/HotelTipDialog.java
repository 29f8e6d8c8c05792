/*
 * Shows a full-width tip dialog with a message and, when a hotel id is given, a button that opens
 * that hotel's detail screen. showDialog checks canShow, so at most one tip, tracked in the static
 * instance, is shown at a time, and then a Builder creates and shows it. The Builder keeps the
 * host Activity in a weak reference. The close view, an outside tap and the detail button only
 * dismiss the tip, while the back key also finishes the host Activity. The dismiss listener clears
 * both the weak reference and instance.
 */
package com.fenronix.spring.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;

import java.lang.ref.WeakReference;

public class HotelTipDialog extends Dialog {
    private static HotelTipDialog instance;

    /**
     * True when no tip is tracked or the tracked tip has been hidden.
     */
    public static boolean canShow() {
        return HotelTipDialog.instance == null || !HotelTipDialog.instance.isShowing();
    }

    public HotelTipDialog(Context context, int theme) {
        super(context, theme);
    }

    public static void dismissCurrent() {
        if (HotelTipDialog.instance != null && HotelTipDialog.instance.isShowing()) {
            HotelTipDialog.instance.dismiss();
        }
    }

    /**
     * A call made while a tip is showing is ignored.
     */
    public static void showDialog(final FragmentActivity activity, CharSequence message, String hotelId) {
        if (canShow()) {
            HotelTipDialog.Builder builder = new HotelTipDialog.Builder(activity);
            builder.setHotelId(hotelId);
            builder.setMessage(message);
            builder.show();
        }
    }

    public static class Builder {

        private CharSequence message;
        private String hotelId;

        private WeakReference<Activity> activityRef; // 持有Activity得处理

        public Builder(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * bindViews sets the dismiss listener on instance, so instance must be assigned before
         * bindViews is called.
         */
        @SuppressLint("InflateParams")
        private HotelTipDialog create() {
            final LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            instance = new HotelTipDialog(getContext(), R.style.PartakeDialog);
            View layout = inflater.inflate(R.layout.hotel_tip_dialog, null);
            instance.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bindViews(layout);

            instance.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the first back event acts, not the repeats sent while the key is held;
                    // returning false leaves the event to the dialog's normal handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        HotelTipDialog.dismissCurrent();
                        Activity activity = activityRef.get();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    return false;
                }
            });

            // An outside tap closes the tip without finishing the Activity, unlike the back key.
            instance.setCanceledOnTouchOutside(true);

            Window mWindow = instance.getWindow();
            Display mDisplay = mWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams mParams = mWindow.getAttributes();
            // The full display width in pixels overrides the width the theme gives the window.
            mParams.width = mDisplay.getWidth();
            mWindow.setAttributes(mParams);

            return instance;
        }

        /**
         * Returns null once the Activity is collected or the dismiss listener has cleared the
         * reference.
         */
        private Context getContext() {
            return activityRef.get();
        }

        private void bindViews(View layout) {
            ((TextView) layout.findViewById(R.id.tipMessage)).setText(message);

            layout.findViewById(R.id.closeView).setOnClickListener(v -> HotelTipDialog.dismissCurrent());
            // After this runs, getContext returns null, and canShow returns true again.
            instance.setOnDismissListener(dialog -> {
                activityRef.clear();
                instance = null;
            });

            TextView detailBtn = layout.findViewById(R.id.detailBtn);
            // A null or empty hotel id hides the detail button.
            detailBtn.setVisibility(TextUtils.isEmpty(hotelId) ? View.GONE : View.VISIBLE);

            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(DensityUtils.dp2px(5));
            gd.setColor(Color.parseColor("#FF950D"));
            detailBtn.setBackground(gd);
            detailBtn.setOnClickListener(v -> {
                // getContext is read before the dismiss, because the dismiss listener clears the
                // reference it reads.
                HotelDetailActivity.startHotelDetail(getContext(), hotelId, 1);
                HotelTipDialog.dismissCurrent();
            });
        }

        public Builder setHotelId(String hotelId) {
            this.hotelId = hotelId;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Creates a new dialog on every call and replaces instance; showDialog guards this with
         * canShow, but a direct call does not.
         */
        public void show() {
            create().show();
        }
    }
}
