/*
 * Shows a full-width sheet anchored to the bottom of the screen, with a struck-through price, a
 * second bold price, a remark, a list of discount rows and an optional buy or book button. A
 * caller fills a Builder through setData, setCallback and setDisabled, then calls build, which
 * creates the dialog, stores it in the static instance field and binds the views. isNotShowing and
 * dismissSelf both read that field, so only the most recently built dialog is tracked. The dismiss
 * listener clears that field along with the builder's activity reference. A pull gesture on the
 * PullScrollLayout closes the sheet through dismissOnTrue.
 */
package com.fenronix.spring.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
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
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.busy.hotel.detail.entry.DiscountInfoBean;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DiscountDialog extends Dialog {

    private static DiscountDialog instance;

    /**
     * True when no dialog has been built or the tracked one is not on screen; a dialog that is
     * built but not shown also counts as not showing.
     */
    public static boolean isNotShowing() {
        return instance == null || !instance.isShowing();
    }

    public static class Builder {
        private PullScrollLayout scrollLayout;
        private WeakReference<Activity> activityRef;
        private ItemClickListener<Boolean> callback;
        private String remark;
        private String price;
        private String originalPrice;
        private ArrayList<DiscountInfoBean> discountList;
        private boolean hasButton;
        private boolean isBooking;
        private boolean disabled;
        private String title;

        public Builder(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Acts only on the static instance, so it closes whichever DiscountDialog was built last,
         * which may not be the one this builder made.
         */
        private void dismissSelf() {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
        }

        private Activity getActivity() {
            return activityRef.get();
        }

        private void bindViews(View v) {
            scrollLayout = v.findViewById(R.id.scroll_root_view);
            View close = v.findViewById(R.id.discount_close);
            close.setOnClickListener(view -> dismissSelf());
            // A method reference to dismissOnTrue, so the Boolean the layout passes decides
            // whether the sheet closes.
            scrollLayout.setWillDismissListener(this::dismissOnTrue);
            TextView tvRemark = v.findViewById(R.id.discount_remark);
            tvRemark.setText(remark);

            TextView tvPrice = v.findViewById(R.id.price);
            // The price value is drawn with strike-through; OR-ing the flag into the current paint
            // flags keeps the other flags set.
            tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            PriceSpanBuilder priceBuilder = new PriceSpanBuilder();
            priceBuilder.setValueWithSize(price, 14);
            tvPrice.setText(priceBuilder.build());

            TextView tvOriginalPrice = v.findViewById(R.id.original_price);
            PriceSpanBuilder originalPriceSpan = new PriceSpanBuilder();
            originalPriceSpan.setValueWithSize(originalPrice, 12);
            SpannableStringBuilder msp = originalPriceSpan.build();
            // originalPrice is drawn bold from its second character to the end, and
            // SPAN_INCLUSIVE_INCLUSIVE lets text inserted at either edge pick up the bold style.
            msp.setSpan(new StyleSpan(Typeface.BOLD), 1, msp.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvOriginalPrice.setText(msp);

            RecyclerView discountView = v.findViewById(R.id.discount_list);
            discountView.setLayoutManager(new LinearLayoutManager(v.getContext()));
            // The adapter gets the copy made in setData, not the caller's list.
            DiscountAdapter adapter = new DiscountAdapter(discountList);
            discountView.setAdapter(adapter);

            TextView action = v.findViewById(R.id.action);
            if (hasButton) {
                // The label is 去预订 for a booking and 去购买 otherwise; a non-empty title, applied
                // later in this block, replaces either one.
                action.setText(isBooking ? "去预订" : "去购买");
                // A disabled button is greyed, disabled and has its listener removed, so taps
                // cannot reach the callback.
                if (disabled) {
                    action.setTextColor(Color.parseColor("#999999"));
                    action.setEnabled(false);
                    action.setOnClickListener(null);
                } else {
                    action.setTextColor(Color.BLACK);
                    action.setEnabled(true);
                    // The dialog is dismissed before the callback runs, the reverse of the order
                    // ComplaintDialog and ChoiceDialog use.
                    action.setOnClickListener(view -> {
                        dismissSelf();
                        if (callback != null) {
                            callback.onItemClick(true);
                        }
                    });
                }
                if (!TextUtils.isEmpty(title)) {
                    action.setText(title);
                }
                action.setVisibility(View.VISIBLE);
            } else {
                action.setVisibility(View.GONE);
            }
        }

        @SuppressLint("InflateParams")
        public DiscountDialog build() {
            instance = new DiscountDialog(getActivity(), R.style.DialogOverScreenTheme);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View v = inflater.inflate(R.layout.dialog_price_discount, null);
            instance.addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            instance.setCanceledOnTouchOutside(true);

            Window window = instance.getWindow();
            // Gravity.BOTTOM anchors the sheet to the bottom of the screen, and lp.width below
            // stretches it to the full display width.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.DialogOverScreenTheme);

            bindViews(v);

            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = display.getWidth();
            window.setAttributes(lp);

            // Because activityRef is cleared, a second build on this same builder would get a null
            // activity from getActivity.
            instance.setOnDismissListener(dialog -> {
                instance = null;
                activityRef.clear();
            });

            return instance;
        }

        // closes the dialog when the pull layout reports it will dismiss
        public void dismissOnTrue(Boolean dismiss) {
            // dismiss is unboxed here, so a null Boolean throws NullPointerException.
            if (dismiss) {
                dismissSelf();
            }
        }

        /**
         * The list is copied into a new ArrayList, so later changes to the caller's list do not
         * reach the dialog, and a null list becomes an empty one.
         */
        public Builder setData(String price, String originalPrice, String remark,
                               ArrayList<DiscountInfoBean> discountList, boolean hasButton, boolean isBooking) {
            this.price = price;
            this.originalPrice = originalPrice;
            this.remark = remark;
            this.discountList = new ArrayList<>();
            if (discountList != null) {
                this.discountList.addAll(discountList);
            }
            this.hasButton = hasButton;
            this.isBooking = isBooking;
            return this;
        }

        public Builder setCallback(ItemClickListener<Boolean> callback) {
            this.callback = callback;
            return this;
        }

        public Builder setDisabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }
    }

    public DiscountDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class DiscountAdapter extends BaseRecyclerAdapter<DiscountInfoBean> {
        public DiscountAdapter(List<DiscountInfoBean> data) {
            super(R.layout.item_price_discount, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, DiscountInfoBean discountInfoBean) {
            baseViewHolder.setText(R.id.remark, discountInfoBean.getName());
            PriceSpanBuilder builder = new PriceSpanBuilder();
            // Each row shows the discount name and its amount with the -¥ symbol at size 14.
            builder.setSymbol("-¥");
            builder.setValueWithSize(discountInfoBean.getDiscountPrice(), 14);
            baseViewHolder.setText(R.id.item_price, builder.build());
        }
    }

}
