/*
 * Renders each SeatEntry as one row of item_seat_entry: seat type and number, a styled sale price
 * and the plain original price, with a divider between rows.
 */
package com.fenronix.spring.busy.order.confirm.exhibitors;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.busy.prize.bean.SeatEntry;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.List;

public class SeatEntryAdapter extends BaseRecyclerAdapter<SeatEntry> {
    public SeatEntryAdapter(List<SeatEntry> list) {
        super(R.layout.item_seat_entry, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, SeatEntry item) {
        // Joins type name and seat number with a full-width colon, so type "A" and seat "12" give
        // "A：12".
        holder.setText(R.id.seat_name, String.format("%s：%s", new Object[]{item.getType_name(), item.getSeat_no()}));
        PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
        // The sale price is built as a span: the value, preceded by a label and yuan sign drawn at
        // size 14.
        priceSpanBuilder.setValue(item.getPrice());
        priceSpanBuilder.setSymbolSize(14);
        priceSpanBuilder.setSymbol("抢购价：\u00a5");
        holder.setText(R.id.seat_price, priceSpanBuilder.build());
        holder.setText(R.id.seat_original_price, "原价:¥" + item.getOriginal_price());
        // The divider is shown for every row except the last one
        holder.setVisible(R.id.seat_divider, holder.getAdapterPosition() < getItemCount() - 1);
    }
}
