/*
 * Shows each spec of a flash-sale product as a row with image, name, price and a buy button. The
 * button's text, look and click handling follow the sale status given at construction. Before the
 * start the remind flag picks the reminder label; during the sale each spec's valid() decides
 * whether it can be bought. Clicks go to the adapter's callback with the row's SkuSpecsBean.
 */
package com.fenronix.spring.busy.mine.extra.sale.detail;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.busy.life.sku.SkuSpecsBean;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.List;

public class SkuSpecsAdapter extends BaseRecyclerAdapter<SkuSpecsBean> {

    /**
     * Same for every row, so all rows show the same reminder state.
     */
    private boolean remindSelected;
    /**
     * Uses the saleStatus codes of GoodsActSkuDetailBean and applies to every row alike.
     */
    private int status;

    public SkuSpecsAdapter(List<SkuSpecsBean> data, int status, boolean remindSelected) {
        super(R.layout.item_specs, data);
        this.remindSelected = remindSelected;
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder holder, SkuSpecsBean item) {
        ImageView icon = holder.getView(R.id.icon);
        ImageLoader.load(mContext, icon, item.getImg());
        PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
        // The price text is the symbol followed by the value, with the symbol set to size 12.
        priceSpanBuilder.setSymbol("¥ ");
        priceSpanBuilder.setSymbolSize(12);
        priceSpanBuilder.setValue(item.getPrice());
        SpannableStringBuilder spannableStringBuilder = priceSpanBuilder.build();
        holder.setText(R.id.title, item.getName());
        holder.setText(R.id.price_info, spannableStringBuilder);

        TextView buyView = holder.getView(R.id.action_icon);
        // The limit marker is visible only for an invalid spec during the sale.
        ImageView imageView = holder.getView(R.id.limit);

        // status 3: sale ended, 1: not started yet, otherwise on sale
        if (status == 3) {
            buyView.setText("抢购结束");
            buyView.setBackgroundResource(R.drawable.product_revision_policy_bg);
            imageView.setVisibility(View.GONE);
            buyView.setTextColor(Color.parseColor("#cccccc"));
            buyView.setEnabled(false);
            // Rows are reused, so a listener left from an earlier bind must be removed, or an
            // ended row would still react to taps.
            buyView.setOnClickListener(null);
        } else if (status == 1) {
            imageView.setVisibility(View.GONE);
            // Label and selected state both follow remindSelected.
            buyView.setText(remindSelected ? "取消提醒" : "开抢提醒");
            buyView.setSelected(remindSelected);
            buyView.setBackgroundResource(R.drawable.product_revision_policy_check_bg);
            // The callback may be unset, in which case the tap does nothing.
            buyView.setOnClickListener(v -> {
                if (callback != null) callback.onItemClick(item);
            });
        } else {
            buyView.setText("立即抢购");
            buyView.setBackgroundResource(R.drawable.product_revision_policy_bg);
            // Only specs passing valid() get an enabled black button with a listener.
            if (item.valid()) {
                imageView.setVisibility(View.GONE);
                buyView.setTextColor(Color.BLACK);
                buyView.setEnabled(true);
                buyView.setOnClickListener(v -> {
                    if (callback != null) callback.onItemClick(item);
                });
            } else {
                // Invalid specs show the limit marker and a disabled grey button with no listener.
                imageView.setVisibility(View.VISIBLE);
                buyView.setTextColor(Color.parseColor("#cccccc"));
                buyView.setEnabled(false);
                buyView.setOnClickListener(null);
            }
        }
    }
}
