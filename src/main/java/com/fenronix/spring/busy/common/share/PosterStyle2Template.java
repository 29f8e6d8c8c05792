/*
 * Fills the style-2 layout the same way as style 1: the price prefixed by "¥ ", the title, the
 * sale time, and a struck-through cost ending in 元 when the cost is above zero.
 */
package com.fenronix.spring.busy.common.share;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ShareContentBean;

public class PosterStyle2Template implements PosterTemplate {
    @Override
    public int getLayoutRes() {
        return R.layout.layout_poster_item_new_2_type;
    }

    @Override
    public void fillViews(View rootView, ShareContentBean item, Bitmap shareBgBitmap, Bitmap wxQRCodeBitmap, Bitmap userIconBitmap) {
        ((TextView) rootView.findViewById(R.id.price)).setText("¥ " + NumberUtils.formatPrice(item.getSkuPrice()));
        // At zero or below, the cost view keeps its layout visibility. Example: if formatPrice
        // returns 59.9, "59.9元" is shown struck through from its first character to its last.
        if (NumberUtils.toDouble(item.getCostPrice()) > 0) {
            SpannableString costStr = new SpannableString(String.format("%s元", NumberUtils.formatPrice(item.getCostPrice())));
            costStr.setSpan(new StrikethroughSpan(), 0, costStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            TextView costTv = rootView.findViewById(R.id.cost);
            costTv.setText(costStr);
            costTv.setVisibility(View.VISIBLE);
        }
        ((TextView) rootView.findViewById(R.id.title)).setText(item.getSkuName());
        ((TextView) rootView.findViewById(R.id.time)).setText(item.getSaleTime());
    }
}
