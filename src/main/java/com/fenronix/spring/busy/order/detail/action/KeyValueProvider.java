/*
 * Fills one label-and-value row: convert writes the item's key into tv_key and its value into
 * tv_value inside simple_item_keyvalue, and the owning MultipleItemRvAdapter picks this provider
 * for rows whose type matches viewType().
 */
package com.fenronix.spring.busy.order.detail.action;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.hotel.KeyValueItem;

/**
 * Renders KeyValueItem rows; viewType() returns 207, the number this provider is paired with.
 */
public class KeyValueProvider extends BaseItemProvider<KeyValueItem, BaseViewHolder> {

    public KeyValueProvider(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder helper, KeyValueItem data, int position) {
        ((TextView)helper.getView(R.id.tv_key)).setText(data.getKey());
        helper.setText(R.id.tv_value,data.getValue());
    }

    @Override
    public int layout() {
        // The layout must define both tv_key and tv_value, since convert looks each of them up by
        // id.
        return R.layout.simple_item_keyvalue;
    }

    @Override
    public int viewType() {
        return 207;
    }
}
