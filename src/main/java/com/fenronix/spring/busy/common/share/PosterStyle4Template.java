/*
 * Fills the style-4 layout. The price has no currency prefix, and the cost is a two-line label in
 * which only the amount line is shrunk and struck through.
 */
package com.fenronix.spring.busy.common.share;

import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ShareContentBean;

public class PosterStyle4Template implements PosterTemplate {

    @Override
    public int getLayoutRes() {
        return R.layout.layout_poster_item_new_4_type;
    }

    @Override
    public void fillViews(View rootView, ShareContentBean item, Bitmap shareBgBitmap, Bitmap wxQRCodeBitmap, Bitmap userIconBitmap) {
        ((TextView) rootView.findViewById(R.id.price)).setText(NumberUtils.formatPrice(item.getSkuPrice()));
        if (NumberUtils.toDouble(item.getCostPrice()) > 0) {
            // 官方价 is three characters, so index 3 is the newline and both spans run from there to
            // the end. Example: if formatPrice returns 199, the text is 8 characters long, and
            // indices 3 to 8 get 10dip text and the strike while the label stays plain.
            SpannableString costStr = new SpannableString(String.format("官方价\n%s元", NumberUtils.formatPrice(item.getCostPrice())));
            costStr.setSpan(new AbsoluteSizeSpan(10, true), 3, costStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            costStr.setSpan(new StrikethroughSpan(), 3, costStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            TextView costTv = rootView.findViewById(R.id.cost);
            costTv.setText(costStr);
            costTv.setVisibility(View.VISIBLE);
        }
        ((TextView) rootView.findViewById(R.id.title)).setText(item.getSkuName());
        ((TextView) rootView.findViewById(R.id.time)).setText(item.getSaleTime());

    }
}
