/*
 * Shows a centered dialog where the user picks a count for an order item, between 1 and the item's
 * openSize, either by editing it or by choosing all. showDialog builds one Builder with the item
 * and the callback. create inflates the layout, bounds the count editor and wires the submit,
 * open-all and close views. Confirming reports the count to the callback but leaves the dialog
 * open, so the caller closes it with dismissCurrent. Dismissal clears the static dialog and
 * builder.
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
import android.widget.TextView;

import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.OrderItemBase;
import com.fenronix.spring.widget.OrderCountEditView;

import java.lang.ref.WeakReference;

public class OrderCountDialog extends Dialog {
    private static OrderCountDialog currentDialog;
    private static Builder currentBuilder;

    public OrderCountDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static void dismissCurrent() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
    }

    public static void showDialog(Activity activity, OrderItemBase.OrderSkuItem skuItem, ItemClickListener<Integer> callback) {
        // Ignored while a dialog is visible.
        if (currentDialog != null && currentDialog.isShowing()) return;
        currentBuilder = new Builder(activity);
        currentBuilder.setSkuItem(skuItem);
        currentBuilder.setCallback(callback);
        currentBuilder.create().show();
    }

    public static class Builder {
        private WeakReference<Activity> activityRef;
        /**
         * Kept as a field so onConfirm can hide its keyboard.
         */
        private OrderCountEditView countView;
        private OrderItemBase.OrderSkuItem skuItem;
        private ItemClickListener<Integer> callback;

        public Builder(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        private Activity getActivity() {
            return activityRef.get();
        }

        /**
         * Hides the keyboard and reports the count; it does not dismiss the dialog.
         */
        private void onConfirm(int size) {
            countView.hideKeyboard();
            if (callback != null) {
                callback.onItemClick(size);
            }
        }

        @SuppressLint("InflateParams")
        public OrderCountDialog create() {
            // skuItem must be set before create, since its name and openSize are read here.
            currentDialog = new OrderCountDialog(getActivity(), R.style.Dialog_actionSheet2);
            View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_count, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            currentDialog.addContentView(dialogLayout, params);
            // Outside touches don't close it; the close view or dismissCurrent does.
            currentDialog.setCanceledOnTouchOutside(false);

            View closeView = dialogLayout.findViewById(R.id.dialog_close);
            closeView.setOnClickListener(v -> dismissCurrent());

            TextView nameView = dialogLayout.findViewById(R.id.tv_sku_name);
            nameView.setText(skuItem.getName());
            // The same value is the editor's upper bound and the count sent by the open-all view.
            int openSize = skuItem.openSize();

            countView = dialogLayout.findViewById(R.id.order_count_view);
            countView.setEditListener(new OrderCountEditView.CountChangeListener() {
                @Override
                public void onCountChanged(int count) {
                }

                @Override
                public void onLimitReached(boolean top) {
                    // true means the count hit the max (openSize), false means it hit the min of
                    // 1.
                    if (top) {
                        ToastUtils.show("超出剩余盲盒数量");
                    } else {
                        ToastUtils.show("至少选择一个盲盒");
                    }

                }
            });

            countView.setMinSize(1);
            countView.setMaxSize(openSize);

            TextView numberViewOpenAll = dialogLayout.findViewById(R.id.tv_open_all);
            // For example, openSize 5 shows "剩余:5个".
            numberViewOpenAll.setText(String.format("剩余:%s个", openSize));

            // Submit sends the edited count; open-all sends openSize whatever the editor shows.
            dialogLayout.findViewById(R.id.tv_submit).setOnClickListener(v -> onConfirm(countView.getSize()));
            dialogLayout.findViewById(R.id.tv_open_all_container).setOnClickListener(v -> onConfirm(openSize));

            Window window = currentDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.Dialog_actionSheet2);
            WindowManager windowManager = window.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Display width less 60 dp, i.e. 30 dp per side; 1080 px at density 3 gives 900 px.
            lp.width = display.getWidth() - (int) DensityUtils.dp2px(60); //设置宽度
            window.setAttributes(lp);

            currentDialog.setOnDismissListener(dialog -> {
                currentDialog = null;
                currentBuilder = null;
            });

            return currentDialog;
        }


        public Builder setSkuItem(OrderItemBase.OrderSkuItem skuItem) {
            this.skuItem = skuItem;
            return this;
        }

        public Builder setCallback(ItemClickListener<Integer> callback) {
            this.callback = callback;
            return this;
        }
    }
}
