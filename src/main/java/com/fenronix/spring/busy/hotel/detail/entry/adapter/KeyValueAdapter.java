package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import com.chad.library.a.a.BaseViewHolder;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.hotel.detail.entry.TitledTextItem;

public class KeyValueAdapter extends a<TitledTextItem, BaseViewHolder> {
    public KeyValueAdapter(d_2 adapter) {
        super(adapter);
    }

    @Override
    public int c() {
        return R.layout.item_hotel_detail_key_value;
    }

    @Override
    public int e() {
        return 101;
    }

    @Override
    public void a(BaseViewHolder helper, TitledTextItem item, int position) {
        // The key view shows the subtitle and the value view shows the title. Keep this pairing if
        // TitledTextItem changes.
        helper.Z(R.id.tv_key, item.getSubtitle());
        helper.Z(R.id.tv_value, item.getTitle());
    }
}
