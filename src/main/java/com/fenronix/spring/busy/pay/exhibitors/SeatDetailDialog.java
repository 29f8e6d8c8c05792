/*
 * Bottom sheet dialog that lists seat entries with their prices and a total, with an optional
 * confirm bar. Builder collects the seats, total and confirm callback; build inflates and binds
 * the layout and stores the new dialog in the static instance. The static helpers test or dismiss
 * that one dialog, and its dismiss listener clears the field again. Callers check isAvailable
 * before building so that only one dialog shows at a time, and they use a new Builder for each
 * dialog because dismissal clears the builder's activity reference.
 */
package com.fenronix.spring.busy.pay.exhibitors;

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

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.busy.prize.bean.SeatEntry;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SeatDetailDialog extends Dialog {

    /**
     * The most recently built dialog, or null once it has been dismissed; shared by every builder
     * and by the static helpers.
     */
    private static SeatDetailDialog instance;

    public SeatDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * True when no dialog exists or the last one is no longer showing, meaning a new one may be
     * built.
     */
    public static boolean isAvailable() {
        return instance == null || !instance.isShowing();
    }

    public static void dismissIfShowing() {
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
    }

    public static class Builder {
        private ArrayList<SeatEntry> seats = new ArrayList<>();
        /**
         * Weak, so a builder held by a click listener does not keep the activity alive; cleared on
         * dismiss.
         */
        private WeakReference<Activity> activityRef;
        private boolean showConfirm;
        private String totalPrice;
        private ItemClickListener<Boolean> confirmCallback;

        public Builder(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        private Activity getActivity() {
            return activityRef.get();
        }

        private void bindViews(View contentView) {
            // The close icon dismisses through the static helper, which acts on the current
            // instance.
            contentView.findViewById(R.id.iv_close).setOnClickListener(v -> dismissIfShowing());

            RecyclerView rv = contentView.findViewById(R.id.rv_content);
            rv.setLayoutManager(new LinearLayoutManager(activityRef.get()));
            rv.setAdapter(new SeatAdapter(seats));

            TextView tvPrice = contentView.findViewById(R.id.tv_price);
            PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
            priceSpanBuilder.setValue(totalPrice);
            priceSpanBuilder.setSymbolSize(15);
            // The total line shows the total after a "共¥" symbol drawn at size 15.
            priceSpanBuilder.setSymbol("共¥");
            tvPrice.setText(priceSpanBuilder.build());

            View confirm = contentView.findViewById(R.id.layout_confirm_pay);
            // The confirm bar is shown only when setData was called with showConfirm true;
            // otherwise it is gone.
            if (showConfirm) {
                TextView priceTv = contentView.findViewById(R.id.tv_confirm_price);
                PriceSpanBuilder priceSpanBuilder1 = new PriceSpanBuilder();
                priceSpanBuilder1.setSymbolSize(17);
                priceSpanBuilder1.setValue(totalPrice);
                priceTv.setText(priceSpanBuilder1.build());

                View.OnClickListener confirmClickListener = v -> {
                    dismissIfShowing();
                    if (confirmCallback != null) {
                        confirmCallback.onItemClick(true);
                    }
                };
                // The first confirm button only closes the dialog; the second closes it and then
                // reports true to the callback, if one is set.
                contentView.findViewById(R.id.tv_confirm_pay).setOnClickListener(v -> dismissIfShowing());
                contentView.findViewById(R.id.tv_confirm_pay2).setOnClickListener(confirmClickListener);
                confirm.setVisibility(View.VISIBLE);
            } else {
                confirm.setVisibility(View.GONE);
            }
        }

        @SuppressLint("InflateParams")
        public SeatDetailDialog build() {
            // Replaces any earlier instance without dismissing it, which is why callers check
            // isAvailable first.
            instance = new SeatDetailDialog(getActivity(), R.style.DialogTheme_Translucent);

            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_seat_pay_detail, null);
            instance.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            instance.setCanceledOnTouchOutside(true);

            Window window = instance.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.DialogTheme_Translucent);

            bindViews(contentView);

            Display display = window.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
            WindowManager.LayoutParams params = window.getAttributes(); // 获取对话框当前的参数值
            params.width = display.getWidth(); // 宽度设置为屏幕
            window.setAttributes(params); // 设置生效
            // Freeing the static field makes isAvailable true again; clearing the activity
            // reference means this builder cannot build a second dialog.
            instance.setOnDismissListener(dialog -> {
                instance = null;
                activityRef.clear();
            });
            return instance;
        }

        /**
         * Copies seatInfo into the builder's own list, so later changes to the caller's list are
         * not seen; null gives an empty list. The total is passed unchanged to both price views.
         */
        public Builder setData(ArrayList<SeatEntry> seatInfo, String totalPrice, boolean showConfirm) {
            this.showConfirm = showConfirm;
            this.totalPrice = totalPrice;
            seats.clear();
            if (seatInfo != null) {
                seats.addAll(seatInfo);
            }
            return this;
        }

        public Builder setConfirmCallback(ItemClickListener<Boolean> confirmCallback) {
            this.confirmCallback = confirmCallback;
            return this;
        }
    }

    /**
     * Row adapter over the builder's seat list; each row shows the seat type, its price, the seat
     * number and a quantity line.
     */
    public static class SeatAdapter extends BaseRecyclerAdapter<SeatEntry> {

        public SeatAdapter(List<SeatEntry> data) {
            super(R.layout.item_seat_pay, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SeatEntry item) {
            helper.setText(R.id.tv_seat_type, item.getType_name());
            PriceSpanBuilder builder = new PriceSpanBuilder();
            builder.setSymbolSize(12);
            builder.setValue(item.getPrice());
            helper.setText(R.id.tv_seat_price, builder.build());
            helper.setText(R.id.tv_no, item.getSeat_no());
            // Each seat counts as one unit, so a price of "80" gives "1x ¥80".
            helper.setText(R.id.tv_price_num, "1x ¥" + item.getPrice());
            // the divider is hidden below the last row
            helper.setVisible(R.id.bottom_line, helper.getAdapterPosition() < (getItemCount() - 1));
        }
    }

}
