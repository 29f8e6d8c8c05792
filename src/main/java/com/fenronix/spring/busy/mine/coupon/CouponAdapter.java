/*
 * Binds one coupon row from a CouponBean into the item_coupon layout: price text, type tag, name,
 * usage rule, end time, an expandable description and a claim button. The expanded flag is kept on
 * the bean, so tapping the more link flips it and calls notifyDataSetChanged, and the rebind draws
 * the matching arrow. The claim button hands the bean to the adapter's callback only while the
 * coupon is untaken, and it is the owning screen that performs the claim.
 */
package com.fenronix.spring.busy.mine.coupon;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.widget.StrokeTextView;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.List;

public class CouponAdapter extends BaseRecyclerAdapter<CouponBean> {

    /**
     * One red value used by both claim-button states: as the text colour once taken, and in the
     * configure call of the untaken state.
     */
    private int redColor = Color.parseColor("#FF3800");

    public CouponAdapter(List<CouponBean> data) {
        super(R.layout.item_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CouponBean bean) {
        TextView priceView = helper.getView(R.id.priceView);
        StrokeTextView typeView = helper.getView(R.id.typeView);
        TextView nameView = helper.getView(R.id.nameView);
        TextView useTimeView = helper.getView(R.id.useTimeView);
        StrokeTextView buttonView = helper.getView(R.id.buttonView);
        TextView timeView = helper.getView(R.id.timeView);
        final TextView textMore = helper.getView(R.id.textMore);
        final TextView content = helper.getView(R.id.content);
        content.setText(bean.getBewrite());

        if (bean.isCoupon()) {
            typeView.configure(2, false, true, 0, Color.parseColor("#FAEAD2"));
            typeView.setText(bean.getTypeName());
            typeView.setVisibility(View.VISIBLE);
        } else {
            typeView.setVisibility(View.GONE);
        }

        // Discount coupons store a fraction that is scaled by ten before formatting, e.g. a worth
        // of 0.85 gives 8.5 and text like "8.5折" of length 4, where indexes 0 to 3 are bold and
        // the final suffix character alone gets the 18dp size.
        double price = NumberUtils.toDouble(bean.getWorth());
        SpannableString priceText;
        if (bean.isDiscount()) {
            price = price * 10;
            priceText = new SpannableString(NumberUtils.formatPrice(price) + "折");
            priceText.setSpan(new StyleSpan(Typeface.BOLD), 0, priceText.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            priceText.setSpan(new AbsoluteSizeSpan(18, true), priceText.length() - 1, priceText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            // Money coupons put the currency sign first, so for "¥50" the 18dp size covers only
            // index 0 and bold covers the digits from index 1 to the end.
            priceText = new SpannableString("¥" + NumberUtils.formatPrice(bean.getWorth()));
            priceText.setSpan(new StyleSpan(Typeface.BOLD), 1, priceText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            priceText.setSpan(new AbsoluteSizeSpan(18, true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        nameView.setText(bean.getName());
        useTimeView.setText(bean.getCouponUseRule());
        priceView.setText(priceText);
        timeView.setText(bean.getEndTime());

        Drawable drawable;
        // Because the expanded state is read from the bean and not the view, a recycled holder
        // always shows the state of the bean it now holds; the click handler only flips the flag
        // and rebinds the whole list.
        if (bean.isExpand()) {
            content.setVisibility(View.VISIBLE);
            drawable = mContext.getResources().getDrawable(R.mipmap.arrow_up_red);
        } else {
            content.setVisibility(View.GONE);
            drawable = mContext.getResources().getDrawable(R.mipmap.arrow_down_red);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textMore.setCompoundDrawables(null, null, drawable, null);
        textMore.setOnClickListener(view -> {
            bean.setExpand(!bean.isExpand());
            notifyDataSetChanged();
        });

        // Both branches set the click listener, clearing it when taken, because holders are
        // recycled and would otherwise keep the claim listener of an earlier untaken row.
        if (bean.hasTake()) {
            buttonView.configure(100, true, true, redColor, 0);
            buttonView.setText("已领取");
            buttonView.setTextColor(redColor);
            buttonView.setOnClickListener(null);
        } else {
            buttonView.configure(100, false, true, 0, redColor);
            buttonView.setText("立即领取");
            buttonView.setTextColor(Color.WHITE);
            buttonView.setOnClickListener(view -> {
                if (callback != null) {
                    callback.onItemClick(bean);
                }
            });
        }
    }
}
