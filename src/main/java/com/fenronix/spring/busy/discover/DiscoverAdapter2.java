/*
 * Binds one discover-list entry into its row: the title, product, cover image, a detail line built
 * from up to two features, the address, the distance, a tag per activity, and an optional price
 * with a trailing "起". Each view is reset or hidden on every bind, because rows are recycled and
 * values from an earlier item would otherwise show through.
 */
package com.fenronix.spring.busy.discover;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.widget.StrokeTextView;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ListItem;
import com.fenronix.spring.extend.SpecialTipListAdapter;
import com.fenronix.spring.widget.FlowLayout;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.List;

public class DiscoverAdapter2 extends SpecialTipListAdapter<ListItem> {
    /**
     * Pixel count for one dp, computed once in the constructor and used to scale tag corner and
     * padding sizes. If it is 3, a 5dp padding becomes 15px.
     */
    private float pxPerDp;

    public DiscoverAdapter2(List<MultiItemEntity> list) {
        super(list);
        pxPerDp = DensityUtils.dp2px(1);
    }

    @Override
    protected void convertItem(com.chad.library.adapter.base.BaseViewHolder helper, final ListItem item) {
        helper.setText(R.id.tv_title, item.getName());
        // at most the first two features, separated by " | "
        StringBuffer category = new StringBuffer();
        List<String> feature = item.getFeature();
        if (feature != null && feature.size() > 0) {
            // Stops after two entries, so ["A","B","C"] gives "A | B". The separator goes only
            // before the second entry.
            for (int i = 0; i < feature.size() && i < 2; i++) {
                if (category.length() > 0) {
                    category.append(" | ");
                }
                category.append(feature.get(i));
            }
        }
        helper.setText(R.id.tv_arrow, item.getProduct());
        helper.setGone(R.id.tv_arrow, true);
        ImageLoader.load(mContext, (ImageView) helper.getView(R.id.iv_image), item.getCoverImg());
        helper.setText(R.id.tv_detail, category);
        // The detail view's visibility follows whether any feature text was built, so an item with
        // no features shows no empty line.
        helper.setGone(R.id.tv_detail, category.length() > 0);
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.distance_view, item.getDistance());
        //活动
        FlowLayout flow_layout = helper.getView(R.id.flow_layout);
        // Clearing is needed because the holder is reused, and old tags would otherwise pile up
        // after the new ones.
        flow_layout.removeAllViews();
        List<String> list = item.getActivity();
        if (list != null && list.size() > 0) {
            flow_layout.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                StrokeTextView tag = new StrokeTextView(mContext);
                // Corner size is 3dp in pixels, with a light fill; text and padding are set next
                // to match it.
                tag.configure(pxPerDp * 3, false, true, 0, Color.parseColor("#FFE6E2"));
                tag.setTextColor(Color.parseColor("#FF5237"));
                tag.setText(list.get(i));
                tag.setPadding((int) (5 * pxPerDp), (int) (2 * pxPerDp), (int) (5 * pxPerDp), (int) (2 * pxPerDp));
                tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                flow_layout.addView(tag);
            }
        } else {
            flow_layout.setVisibility(View.GONE);
        }
        TextView price_text = helper.getView(R.id.price_text);
        SpannableStringBuilder spanPrice = null;
        // Only a non-empty price builds a span; spanPrice stays null otherwise, and the visibility
        // line below hides the view.
        if (!TextUtils.isEmpty(item.getPrice())) {
            PriceSpanBuilder spanBuilder = new PriceSpanBuilder();
            spanBuilder.setValue(item.getPrice());
            spanBuilder.setSymbolSize(12);
            spanPrice = spanBuilder.build();
            spanPrice.append("起");
            // The three spans on the last character apply only to the appended "起": 12dp size,
            // black, normal style, whatever style the builder gave the price.
            spanPrice.setSpan(new AbsoluteSizeSpan(12, true), spanPrice.length() - 1,
                    spanPrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spanPrice.setSpan(new ForegroundColorSpan(Color.BLACK), spanPrice.length() - 1,
                    spanPrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spanPrice.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), spanPrice.length() - 1,
                    spanPrice.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // Forces normal style on the first character of the built price.
            spanPrice.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), 0, 1,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            price_text.setText(spanPrice);
        }
        price_text.setVisibility(spanPrice == null ? View.GONE : View.VISIBLE);
        // The listener is replaced on every bind so that it always reports the item now shown. It
        // does nothing while no itemClickListener is set.
        helper.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        });
    }

    /**
     * Layout id handed to the base adapter for its loading item.
     */
    @Override
    protected int getLoadingLayoutId() {
        return R.layout.special_loading_layout2;
    }
}
