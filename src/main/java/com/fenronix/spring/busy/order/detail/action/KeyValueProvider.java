package com.fenronix.spring.busy.order.detail.action;

import android.widget.TextView;

import com.chad.library.a.a.BaseViewHolder;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.hotel.KeyValueItem;

/**
 * Renders KeyValueItem rows; e() returns 207, the number this provider is paired with.
 */
public class KeyValueProvider extends a<KeyValueItem, BaseViewHolder> {

    public KeyValueProvider(d_2 adapter) {
        super(adapter);
    }

    @Override
    public void a(BaseViewHolder helper, KeyValueItem data, int position) {
        ((TextView)helper.O(R.id.tv_key)).setText(data.getKey());
        // Values come straight from the item and may be null.
        helper.Z(R.id.tv_value,data.getValue());
    }

    @Override
    public int c() {
        return R.layout.simple_item_keyvalue;
    }

    @Override
    public int e() {
        return 207;
    }
}
