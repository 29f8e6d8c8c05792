/*
 * Fills the style-5 layout with the price prefixed by "¥ ", the title and the sale time only.
 */
package com.fenronix.spring.busy.common.share;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ShareContentBean;

public class PosterStyle5Template implements PosterTemplate{
    @Override
    public int getLayoutRes() {
        return R.layout.layout_poster_item_new_5_type;
    }

    /**
     * This style has no cost field, so the cost price is never read.
     */
    @Override
    public void fillViews(View rootView, ShareContentBean item,
            Bitmap shareBgBitmap, Bitmap wxQRCodeBitmap, Bitmap userIconBitmap) {
        ((TextView) rootView.findViewById(R.id.price)).setText("¥ " + NumberUtils.formatPrice(item.getSkuPrice()));
        ((TextView) rootView.findViewById(R.id.title)).setText(item.getSkuName());
        ((TextView) rootView.findViewById(R.id.time)).setText(item.getSaleTime());

    }

}
