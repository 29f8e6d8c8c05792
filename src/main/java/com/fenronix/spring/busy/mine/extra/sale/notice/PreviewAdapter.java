/*
 * Binds the preview grid's three kinds of row: preview products with a reminder button, banner
 * images, and other LifeItemBean rows bound in convertItem. Preview and banner rows are caught in
 * isCustomItem, so they never reach the parent's binding. Every bind rebuilds labels, price text,
 * margins and click handlers from the item, because holders are recycled and would otherwise keep
 * the previous row's state. All clicks go to one ItemActionListener, which stays null until
 * setListener is called.
 */
package com.fenronix.spring.busy.mine.extra.sale.notice;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.busy.hotel.detail.local.LifeItemBean;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.util.ArrayList;
import java.util.List;

public class PreviewAdapter extends BLoadingMultiItemQuickAdapter<LifeItemBean>
{
    /**
     * Parsed once in the constructor and shared by every label TextView built while binding.
     */
    private int labelColor;
    
    /**
     * Receives row, market and reminder clicks; each handler checks it for null, so clicks before
     * setListener do nothing.
     */
    private ItemActionListener listener;
    
    public PreviewAdapter(List<MultiItemEntity> data)
    {
        super(data);
        // Each item type maps to its layout, and isCustomItem binds these same two types itself.
        addItemType(PreviewLifeItemBean.TYPE, R.layout.item_buy_limit_product);
        addItemType(BannerItem.TYPE, R.layout.item_banner);
        labelColor = Color.parseColor("#ff6666");
    }

    @Override
    protected int getLoadingLayoutId()
    {
        return R.layout.item_loading_empty_item;
    }

    /**
     * Returns true when the row was bound here and passes any other type to the parent's
     * isCustomItem. The casts rely on each TYPE value belonging to only one class.
     */
    @Override
    public boolean isCustomItem(BaseViewHolder helper, MultiItemEntity item)
    {
        if (item.getItemType() == PreviewLifeItemBean.TYPE)
        {
            bindPreviewItem(helper, (PreviewLifeItemBean) item);
            return true;
        }
        if (item.getItemType() == BannerItem.TYPE)
        {
            bindBannerItem(helper, (BannerItem) item);
            return true;
        }
        return super.isCustomItem(helper, item);
    }

    /**
     * Binds a life item row; unlike bindPreviewItem it also fills sale_size and sends row clicks
     * to onItemClick.
     */
    @Override
    protected void convertItem(BaseViewHolder holder, LifeItemBean item)
    {
        ImageLoader.load(mContext, holder.getView(R.id.image), item.getImage());
        QMUIFloatLayout floatLayout = holder.getView(R.id.label_layout);
        // Clears labels left by the item this recycled holder showed before, or they would pile up
        // on every bind.
        floatLayout.removeAllViews();
        ArrayList<String> labels = item.getLabels();
        // Null or empty labels hide the container with GONE, so it takes no space.
        if (labels != null && labels.size() > 0)
        {
            // Padding is 3dp across and 2dp down, converted to pixels once for all labels.
            int floatPaddingX = (int) DensityUtils.dp2px(3);
            int floatPaddingY = (int) DensityUtils.dp2px(2);
            for (String str : labels)
            {
                TextView labelView = new TextView(mContext);
                labelView.setText(str);
                labelView.setPadding(floatPaddingX, floatPaddingY, floatPaddingX, floatPaddingY);
                labelView.setTextColor(labelColor);
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                labelView.setBackgroundResource(R.drawable.label_rect_shape);
                floatLayout.addView(labelView);
            }
            floatLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            floatLayout.setVisibility(View.GONE);
        }
        PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
        priceSpanBuilder.setValue(item.getPrice());
        priceSpanBuilder.setFormatThousands(true);
        priceSpanBuilder.setSymbolSize(15);
        // build returns a mutable builder, so one suffix character is appended and the span over
        // [length-1, length) sizes only that character to 9dp; a built price of n characters gives
        // a span covering index n.
        SpannableStringBuilder priceSpanStringBuilder = priceSpanBuilder.build();
        priceSpanStringBuilder.append("起");
        priceSpanStringBuilder.setSpan(new AbsoluteSizeSpan(9, true), priceSpanStringBuilder.length() - 1, priceSpanStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        holder.setText(R.id.city, item.getCity());
        holder.setText(R.id.name, item.getProductName());
        holder.setText(R.id.tags, item.getPrizeDesc());
        holder.setText(R.id.sale_size, item.getSaleSize());
        holder.setText(R.id.price, priceSpanStringBuilder);
        TextView origPriceTv = holder.getView(R.id.origPrice);
        // The OR keeps the existing paint flags and adds strike-through, so repeated binds leave
        // it set exactly once.
        origPriceTv.setPaintFlags(origPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        origPriceTv.setText(NumberUtils.formatPrice(item.getOriginPrice()));
        View spaceView = holder.getView(R.id.space);
        // Margins come from the presenter's extractList and are applied on every bind, since a
        // recycled view keeps the last item's margins; the cast needs the space view to carry
        // RecyclerView layout params.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) spaceView.getLayoutParams();
        params.leftMargin = item.getMarginLeft();
        params.rightMargin = item.getMarginRight();
        spaceView.setLayoutParams(params);
        // The lambda captures this bind's item, and replacing the listener on each bind keeps
        // clicks from reaching a stale row.
        spaceView.setOnClickListener((v) -> {
            if (listener != null)
            {
                listener.onItemClick(item);
            }
        });
    }
    
    /**
     * Banner rows only load their image; they have no click handling.
     */
    private void bindBannerItem(BaseViewHolder helper, BannerItem item)
    {
        ImageView imageView = helper.getView(R.id.banner_image);
        ImageLoader.load(mContext, imageView, item.getImageUrl());
    }
    
    /**
     * Repeats convertItem's label, price and margin steps, adds the notice text built from the
     * start date and the reminder button, and sends row clicks to onMarketClick.
     */
    private void bindPreviewItem(BaseViewHolder helper, PreviewLifeItemBean item)
    {
        ImageLoader.load(mContext, helper.getView(R.id.image), item.getImage());
        helper.setText(R.id.product_notice, item.getStrNotice());
        QMUIFloatLayout floatLayout = helper.getView(R.id.label_layout);
        floatLayout.removeAllViews();
        ArrayList<String> labels = item.getLabels();
        if (labels != null && labels.size() > 0)
        {
            int floatPaddingX = (int) DensityUtils.dp2px(3);
            int floatPaddingY = (int) DensityUtils.dp2px(2);
            for (String str : labels)
            {
                TextView labelView = new TextView(mContext);
                labelView.setText(str);
                labelView.setPadding(floatPaddingX, floatPaddingY, floatPaddingX, floatPaddingY);
                labelView.setTextColor(labelColor);
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                labelView.setBackgroundResource(R.drawable.label_rect_shape);
                floatLayout.addView(labelView);
            }
            floatLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            floatLayout.setVisibility(View.GONE);
        }
        PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
        priceSpanBuilder.setValue(item.getPrice());
        priceSpanBuilder.setSymbolSize(15);
        priceSpanBuilder.setFormatThousands(true);
        SpannableStringBuilder priceSpanStringBuilder = priceSpanBuilder.build();
        priceSpanStringBuilder.append("起");
        priceSpanStringBuilder.setSpan(new AbsoluteSizeSpan(9, true), priceSpanStringBuilder.length() - 1, priceSpanStringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.city, item.getCity());
        helper.setText(R.id.name, item.getProductName());
        helper.setText(R.id.tags, item.getPrizeDesc());
        helper.setText(R.id.price, priceSpanStringBuilder);
        TextView origPriceTv = helper.getView(R.id.origPrice);
        origPriceTv.setPaintFlags(origPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        origPriceTv.setText(NumberUtils.formatPrice(item.getOriginPrice()));
        View spaceView = helper.getView(R.id.space);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) spaceView.getLayoutParams();
        params.leftMargin = item.getMarginLeft();
        params.rightMargin = item.getMarginRight();
        spaceView.setLayoutParams(params);
        spaceView.setOnClickListener((v) -> {
            if (listener != null)
            {
                listener.onMarketClick(item);
            }
        });
        TextView remindView = helper.getView(R.id.product_state);
        // Selected state follows hasRemind, and the text switches between the cancel label and the
        // set-reminder label.
        remindView.setSelected(item.hasRemind());
        remindView.setText(item.hasRemind() ? "取消提醒" : "开抢提醒");
        // Only forwards the click and does not change the flag here; the new state shows once the
        // presenter's refresh binds the row again.
        remindView.setOnClickListener((v) -> {
            if (listener != null)
            {
                listener.onRemindClick(item);
            }
        });
    }
    
    public void setListener(ItemActionListener listener)
    {
        this.listener = listener;
    }
    
    /**
     * Adds the two preview actions to the plain row click listener.
     */
    public interface ItemActionListener extends ItemClickListener<LifeItemBean>
    {
        void onMarketClick(PreviewLifeItemBean item);

        void onRemindClick(PreviewLifeItemBean item);
    }

}
