/*
 * Shows a bottom-sheet dialog listing an order's SKU items and reports the one the user taps. The
 * static show() fills a Builder with setSkus, setListener and setTitle. Its build() then creates
 * the dialog, inflates the layout, attaches a SkuAdapter whose click callback is a
 * SkuSelectCallback made from that Builder, and stretches the window to the display width. The
 * integer mode decides how SkuAdapter draws each row and which view takes the click. The static
 * instance field is the one dialog acted on: show() returns early while it is showing, and the
 * dismiss listener resets it to null.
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
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.library.widget.PullScrollLayout;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.OrderItemBase;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class OrderSkuDialog extends Dialog {

    public OrderSkuDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Dialog from the latest build(); cleared when that dialog is dismissed, which is what lets
     * show() open another.
     */
    private static OrderSkuDialog instance;
    private static OrderSkuDialog.Builder builderRef;

    /**
     * No effect when there is no dialog or it is already hidden.
     */
    public static void dismissDialog() {
        if (null != instance && instance.isShowing()) {
            instance.dismiss();
        }
    }

    /**
     * Returns without doing anything while a dialog is showing, so the second of two quick calls
     * is dropped rather than queued.
     */
    public static void show(Activity context, List<OrderItemBase.OrderSkuItem> skuItems, String title, int mode, ItemClickListener<OrderItemBase.OrderSkuItem> listener) {
        if (null != instance && instance.isShowing()) {
            return;
        }
        builderRef = new OrderSkuDialog.Builder(context);
        builderRef.setSkus(skuItems, mode);
        builderRef.setListener(listener);
        builderRef.setTitle(title);
        builderRef.build().show();
    }

    public static class SkuAdapter extends BaseRecyclerAdapter<OrderItemBase.OrderSkuItem> {
        /**
         * Fixed for the adapter's life, so every row takes the same branch in convert.
         */
        private int mode;

        public SkuAdapter(List<OrderItemBase.OrderSkuItem> data, int mode, ItemClickListener<OrderItemBase.OrderSkuItem> callback) {
            super(R.layout.order_sku_text_item, data);
            setCallback(callback);
            this.mode = mode;
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderItemBase.OrderSkuItem item) {
            TextView skuName = helper.getView(R.id.sku_name);
            TextView giftFlag = helper.getView(R.id.gift_flag);
            View arrow = helper.getView(R.id.arrow);
            skuName.setText(item.getName());
            // Mode 0 makes the whole row clickable and shows an arrow. Modes 1 and 2 make only the
            // gift_flag label clickable, labelled "赠送" or "开启". Any other value sets only the name
            // and binds no click listener.
            if (mode == 0) {
                arrow.setVisibility(View.VISIBLE);
                giftFlag.setVisibility(View.GONE);
                helper.itemView.setBackgroundResource(R.drawable.border_white_top_ripple);
                // callback is the listener handed to the constructor through setCallback.
                helper.itemView.setOnClickListener(v -> callback.onItemClick(item));
            } else if (mode == 1) {
                giftFlag.setTextColor(Color.WHITE);
                giftFlag.setBackgroundResource(R.drawable.button_colored_round_shape);
                giftFlag.setText("赠送");
                arrow.setVisibility(View.GONE);
                giftFlag.setOnClickListener(v -> callback.onItemClick(item));
            } else if (mode == 2) {
                giftFlag.setTextColor(Color.WHITE);
                giftFlag.setBackgroundResource(R.drawable.button_colored_round_shape);
                giftFlag.setText("开启");
                arrow.setVisibility(View.GONE);
                giftFlag.setOnClickListener(v -> callback.onItemClick(item));
            }
        }
    }

    public static class Builder {

        /**
         * Weak reference so the statically held Builder does not by itself keep the activity
         * alive; build() needs the activity to still exist.
         */
        private WeakReference<Activity> activityRef;
        private List<OrderItemBase.OrderSkuItem> skuItems;
        private int selectedMode;
        private String title;
        private ItemClickListener<OrderItemBase.OrderSkuItem> listener;

        public Builder(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        private Activity getActivity() {
            return activityRef.get();
        }

        // Called when the pull layout reports whether it is about to dismiss
        static void onPullDismiss(Boolean willDismiss) {
            // Only true dismisses; a null Boolean would throw NullPointerException when unboxed.
            if (willDismiss) {
                dismissDialog();
            }
        }

        @SuppressLint("InflateParams")
        public OrderSkuDialog build() {
            // Replaces any earlier instance without checking whether it is showing; only show()
            // checks that.
            instance = new OrderSkuDialog(getActivity(), R.style.bottom_dialog_theme);
            @SuppressLint("InflateParams")
            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.order_sku_layout_dialog, null);
            instance.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            instance.setCanceledOnTouchOutside(true);
            PullScrollLayout pullScrollLayout = layout.findViewById(R.id.sku_pull_layout);
            layout.findViewById(R.id.btn_close).setOnClickListener(v -> dismissDialog());
            TextView textView = layout.findViewById(R.id.tv_buy);
            textView.setText(title);
            RecyclerView recyclerView = layout.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter receives skuItems and selectedMode as they are now, so setSkus must be
            // called before build().
            recyclerView.setAdapter(new SkuAdapter(skuItems, selectedMode, new SkuSelectCallback(this)));
            Window window = instance.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.bottom_dialog_theme);
            pullScrollLayout.setWillDismissListener(BooleanCallback.INSTANCE);
            Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full display width in pixels, so the sheet spans the screen horizontally.
            lp.width = defaultDisplay.getWidth();
            window.setAttributes(lp);
            // Reset on every dismissal path: outside touch, close button, pull, or a SKU click.
            instance.setOnDismissListener(dialog -> instance = null);
            return instance;
        }

        /**
         * Reports the item to the listener and then dismisses at once, with no delay, unlike
         * DiscountDialog2's selection path.
         */
        public void onSkuClicked(OrderItemBase.OrderSkuItem item) {
            if (null != listener) {
                listener.onItemClick(item);
            }
            dismissDialog();
        }

        public OrderSkuDialog.Builder setSkus(List<OrderItemBase.OrderSkuItem> skus, int selectedMode) {
            this.skuItems = skus;
            this.selectedMode = selectedMode;
            return this;
        }

        public OrderSkuDialog.Builder setListener(ItemClickListener<OrderItemBase.OrderSkuItem> listener) {
            this.listener = listener;
            return this;
        }

        public OrderSkuDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

}
