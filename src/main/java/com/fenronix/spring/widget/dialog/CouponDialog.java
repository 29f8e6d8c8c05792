/*
 * Shows a bottom sheet listing coupons or red packets, lets the user pick one and confirm it. The
 * static showCouponDialog makes a Builder and gives it the list, the selected id, the mode and the
 * callback. create then inflates the layout, wires the list and buttons in initViews, and sizes
 * the window. The static currentDialog and currentBuilder track one open dialog at a time, and the
 * close, cancel and submit buttons all close it through dismissCurrent. The dismiss listener
 * clears both statics, so the next call builds a new dialog.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.widget.PullScrollLayout;
import com.fenronix.library.widget.StrokeTextView;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.busy.mine.coupon.MineCouponAdapter;
import com.fenronix.spring.widget.MultipleStatusView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

//优惠券弹窗
public class CouponDialog extends Dialog {
    /**
     * The dialog last built by Builder.create; null when none is open, because the dismiss
     * listener resets it.
     */
    private static CouponDialog currentDialog;
    private static Builder currentBuilder;

    public CouponDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Does nothing when no dialog is showing, so every close path can call it without checking
     * first.
     */
    public static void dismissCurrent() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    public static void showCouponDialog(Activity activity, String selectedId, boolean isCoupon, ArrayList<CouponBean> coupons, ItemClickListener<String> callback) {
        // A second request is ignored while one is visible, unless the visible dialog's owner
        // activity is destroyed; then a new dialog is built and replaces the static reference.
        if (currentDialog != null && currentDialog.isShowing() && !currentDialog.getOwnerActivity().isDestroyed()) return;
        currentBuilder = new Builder(activity);
        currentBuilder.setData(coupons, selectedId);
        currentBuilder.setCoupon(isCoupon);
        currentBuilder.setCallback(callback);
        currentBuilder.create().show();
    }


    /**
     * The activity is held weakly so the static currentBuilder doesn't keep it alive. Setters must
     * run before create, because initViews reads the fields once.
     */
    public static class Builder {
        private WeakReference<Activity> activityRef;
        private ArrayList<CouponBean> coupons;
        private String selectedCouponId;
        private ItemClickListener<String> callback;
        boolean isCoupon = true;

        public Builder(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        private Activity getActivity() {
            return activityRef.get();
        }

        private void initViews(View view) {
            PullScrollLayout scrollLayout = view.findViewById(R.id.scroll_layout);

            TextView titleView = view.findViewById(R.id.tv_title);
            titleView.setText(isCoupon ? "优惠券" : "红包");
            View closeView = view.findViewById(R.id.iv_close);

            RecyclerView recyclerView = view.findViewById(R.id.receive_refresh_list);
            MultipleStatusView multipleStatusView = view.findViewById(R.id.multiple_status_view);
            ViewGroup.LayoutParams params = multipleStatusView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The status view gets three fifths of the screen height, e.g. 2400 px gives 1440 px.
            params.height = (int) (DensityUtils.getScreenHeight() * 3.0 / 5);
            multipleStatusView.setLayoutParams(params);
            scrollLayout.setWillDismissListener(CouponPullDismissCallback.INSTANCE);
            closeView.setOnClickListener(v -> dismissCurrent());

            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            View mReceiveSubmit = view.findViewById(R.id.btn_layout);
            ArrayList<MultiItemEntity> items = new ArrayList<>();
            // With a null or empty list the bottom button row is hidden, so there is no confirm
            // action, and the status view shows the mode's empty image.
            if (coupons != null && coupons.size() > 0) {
                items.addAll(coupons);
            } else {
                mReceiveSubmit.setVisibility(View.GONE);
            }

            // The adapter gets the starting selection and later reports the user's choice through
            // getSelectedCouponId.
            MineCouponAdapter adapter = new MineCouponAdapter(items, selectedCouponId);
            recyclerView.addItemDecoration(new com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration.Builder(1001).create());
            recyclerView.setAdapter(adapter);
            scrollToSelected(recyclerView, items, selectedCouponId);

            multipleStatusView.setEmptyImageRes(isCoupon ? R.drawable.coupon_status_empty : R.drawable.red_packet_status_empty);
            multipleStatusView.bindRecyclerView(recyclerView);


            StrokeTextView cancelButton = view.findViewById(R.id.btn_cancel);
            // Read from the application's resources; the same color goes to both buttons, in
            // different argument positions.
            int strokeColor = BApplication.getInstance().getResources().getColor(R.color.colorPrimarySpring);
            cancelButton.configure(200, true, false, strokeColor, 0);
            cancelButton.setOnClickListener(v -> {
                dismissCurrent();
            });
            StrokeTextView submitButton = view.findViewById(R.id.btn_submit);
            submitButton.configure(200, false, true, 0, strokeColor);
            // The dialog is dismissed before the callback runs; the lambda keeps this builder
            // reachable, so callback is still read after the statics are cleared.
            submitButton.setOnClickListener(v -> {
                dismissCurrent();
                if (callback != null) {
                    callback.onItemClick(adapter.getSelectedCouponId());
                }
            });
        }

        /**
         * The argument is ignored; any call closes the current dialog.
         */
        static void onWillDismiss(Boolean isTrue) {
            dismissCurrent();
        }

        /**
         * Only CouponBean items with an equal id match. If none matches, position stays 0 and the
         * list scrolls to the top. For example, id "b" in [a, b, c] scrolls to index 1. An empty
         * id or an empty list returns without scrolling.
         */
        private void scrollToSelected(RecyclerView recyclerView, ArrayList<MultiItemEntity> items, String selectedCouponId) {
            if (TextUtils.isEmpty(selectedCouponId) || items == null || items.size() == 0) {
                return;
            }
            int position = 0;
            for (int i = 0; i < items.size(); i++) {
                MultiItemEntity item = items.get(i);
                if (item instanceof CouponBean
                        && TextUtils.equals(((CouponBean) item).getCouponId(), selectedCouponId)) {
                    position = i;
                    break;
                }
            }
            recyclerView.scrollToPosition(position);
        }

        @SuppressLint("InflateParams")
        public CouponDialog create() {
            // Assigned before initViews because the close handlers wired there act through this
            // static reference; getActivity must still return a live activity at this point.
            currentDialog = new CouponDialog(getActivity(), R.style.Dialog_myStyle);
            // showCouponDialog checks this owner activity to see whether it was destroyed.
            currentDialog.setOwnerActivity(getActivity());
            View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_coupon, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            currentDialog.addContentView(dialogLayout, params);
            currentDialog.setCanceledOnTouchOutside(true);
            initViews(dialogLayout);

            Window window = currentDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Dialog_myStyle);
            WindowManager windowManager = window.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full display width; together with bottom gravity this makes the dialog a bottom
            // sheet.
            lp.width = display.getWidth();
            window.setAttributes(lp);

            // Clearing both statics lets the next showCouponDialog build a fresh dialog instead of
            // returning early.
            currentDialog.setOnDismissListener(dialog -> {
                currentDialog = null;
                currentBuilder = null;
            });

            return currentDialog;
        }

        public Builder setCoupon(boolean coupon) {
            isCoupon = coupon;
            return this;
        }

        public Builder setData(ArrayList<CouponBean> coupons, String selectedCouponId) {
            this.coupons = coupons;
            this.selectedCouponId = selectedCouponId;
            return this;
        }

        public Builder setCallback(ItemClickListener<String> callback) {
            this.callback = callback;
            return this;
        }
    }
}
