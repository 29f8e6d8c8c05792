package com.fenronix.spring.busy.order.detail.action;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.a.a.BaseViewHolder;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.hotel.StrikeItem;

/**
 * Renders StrikeItem rows; e() returns 206 for this row type.
 */
public class StrikeTextProvider extends a<StrikeItem, BaseViewHolder> {

    public StrikeTextProvider(d_2 adapter) {
        super(adapter);
    }

    @Override
    public void a(BaseViewHolder helper, StrikeItem data, int position) {
        TextView tv = (TextView) helper.O(R.id.tv_strike_key);
        tv.setText(data.getKey());
        // Rows are reused, so both branches set the flag and colour explicitly; otherwise a reused
        // row would keep strike-through.
        if (data.isStrikeThrough()) {
            // OR adds only the strike flag and keeps any flags already set.
            tv.setPaintFlags(tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tv.setTextColor(Color.parseColor("#999999"));
        } else {
            // AND with the complement clears only the strike flag.
            tv.setPaintFlags(tv.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));
            tv.setTextColor(Color.parseColor("#EE5124"));
        }
        helper.Z(R.id.tv_strike_value,data.getValue());
    }

    @Override
    public int c() {
        return R.layout.simple_item_strike_keyvalue;
    }

    @Override
    public int e() {
        return 206;
    }
}
