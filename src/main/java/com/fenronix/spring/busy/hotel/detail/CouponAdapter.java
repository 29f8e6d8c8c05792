package com.fenronix.spring.busy.hotel.detail;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * Binds one coupon row. Taken and untaken coupons differ only in colours, images, label text and
 * whether the row is clickable.
 */
public class CouponAdapter extends BaseRecyclerAdapter<CouponBean> {
    public CouponAdapter(List<CouponBean> list) {
        super(2131558870, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CouponBean couponBean) {
        SpannableString spannableString;
        // A discount worth is scaled by 10 before formatting, so 0.85 becomes 8.5, followed by 折.
        // Only that last character is given the 15 dp size.
        if (couponBean.isDiscount()) {
            double discount = NumberUtils.toDouble(couponBean.getWorth()) * 10.0d;
            spannableString = new SpannableString(NumberUtils.formatPrice(discount) + "折");
            spannableString.setSpan(new AbsoluteSizeSpan(15, true), spannableString.length() - 1, spannableString.length(), 18);
        } else {
            spannableString = new SpannableString(NumberUtils.formatPrice(couponBean.getWorth()));
        }
        baseViewHolder.setText(2131362907, couponBean.getName());
        baseViewHolder.setText(2131362909, spannableString);
        baseViewHolder.setText(2131362902, "");
        if (couponBean.hasTake()) {
            int parseColor = Color.parseColor("#E06C69");
            baseViewHolder.setBackgroundRes(2131362906, 2131624064);
            baseViewHolder.setBackgroundRes(2131362905, 2131624066);
            baseViewHolder.setBackgroundRes(2131362957, 2131231254);
            baseViewHolder.setTextColor(2131362907, parseColor);
            baseViewHolder.setTextColor(2131362909, parseColor);
            baseViewHolder.setTextColor(2131362902, parseColor);
            baseViewHolder.setTextColor(2131362905, parseColor);
            baseViewHolder.setText(2131362905, "已领取");
            // The click listener is cleared because row views are reused; otherwise a taken coupon
            // could keep the listener from an earlier row.
            baseViewHolder.itemView.setOnClickListener(null);
            return;
        }
        int parseColor2 = Color.parseColor("#D63300");
        baseViewHolder.setBackgroundRes(2131362906, 2131624063);
        baseViewHolder.setBackgroundRes(2131362905, 2131624065);
        baseViewHolder.setBackgroundRes(2131362957, 2131231253);
        baseViewHolder.setTextColor(2131362907, parseColor2);
        baseViewHolder.setTextColor(2131362909, parseColor2);
        baseViewHolder.setTextColor(2131362902, parseColor2);
        baseViewHolder.setTextColor(2131362905, parseColor2);
        baseViewHolder.setText(2131362905, "立即领取");
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // callback is read at click time, so a click is ignored while it is null.
                ItemClickListener listener = CouponAdapter.this.callback;
                if (listener != null) {
                    listener.onItemClick(couponBean);
                }
            }
        });
    }
}
