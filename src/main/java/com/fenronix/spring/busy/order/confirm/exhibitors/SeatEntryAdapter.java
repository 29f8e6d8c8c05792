package com.fenronix.spring.busy.order.confirm.exhibitors;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.busy.prize.bean.SeatEntry;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.List;

public class SeatEntryAdapter extends BaseRecyclerAdapter<SeatEntry> {
    public SeatEntryAdapter(List<SeatEntry> list) {
        super(2131558799, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, SeatEntry item) {
        // A full-width colon joins type name and seat number, for example "A：12".
        holder.setText(2131363299, String.format("%s：%s", new Object[]{item.getType_name(), item.getSeat_no()}));
        PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
        priceSpanBuilder.setValue(item.getPrice());
        priceSpanBuilder.setSymbolSize(14);
        priceSpanBuilder.setSymbol("抢购价：\u00a5");
        holder.setText(2131363301, priceSpanBuilder.build());
        // Plain string concatenation turns a null original price into the text "null".
        holder.setText(2131363300, "原价:¥" + item.getOriginal_price());
        // The divider is shown for every row except the last one
        holder.setVisible(2131363394, holder.getAdapterPosition() < getItemCount() - 1);
    }
}
