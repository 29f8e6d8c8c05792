/*
 * Shows an order's price breakdown as a full-width bottom sheet and keeps the last one built in a
 * static instance. showPriceDetail either builds and shows a new dialog through the builder or,
 * when one is already showing, dismisses that one instead. The builder's create binds the bill
 * totals and a single list of packages, activity gifts and discounts. Its dismiss listener clears
 * the static instance only for that same dialog. setBean must come before create, because binding
 * reads the bean straight away.
 */
package com.fenronix.spring.busy.order.dialog;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ConfirmOrderBean;
import com.fenronix.spring.busy.hotel.detail.entry.DiscountInfoBean;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderDialog extends Dialog {
    /**
     * The dialog that create built last; its own dismiss listener clears it.
     */
    private static ConfirmOrderDialog instance;

    /**
     * True when no dialog exists or when the last one is hidden.
     */
    public static boolean isAvailable() {
        return instance == null || !instance.isShowing();
    }

    /**
     * A call made while a dialog is showing closes it instead of opening a second one; any
     * exception thrown by that dismiss is swallowed.
     */
    public static void showPriceDetail(Activity context, ConfirmOrderBean bean, ItemClickListener listener) {
        if (isAvailable()) {
            ConfirmOrderDialogBuilder builder = new ConfirmOrderDialogBuilder(context);
            builder.setBean(bean);
            builder.setListener(listener);
            builder.create().show();
        } else {
            try {
                if (instance != null) {
                    instance.dismiss();
                }
            } catch (Exception e) {

            }

        }
    }

    public ConfirmOrderDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class ConfirmOrderDialogBuilder {
        /**
         * Held weakly, so the builder does not keep the activity alive; create expects the
         * activity to still be reachable.
         */
        private WeakReference<Activity> activityRef;
        private ConfirmOrderBean bean;
        private ItemClickListener listener;


        public ConfirmOrderDialogBuilder(Activity context) {
            activityRef = new WeakReference<>(context);
        }


        /**
         * Close and confirm both only dismiss the static instance. The price line takes a prefix
         * that depends on the pay type, and the count line gets a prefix in front of the product
         * total. Both lines are skipped when the bill is null.
         */
        private void bindViews(final View layout) {
            layout.findViewById(R.id.concert_confirm_dialog_close).setOnClickListener(v -> instance.dismiss());
            layout.findViewById(R.id.concert_confirm_dialog_confirm).setOnClickListener(v -> instance.dismiss());
            TextView price = layout.findViewById(R.id.concert_confirm_dialog_price);
            TextView count = layout.findViewById(R.id.concert_confirm_dialog_count);
            RecyclerView list = layout.findViewById(R.id.concert_confirm_dialog_list);
            ConfirmOrderBean.BillBean topBean = bean.getBill();
            list.setLayoutManager(new LinearLayoutManager(activityRef.get()));
            if (topBean != null) {
                int payType = topBean.getPayType();//支付类型 0在线支付，其他到店支付
                PriceSpanBuilder spanBuilder = new PriceSpanBuilder();
                spanBuilder.setValue(topBean.getPayMoney());
                spanBuilder.setIntegerSize(12);
                spanBuilder.setPrefix(payType == 0 ? "在线支付：" : "到店支付：");
                price.setText(spanBuilder.build());
                spanBuilder = new PriceSpanBuilder();
                spanBuilder.setValueWithSize(topBean.getProduct_total_amount(), 11);
                spanBuilder.setPrefix("共");
                count.setText(spanBuilder.build());
            }
            // Rows appear in this order: the bean's packages, then each activity gift, then each
            // discount, each wrapped as a PackageBean. A null or empty source adds nothing.
            List<ConfirmOrderBean.PackageBean> pList = new ArrayList<>();
            if (bean.getPackageX() != null)
                pList.addAll(bean.getPackageX());


            ConfirmOrderBean.ActivityInfoBean activityInfo = bean.getActivityInfo();
            if (activityInfo != null && activityInfo.getActivityGives() != null && activityInfo.getActivityGives().size() > 0)
                for (int i = 0; i < activityInfo.getActivityGives().size(); i++) {
                    pList.add(new ConfirmOrderBean.PackageBean(activityInfo.getActivityGives().get(i)));
                }

            List<DiscountInfoBean> discountBeans = bean.getDiscountInfo();

            if (discountBeans != null && discountBeans.size() > 0) {
                for (int i = 0; i < discountBeans.size(); i++) {
                    pList.add(new ConfirmOrderBean.PackageBean(discountBeans.get(i)));
                }
            }

            list.setAdapter(new PackageAdapter(pList));
            // Dismisses first and then reports the dialog to the listener. The listener field is
            // read at click time, so it must be set by then.
            layout.findViewById(R.id.confirm_dialog_dismiss).setOnClickListener(v -> {
                instance.dismiss();
                listener.onItemClick(instance);
            });
        }

        @SuppressLint("InflateParams")
        public ConfirmOrderDialog create() {
            LayoutInflater inflater = (LayoutInflater) activityRef.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Assigned before showing, so isAvailable and showPriceDetail see this dialog.
            instance = new ConfirmOrderDialog(activityRef.get(), R.style.dialog_loading_bottom_ani);
            // The identity check stops an older dialog's dismiss from clearing a newer instance.
            instance.setOnDismissListener(d -> {
                if (instance == d) {
                    instance = null;
                }
            });
            View layout = inflater.inflate(R.layout.dialog_order_comfirm_7, null);
            bindViews(layout);
            instance.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window dialogWindow = instance.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setWindowAnimations(R.style.dialog_loading_bottom_ani);
                WindowManager windowManager = dialogWindow.getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Stretches the bottom sheet to the full width of the display.
                lp.width = display.getWidth();
                dialogWindow.setAttributes(lp);
            }
            return instance;
        }

        public ConfirmOrderDialogBuilder setBean(ConfirmOrderBean bean) {
            this.bean = bean;
            return this;
        }

        public ConfirmOrderDialogBuilder setListener(ItemClickListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
