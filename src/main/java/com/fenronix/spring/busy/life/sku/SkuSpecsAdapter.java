/*
 * Renders spec rows. Each bind loads the spec image, writes the name, and sets a price label from
 * PriceSpanBuilder with a yen-sign prefix in a smaller symbol size. It then styles the action
 * button from valid(). Both click handlers read the adapter's callback field at tap time, not at
 * bind time. A listener set or replaced after binding therefore still receives taps, and a null
 * callback makes taps do nothing.
 */
package com.fenronix.spring.busy.life.sku;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.List;

/**
 * Lists the spec options. Tapping a row's action button reports onItemClick. Tapping the row
 * itself reports onItemLongClick.
 */
public class SkuSpecsAdapter extends BaseRecyclerAdapter<SkuSpecsBean>
{

    public SkuSpecsAdapter(List<SkuSpecsBean> list)
    {
        super(R.layout.item_sku_specs, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, final SkuSpecsBean item)
    {
        ImageLoader.load(mContext, (ImageView) holder.getView(R.id.sku_adapter_specs_iv), item.getImg());
        PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
        priceSpanBuilder.setSymbol("\u00a5 ");
        priceSpanBuilder.setSymbolSize(12);
        priceSpanBuilder.setValue(item.getPrice());
        SpannableStringBuilder spannableStringBuilder = priceSpanBuilder.build();
        holder.setText(R.id.sku_adapter_specs_name, item.getName());
        holder.setText(R.id.sku_adapter_specs_price, spannableStringBuilder);
        TextView textView = holder.getView(R.id.sku_adapter_specs_action);
        ImageView imageView = holder.getView(R.id.sku_adapter_specs_tips);
        // Invalid rows get their listener removed rather than just disabled. This matters because
        // holders are recycled: a holder that last showed a valid spec would otherwise keep that
        // spec's click handler.
        if (item.valid())
        {
            imageView.setVisibility(View.GONE);
            textView.setTextColor(Color.BLACK);
            textView.setEnabled(true);
            textView.setOnClickListener(v ->
            {
                ItemClickListener listener = callback;
                if (listener != null)
                {
                    listener.onItemClick(item);
                }
            });
        }
        else
        {
            imageView.setVisibility(View.VISIBLE);
            textView.setTextColor(Color.parseColor("#cccccc"));
            textView.setEnabled(false);
            textView.setOnClickListener(null);
        }
        // The row listener is set on every bind, whatever the validity. Invalid specs therefore
        // still report onItemLongClick when their row is tapped, even though their action button
        // is inert.
        holder.itemView.setOnClickListener(v ->
        {
            ItemClickListener listener = callback;
            if (listener != null)
            {
                listener.onItemLongClick(item);
            }
        });
    }
}
