package com.fenronix.spring.busy.hotel.detail.room;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.api.bean.Content2Entry;

public class RoomContentAdapter extends com.chad.library.a.a.h.a<Content2Entry, c_2> {
    public RoomContentAdapter(d_2 adapter) {
        super(adapter);
    }

    @Override
    public void a(c_2 baseViewHolder, Content2Entry entity, int i) {
        // Styling is reapplied on every bind, so a recycled view always gets the same padding,
        // color and size.
        TextView textView = (TextView) baseViewHolder.O(2131363382);
        textView.setLineSpacing(1.0f, 1.2f);
        // Padding is given in dp so the indent scales with screen density; bottom padding is 0.
        textView.setPadding((int) DensityUtils.dp(44.0f), (int) DensityUtils.dp(5.0f), (int) DensityUtils.dp(16.0f), 0);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(1, 13.0f);
        textView.setText(entity.getContent());
        textView.setSingleLine(false);
    }

    @Override
    public int c() {
        return 2131559085;
    }

    @Override
    public int e() {
        // Rows whose item type is 6 are bound by this adapter.
        return 6;
    }
}
