/*
 * Binds each shop item row: image, name, formatted price, an optional VIP price, promotion tags
 * and two tap targets. Both taps go to itemClickListener, which HotelShoppingFragment registers
 * through setItemClickCallback.
 */
package com.fenronix.spring.busy.hotel.detail.shopping;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.v3.SkuItemBean;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.widget.FlowLayout;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.fenronix.spring.widget.VipPriceView;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;

import java.util.List;

public class SkuItemAdapter extends BLoadingMultiItemQuickAdapter<SkuItemBean> {
    private int tagBackgroundColor;
    private int tagHorizontalPadding;
    private int tagRadius;

    /**
     * Tag colour, padding and radius are worked out once here rather than on every bind; dp2px
     * converts to pixels for the screen density.
     */
    public SkuItemAdapter(List<MultiItemEntity> listItem) {
        super(listItem);
        this.tagBackgroundColor = Color.parseColor("#ff3939");
        this.tagHorizontalPadding = (int) DensityUtils.dp2px(6.0f);
        this.tagRadius = (int) DensityUtils.dp2px(2.0f);
    }

    @Override
    protected void convertItem(com.chad.library.adapter.base.BaseViewHolder helper, final SkuItemBean item) {
        ImageLoader.load(this.mContext, helper.getView(R.id.ivImage), item.getImg_url());
        helper.setText(R.id.tvName, item.getSku_name());
        PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
        priceSpanBuilder.setValue("12");
        priceSpanBuilder.setSymbolSize(9);
        priceSpanBuilder.setFormatThousands(true);
        // The sold price is the value rendered, with the symbol size and thousands grouping set
        // above.
        priceSpanBuilder.setValue(item.getSold_price());
        helper.setText(R.id.tvPrice, priceSpanBuilder.build());

        VipPriceView vipPriceView = helper.getView(R.id.vipPriceView);
        // GONE rather than INVISIBLE, so rows without a VIP price leave no space for it.
        if (item.showVipPrice()) {
            vipPriceView.setVipPrice(item);
            vipPriceView.setVisibility(View.VISIBLE);
        } else {
            vipPriceView.setVisibility(View.GONE);
        }

        helper.getView(R.id.tvBuy).setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        });
        FlowLayout tags = helper.getView(R.id.tagsView);
        // Rows are recycled, so the previous item's tags are removed first; without this they
        // would pile up.
        tags.removeAllViews();
        List<String> promotionTags = item.getPromotionTags();
        // Adds one white 9sp label per tag; the 2dp radius value also serves as the label's
        // vertical padding.
        if (promotionTags != null && promotionTags.size() > 0) {
            for (int i = 0; i < promotionTags.size(); i++) {
                QMUILinkTextView tv = new QMUILinkTextView(mContext);
                tv.setTextColor(Color.WHITE);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                tv.setPadding(tagHorizontalPadding, tagRadius, tagHorizontalPadding, tagRadius);
                tv.setText(promotionTags.get(i));
                tv.setBackgroundColor(tagBackgroundColor);
                tv.setRadius(tagRadius);
                tags.addView(tv);
            }
        }

        // A row tap goes to onItemLongClick and a buy tap goes to onItemClick.
        helper.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemLongClick(item);
            }
        });
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.hotel_sku_loading_item;
    }
}
