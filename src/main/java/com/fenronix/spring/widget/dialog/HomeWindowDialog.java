/*
 * Shows an image popup described by a HomeWindows record. Tapping the image navigates according to
 * the record's type, reports the click to the server, and closes the popup, while the close button
 * only closes it. showHomeWindow is the entry point: it builds a dialog through the Builder only
 * when no popup from this class is currently showing, and the static current field tracks that
 * dialog. The window is the display width less a fixed margin and ignores outside touches.
 */
package com.fenronix.spring.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HomeWindows;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.MainActivity;
import com.fenronix.spring.busy.activity.ActivityGameListActivity;
import com.fenronix.spring.busy.activity.detail.ActivitySkuActivity;
import com.fenronix.spring.busy.common.H52Activity;
import com.fenronix.spring.busy.hotel.detail.meeting.MeetingSkuActivity;
import com.fenronix.spring.busy.hotel.detail.room.RoomSkuActivity;
import com.fenronix.spring.busy.hotel.detail.spring.SpringSkuActivity;
import com.fenronix.spring.busy.hotel.list.HotelListActivity;
import com.fenronix.spring.busy.mine.coupon.pool.CouponPoolActivity;
import com.fenronix.spring.busy.shopping.ShoppingListActivity;
import com.fenronix.spring.busy.spring.list.SpringListActivity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

public class HomeWindowDialog extends Dialog {
    public HomeWindowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private HomeWindows windows;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Unlike the other dialogs here, there is no isShowing check; calling dismiss on a Dialog
         * that is not showing does nothing.
         */
        private void dismissDialog() {
            if (current != null) {
                current.dismiss();
            }
        }

        /**
         * Maps the type code to a destination: 1 and 5 start CouponPoolActivity as a new task, 2
         * opens H52Activity for the jump id, 6, 7 and 8 open SpringListActivity, HotelListActivity
         * and ShoppingListActivity, 9 opens MainActivity on page 2, 10 opens a SKU screen, and 11
         * opens ActivityGameListActivity. Any other code does nothing, though the click is still
         * recorded.
         */
        private void navigate(int type) {
            // The jump id is read up front, but only types 2 and 10 use it.
            String id = windows.getJumpId();
            switch (type) {
                case 1:
                case 5:
                    BaseActivity.startNewTask(context, CouponPoolActivity.class);
                    break;
                case 2:
                    H52Activity.startH5(context, id, "");
                    break;
                case 6:
                    SpringListActivity.launch(context, "", false);
                    break;

                case 7:
                    HotelListActivity.start(context, "", false);
                    break;
                case 8:
                    ShoppingListActivity.start(context);
                    break;
                case 9:
                    MainActivity.startWithPage(context, 2);
                    break;
                case 10:
                    final int skuType = windows.getSkuType();
                    String hotelId = windows.getHotelId();
                    // skuType selects the detail screen: 1 gives SpringSkuActivity, 2 gives
                    // MeetingSkuActivity, 4 gives RoomSkuActivity, and any other value, such as 3,
                    // falls back to ActivitySkuActivity; each receives the jump id and the hotel
                    // id.
                    if (skuType == 1) {
                        SpringSkuActivity.launch(context, id, true, hotelId);
                    } else if (skuType == 2) {
                        MeetingSkuActivity.start(context, id, hotelId);
                    } else if (skuType == 4) {
                        RoomSkuActivity.start(context, id, true, true, hotelId);
                    } else {
                        ActivitySkuActivity.start(context, id, true, hotelId);
                    }
                    break;
                case 11:
                    BaseActivity.startNewTask(context, ActivityGameListActivity.class);
                    break;
                default:
                    break;
            }
        }

        private void bindImage(View view) {
            ImageView imageView = view.findViewById(R.id.img_home_window);

            // windows is dereferenced here when the views are bound, so setWindows must be called
            // before build().
            ImageLoader.load(context, imageView, windows.getImgUrl());

            // The order on a tap is navigate, then send the click report, then dismiss.
            imageView.setOnClickListener(v -> {
                if (windows != null) {
                    navigate(windows.getType());
                    recordClick(windows);
                }
                dismissDialog();
            });
        }

        private void recordClick(HomeWindows windows) {
            // The subscription's empty onNext discards the response, so the report only records
            // the click and returns nothing to the dialog.
            RequestUtils.applyTransformer(RequestUtils.getMainApi().clickHomeWindow(windows.getId(), windows.getType()), null).subscribe(new BaseObserver() {
                @Override
                public void onNext(Object o) {

                }
            });
        }

        @SuppressLint("InflateParams")
        public HomeWindowDialog build() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Assigns the shared current before any view is bound, so the close and image
            // listeners dismiss this dialog.
            current = new HomeWindowDialog(context, R.style.AppTheme_ShareDialog);

            View view = inflater.inflate(R.layout.dialog_home_window, null);
            current.addContentView(
                    view,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            );
            view.findViewById(R.id.btn_close).setOnClickListener(v -> dismissDialog());

            // bind image
            bindImage(view);

            Window window = current.getWindow();
            Display display = window.getWindowManager().getDefaultDisplay();

            WindowManager.LayoutParams params = window.getAttributes();
            // The width is the display width minus dp2px(context, 56); the height follows the
            // content's WRAP_CONTENT.
            params.width = display.getWidth() - (int) DensityUtils.dp2px(context, 56);
            window.setAttributes(params);

            // Outside taps are ignored; the close button, an image tap, or the back key through
            // Dialog's default cancel behaviour close the popup.
            current.setCanceledOnTouchOutside(false);
            return current;
        }

        public Builder setWindows(HomeWindows windows) {
            this.windows = windows;
            return this;
        }
    }

    /**
     * Never reset on dismiss; showHomeWindow relies on isShowing rather than null to decide
     * whether it may build a new popup.
     */
    private static HomeWindowDialog current;

    /**
     * Synchronized on the class so concurrent calls run one at a time. A second call while a popup
     * is visible returns without effect, even if it carries different windows data.
     */
    public synchronized static void showHomeWindow(Context context, HomeWindows windows) {
        if (current == null || !current.isShowing()) {

            Builder builder = new Builder(context);
            builder.setWindows(windows);
            current = builder.build();
            current.show();
        }
    }
}
