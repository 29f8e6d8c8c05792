/*
 * Binds a StrikeItem into a key/value row, drawing the key struck through in grey when the item
 * asks for it and without the line in a second colour otherwise; the value is set as plain text
 * either way.
 */
package com.fenronix.spring.busy.order.detail.action;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.hotel.StrikeItem;

/**
 * Renders StrikeItem rows; viewType() returns 206 for this row type.
 */
public class StrikeTextProvider extends BaseItemProvider<StrikeItem, BaseViewHolder> {

    public StrikeTextProvider(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder helper, StrikeItem data, int position) {
        TextView tv = helper.getView(R.id.tv_strike_key);
        tv.setText(data.getKey());
        if (data.isStrikeThrough()) {
            // OR adds only the strike-through bit and keeps whatever other paint flags the
            // TextView already has.
            tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv.setTextColor(Color.parseColor("#999999"));
        } else {
            // Clearing the bit with AND-NOT matters because rows are recycled: a view last used
            // for a struck item would otherwise keep the line.
            tv.setPaintFlags(tv.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
            tv.setTextColor(Color.parseColor("#EE5124"));
        }
        helper.setText(R.id.tv_strike_value,data.getValue());
    }

    @Override
    public int layout() {
        return R.layout.simple_item_strike_keyvalue;
    }

    @Override
    public int viewType() {
        return 206;
    }
}
