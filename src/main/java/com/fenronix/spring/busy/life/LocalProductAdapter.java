/*
 * Binds each SkuItemBean row: it loads the product image, rebuilds two flow layouts of text tags,
 * formats the price with a trailing "起", sets the name and sold count, and forwards row clicks to
 * the item click listener. The tag layouts are emptied on every bind because row views are reused.
 * Placeholder rows use the life-list loading layout.
 */
package com.fenronix.spring.busy.life;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.v3.SkuItemBean;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.widget.FlowLayout;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

import java.util.List;

public class LocalProductAdapter extends BLoadingMultiItemQuickAdapter<SkuItemBean> {

    public LocalProductAdapter(List<com.chad.library.adapter.base.entity.MultiItemEntity> data) {
        super(data);
    }

    public LocalProductAdapter(List<com.chad.library.adapter.base.entity.MultiItemEntity> data, int mode) {
        super(data);
    }

    /**
     * These are computed once per adapter and shared by every promotion tag. The vertical padding
     * is reused as the tag's corner radius.
     */
    private int promotionTagColor = Color.parseColor("#ff3939");
    private int tagHorizontalPadding = (int) DensityUtils.dp2px(4);
    private int tagVerticalPadding = (int) DensityUtils.dp2px(2);

    @Override
    protected void convertItem(com.chad.library.adapter.base.BaseViewHolder helper, SkuItemBean item) {
        ImageLoader.load(mContext, helper.getView(R.id.product_image_view), item.getImg_url());

        FlowLayout tagLayout = helper.getView(R.id.tag_layout);
        // Clearing is needed because a recycled row still holds the previous item's tag views.
        // Without it, tags would pile up across binds.
        tagLayout.removeAllViews();

        List<String> sku_label = item.getSku_label();
        if (sku_label != null && sku_label.size() > 0) {
            // Label tags use their own 6dp by 2dp padding, computed on every bind, and are
            // separate from the promotion tag paddings.
            int horizontal = (int) DensityUtils.dp2px(6);
            int vertical = (int) DensityUtils.dp2px(2);
            for (int i = 0, count = sku_label.size(); i < count; i++) {
                TextView textView = new TextView(mContext);
                textView.setTextColor(Color.parseColor("#CFB58B"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
                textView.setPadding(horizontal, vertical, horizontal, vertical);
                textView.setText(sku_label.get(i));
                textView.setBackgroundResource(R.drawable.bg_text_border_1px);
                tagLayout.addView(textView);
            }
            tagLayout.setVisibility(View.VISIBLE);
        } else {
            // A null or empty label list hides the layout entirely, so the row leaves no blank
            // space for it.
            tagLayout.setVisibility(View.GONE);
        }


        FlowLayout promotionTagLayout = helper.getView(R.id.promotion_tag_layout);
        promotionTagLayout.removeAllViews();

        List<String> promotionTags = item.getPromotionTags();
        if (promotionTags != null && promotionTags.size() > 0) {
            for (int i = 0, count = promotionTags.size(); i < count; i++) {
                QMUILinkTextView textView = new QMUILinkTextView(mContext);
                textView.setTextColor(Color.WHITE);

                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
                textView.setPadding(tagHorizontalPadding, tagVerticalPadding, tagHorizontalPadding, tagVerticalPadding);
                textView.setText(promotionTags.get(i));
                textView.setBackgroundColor(promotionTagColor);
                // The corner radius equals the vertical padding, which is 2dp.
                textView.setRadius(tagVerticalPadding);
                promotionTagLayout.addView(textView);
            }
            promotionTagLayout.setVisibility(View.VISIBLE);
        } else {
            promotionTagLayout.setVisibility(View.GONE);
        }

        PriceSpanBuilder priceBuilder = new PriceSpanBuilder();
        priceBuilder.setValue(item.getSold_price());
        priceBuilder.setSymbolSize(12);
        priceBuilder.setFormatThousands(true);
        SpannableStringBuilder builder = priceBuilder.build();
        // After the built price, "起" is the last character, so the range length-1 to length covers
        // exactly that one character. For example, a 5-character price becomes 6 characters and
        // both spans cover index 5 to 6. The suffix alone becomes grey at 12dp, because the true
        // flag makes AbsoluteSizeSpan use dip.
        builder.append("起");
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(12, true), builder.length() - 1, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The sold value is formatted into "已售:%s"; a sold value of 120 shows "已售:120".
        helper.setText(R.id.product_name_view, item.getSku_name())
                .setText(R.id.sale_view, String.format("已售:%s", item.getSold()))
                .setText(R.id.product_price_view, builder)
                .getView(R.id.root_layout).setOnClickListener(v -> {
            // A click on the root layout does nothing when no listener is set. The listener is
            // read at click time, not at bind time.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        });
    }

    @Override
    protected int getLoadingLayoutId() {
        // The placeholder rows shown while loading use this layout.
        return R.layout.loading_layout_life_list;
    }
}
