/*
 * Binds the products of a home product block into rows with an image, a price, a subtitle, a score
 * and an optional struck-through original price. A click hands the hotel, product and category ids
 * to the home view.
 */
package com.fenronix.spring.busy.home.entry;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.List;

public class ProductAdapter extends BaseRecyclerAdapter<HomData.Product> {
    private HomeView listener;

    public ProductAdapter(List<HomData.Product> datas, HomeView listener) {
        super(R.layout.house_item_hot_offer, datas);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomData.Product item) {
        // Bottom divider shows on every row but the last; with 3 items, positions 0 and 1 show it
        // and position 2 hides it.
        helper.setVisible(R.id.divider_bottom, helper.getAdapterPosition() < getData().size() - 1);
        ImageLoader.load(mContext, helper.getView(R.id.iv), item.getImage());
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) listener.openProductSku(item.getHotelId(), item.getProductId(), item.getShowCategory());
        });

        PriceSpanBuilder builder = new PriceSpanBuilder();
        builder.setValue(item.getPrice());
        builder.setSymbolSize(12);
        builder.setFormatThousands(true);
        SpannableStringBuilder priceBuilder = builder.build();

        StringBuffer distCat = new StringBuffer();
        if (!TextUtils.isEmpty(item.getCity())) {
            distCat.append(item.getCity());
        }
        if (!TextUtils.isEmpty(item.getHotelName())) {
            // Separator is added only when something precedes it, so a missing city gives just the
            // hotel name, and both give "city | hotel".
            if (distCat.length() > 0) distCat.append(" | ");
            distCat.append(item.getHotelName());
        }

        helper.setText(R.id.tv_name, item.getProductName());
        helper.setText(R.id.tv_labels, item.getProductType());
        helper.setText(R.id.tv_money, priceBuilder);
        helper.setText(R.id.tv_sale, item.getSaleStr());
        helper.setText(R.id.tv_subtitle, distCat);
        // Score is shown with a 分 suffix, for example 4.5 becomes "4.5分".
        helper.setText(R.id.tv_score, "" + item.getScore() + "分");

        TextView tv = helper.getView(R.id.tv_money_origin);
        // Original price is struck through only when showPriceTag is true; otherwise the text is
        // cleared.
        if (item.showPriceTag()) {
            tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv.setText(NumberUtils.formatPrice(item.getPriceTag()));
        } else tv.setText("");
    }


}
