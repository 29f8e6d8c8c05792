/*
 * Fills each item_rank row from a ListItem: the name, a subtitle from at most the first two hotel
 * tags, the cover image, address, distance, and a styled price ending in "起". The tag layout is
 * always hidden. Row clicks go to the item click listener the activity registers. The price view
 * is shown only when the item has a price.
 */
package com.fenronix.spring.busy.rank;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ListItem;
import com.fenronix.spring.extend.SpecialTipListAdapter;
import com.fenronix.spring.widget.FlowLayout;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.List;

public class RankAdapter extends SpecialTipListAdapter<ListItem> {
    public RankAdapter(List<com.chad.library.adapter.base.entity.MultiItemEntity> list) {
        super(list);
        DensityUtils.dp2px(1f);
    }

    @Override
    protected void convertItem(com.chad.library.adapter.base.BaseViewHolder helper, ListItem item) {
        helper.setText(R.id.item_title, item.getName());
        StringBuffer minInfo = new StringBuffer();

        List<String> hotelTags = item.getHotelTags();
        if (null != hotelTags && hotelTags.size() > 0) {
            // Stops after two tags. For example, tags ["A", "B", "C"] give "A | B", and a single
            // tag gives just "A".
            for (int i = 0; i < hotelTags.size() && i < 2; i++) {
                if (minInfo.length() > 0) minInfo.append(" | ");
                minInfo.append(hotelTags.get(i));
            }
        }

        ImageLoader.loadWithDefault(this.mContext, (ImageView) helper.getView(R.id.main_img), item.getCoverImg());
        helper.setText(R.id.sub_title, minInfo);
        // The subtitle is visible only when at least one tag was appended. Otherwise it is GONE.
        helper.setGone(R.id.sub_title, minInfo.length() > 0);


        helper.setText(R.id.address, item.getAddress());
        helper.setText(R.id.distance_desc, item.getDistance());

        ((FlowLayout) helper.getView(R.id.tag_lout)).setVisibility(View.GONE);


        TextView priceView = helper.getView(R.id.price);
        // Stays null when the price is empty. That null is what hides the price view below.
        SpannableStringBuilder priceStr = null;
        if (!TextUtils.isEmpty(item.getPrice())) {

            PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
            priceSpanBuilder.setValue(item.getPrice());
            priceSpanBuilder.setSymbolSize(12);
            priceStr = priceSpanBuilder.build();
            // Styles the appended last character: 12 dp, black, normal weight. The final span sets
            // normal weight on the first character as well.
            priceStr.append("起");
            priceStr.setSpan(new AbsoluteSizeSpan(12, true), priceStr.length() - 1, priceStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            //设置字体前景色
            priceStr.setSpan(new ForegroundColorSpan(Color.BLACK), priceStr.length() - 1, priceStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            //设置字体
            priceStr.setSpan(new StyleSpan(Typeface.NORMAL), priceStr.length() - 1, priceStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            //设置字体
            priceStr.setSpan(new StyleSpan(Typeface.NORMAL), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            priceView.setText(priceStr);
        }
        // A recycled row with no price hides the view rather than clearing its text.
        priceView.setVisibility(priceStr == null ? View.GONE : View.VISIBLE);

        // The listener is looked up at click time, so it may be set after rows are bound.
        helper.itemView.setOnClickListener(v -> {
            if (null != this.itemClickListener) {
                this.itemClickListener.onItemClick(item);
            }
        });



    }



    @Override
    protected int getLoadingLayoutId() {
        // Returns item_rank, the same layout convertItem binds into.
        return R.layout.item_rank;
    }

}
