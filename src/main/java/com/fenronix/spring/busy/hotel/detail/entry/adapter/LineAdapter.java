package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import android.view.View;

import com.chad.library.a.a.BaseViewHolder;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.LineEntry;

public class LineAdapter extends a<LineEntry, BaseViewHolder> {

    public LineAdapter(d_2 adapter) {
        super(adapter);
    }

    @Override
    public int c() {
        return R.layout.item_hotel_detail_line;
    }

    @Override
    public int e() {
        return 1004;
    }

    @Override
    public void a(BaseViewHolder helper, LineEntry item, int position) {
        View line = helper.O(R.id.line);
        // All four insets are taken from the item and set in full on each bind, so no earlier
        // value carries over.
        line.setPadding(item.getLineLeft(), item.getLineTop(), item.getLineRight(), item.getLineBottom());
        helper.R(R.id.line_content, item.getLineColor());
    }
}
