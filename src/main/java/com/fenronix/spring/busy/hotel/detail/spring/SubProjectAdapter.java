/*
 * Adapter for the sub-project cells in the two-column grid. Each cell shows a time, the product
 * name, prices, a buy or sold-out button and an optional VIP price. Taps go to the shared
 * SpringCallback.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HotelSubProjectEntry;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.fenronix.spring.widget.VipPriceView;

import java.util.List;

public class SubProjectAdapter extends BaseRecyclerAdapter<HotelSubProjectEntry> {
    private SpringCallback<String> callback;

    public SubProjectAdapter(List<HotelSubProjectEntry> data, SpringCallback<String> callback) {
        super(R.layout.hotel_2_sub_item, data);
        this.callback = callback;
    }

    /**
     * Prices follow the same rule as project rows. With no activity price, only the market price
     * shows, at size 12. With one, the market price is struck through at size 9 and the activity
     * price with ¥ is the main price at size 12.
     */
    @Override
    protected void convert(BaseViewHolder holder, final HotelSubProjectEntry entry) {
        String activityPrice = entry.getActivityPrice();
        SpannableStringBuilder priceStringBuilder;
        TextView priceTextView = holder.getView(R.id.item_price_text);
        if (TextUtils.isEmpty(activityPrice)) {
            // The struck-through view is hidden in this branch, so the strike flag left on it from
            // an earlier bind is not seen.
            priceTextView.setVisibility(View.GONE);
            PriceSpanBuilder builder = new PriceSpanBuilder();
            builder.setValueWithSize(entry.getMarketPrice(), 12);
            priceStringBuilder = builder.build();
        } else {
            priceTextView.setPaintFlags(priceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            PriceSpanBuilder marketPriceBuilder = new PriceSpanBuilder();
            marketPriceBuilder.setValueWithSize(entry.getMarketPrice(), 9);
            priceTextView.setText(marketPriceBuilder.build());
            priceTextView.setVisibility(View.VISIBLE);
            PriceSpanBuilder builder = new PriceSpanBuilder();
            builder.setValueWithSize(entry.getActivityPrice(), 12);
            builder.setSymbol("¥");
            priceStringBuilder = builder.build();
        }
        holder.setText(R.id.time_item, entry.getTime());
        holder.setText(R.id.product_name_text, entry.getProductName());
        holder.setText(R.id.item_price_text2, priceStringBuilder);

        TextView btnBuy = holder.getView(R.id.item_buy);
        // A full entry gets the sold-out label in black and a disabled button. Otherwise the
        // button shows the buy label in white and sends the entry id to onItemClick.
        if (entry.isFull()) {
            btnBuy.setText("售 空");
            btnBuy.setTextColor(Color.BLACK);
            btnBuy.setEnabled(false);
            btnBuy.setClickable(false);
        } else {
            btnBuy.setText("购 买");
            btnBuy.setOnClickListener(v -> {
                if (this.callback != null) {
                    this.callback.onItemClick(entry.getId());
                }
            });
            btnBuy.setTextColor(Color.WHITE);
            btnBuy.setClickable(true);
            btnBuy.setEnabled(true);
        }

        // Hidden again when not needed, so a recycled cell doesn't keep another entry's VIP price.
        VipPriceView vipPriceView = holder.getView(R.id.vip_price_view);
        if (entry.showVipPrice()) {
            vipPriceView.setVipPrice(entry);
            vipPriceView.setVisibility(View.VISIBLE);
        } else {
            vipPriceView.setVisibility(View.GONE);
        }

        // Tapping the cell selects the product with its id and hotel id. callback may be null, so
        // both listeners check it.
        holder.itemView.setOnClickListener(v -> {
            if (this.callback != null) {
                this.callback.onProductSelected(entry.getId(), entry.getHotelId());
            }
        });
    }
}
