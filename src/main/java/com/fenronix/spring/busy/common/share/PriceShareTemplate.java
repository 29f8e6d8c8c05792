/*
 * Fills a price poster layout from a ShareContentBean: the sale price as a styled span, an
 * optional struck-through cost price, the item name, and the sale time on a rounded left-to-right
 * gradient. getLayoutRes names the layout whose view ids fillViews looks up, so the two must
 * change together.
 */
package com.fenronix.spring.busy.common.share;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ShareContentBean;
import com.fenronix.spring.util.AppUtils;

/**
 * 普通商品促销分享模板
 */
public class PriceShareTemplate implements PosterTemplate {
    @Override
    public void fillViews(View contentView, ShareContentBean contentSrc, Bitmap shareBgBitmap, Bitmap wxQRCodeBitmap, Bitmap userIconBitmap) {
        TextView tvPrice = contentView.findViewById(R.id.tv_price);
        tvPrice.setText(AppUtils.priceSpan(16, NumberUtils.formatPrice(contentSrc.getSkuPrice())));

        // The cost price row keeps whatever visibility the layout gives it unless the parsed cost
        // price is above zero, so a zero cost never shows a crossed-out 0.
        if (NumberUtils.toDouble(contentSrc.getCostPrice()) > 0) {
            // Spaces pad both ends so the strike line runs past the digits; for example, if
            // formatPrice gives "99.00" the text is " 99.00元 ".
            SpannableString costPrice = new SpannableString(String.format(" %s元 ", NumberUtils.formatPrice(contentSrc.getCostPrice())));
            costPrice.setSpan(new StrikethroughSpan(), 0, costPrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            TextView tvCostPrice = contentView.findViewById(R.id.tv_cost_price);
            tvCostPrice.setText(costPrice);
            tvCostPrice.setVisibility(View.VISIBLE);
        }

        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText(contentSrc.getSkuName());

        TextView tvTime = contentView.findViewById(R.id.tv_time);
        tvTime.setText(contentSrc.getSaleTime());


        // A new drawable is built on each call, so every poster gets its own; the 8 dp radius is
        // converted to pixels for the current screen density.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#00464D"), Color.parseColor("#007C84")});
        gradientDrawable.setCornerRadius(DensityUtils.dp2px(8.0F));
        tvTime.setBackground(gradientDrawable);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_poster_price_template;
    }
}
