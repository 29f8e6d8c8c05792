/*
 * Binds coupon beans to item_hotel_coupon rows in a RecyclerView. Each row shows the name and a
 * formatted value, and is styled for either taken or available. A tap is forwarded to the adapter
 * callback only for coupons not yet taken.
 */
package com.fenronix.spring.busy.hotel.detail;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.List;

public class CouponAdapter extends BaseRecyclerAdapter<CouponBean> {
    public CouponAdapter(List<CouponBean> list) {
        super(R.layout.item_hotel_coupon, list);
    }

    /**
     * Every branch sets all the backgrounds, colours, texts and the click listener, so a recycled
     * row keeps nothing from the coupon it showed before.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CouponBean couponBean) {
        SpannableString spannableString;
        if (couponBean.isDiscount()) {
            // A discount worth is scaled by ten before formatting, so a worth of "0.85" becomes
            // 8.5, followed by the one-character suffix.
            double discount = NumberUtils.toDouble(couponBean.getWorth()) * 10.0d;
            spannableString = new SpannableString(NumberUtils.formatPrice(discount) + "折");
            // Only the last character, the suffix, is drawn at 15dp, because the span covers
            // length-1 to length.
            spannableString.setSpan(new AbsoluteSizeSpan(15, true), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            // Non-discount coupons show the worth formatted as a price, with no suffix and no size
            // span.
            spannableString = new SpannableString(NumberUtils.formatPrice(couponBean.getWorth()));
        }
        baseViewHolder.setText(R.id.item_coupon_name, couponBean.getName());
        baseViewHolder.setText(R.id.item_coupon_price, spannableString);
        // The description is always blank here, set explicitly so a recycled row does not keep
        // older text.
        baseViewHolder.setText(R.id.item_coupon_desc, "");
        // Taken coupons get the grey assets and a "taken" label. The click listener is removed,
        // and the early return skips the available-state styling.
        if (couponBean.hasTake()) {
            int parseColor = Color.parseColor("#E06C69");
            baseViewHolder.setBackgroundRes(R.id.item_coupon_left_bg, R.mipmap.detail_coupon_left_gray_bg);
            baseViewHolder.setBackgroundRes(R.id.item_coupon_take, R.mipmap.detail_coupon_right_gray_bg);
            baseViewHolder.setBackgroundRes(R.id.item_coupon_root, R.drawable.bg_coupon_taken);
            baseViewHolder.setTextColor(R.id.item_coupon_name, parseColor);
            baseViewHolder.setTextColor(R.id.item_coupon_price, parseColor);
            baseViewHolder.setTextColor(R.id.item_coupon_desc, parseColor);
            baseViewHolder.setTextColor(R.id.item_coupon_take, parseColor);
            baseViewHolder.setText(R.id.item_coupon_take, "已领取");
            baseViewHolder.itemView.setOnClickListener(null);
            return;
        }
        int parseColor2 = Color.parseColor("#D63300");
        baseViewHolder.setBackgroundRes(R.id.item_coupon_left_bg, R.mipmap.detail_coupon_left_bg);
        baseViewHolder.setBackgroundRes(R.id.item_coupon_take, R.mipmap.detail_coupon_right_bg);
        baseViewHolder.setBackgroundRes(R.id.item_coupon_root, R.drawable.bg_coupon_normal);
        baseViewHolder.setTextColor(R.id.item_coupon_name, parseColor2);
        baseViewHolder.setTextColor(R.id.item_coupon_price, parseColor2);
        baseViewHolder.setTextColor(R.id.item_coupon_desc, parseColor2);
        baseViewHolder.setTextColor(R.id.item_coupon_take, parseColor2);
        baseViewHolder.setText(R.id.item_coupon_take, "立即领取");
        // couponBean is captured per bind, and callback is checked at click time, so a callback
        // set after binding still receives the click.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CouponAdapter.this.callback != null) {
                    CouponAdapter.this.callback.onItemClick(couponBean);
                }
            }
        });
    }
}
