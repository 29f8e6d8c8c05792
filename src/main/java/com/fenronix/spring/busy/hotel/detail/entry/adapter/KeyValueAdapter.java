/*
 * Binds a TitledTextItem as a two-column key and value row.
 */
package com.fenronix.spring.busy.hotel.detail.entry.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.hotel.detail.entry.TitledTextItem;

public class KeyValueAdapter extends BaseItemProvider<TitledTextItem, BaseViewHolder> {
    public KeyValueAdapter(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_key_value;
    }

    @Override
    public int viewType() {
        return 101;
    }

    @Override
    public void convert(BaseViewHolder helper, TitledTextItem item, int position) {
        // The item's subtitle goes into the key view and its title into the value view, so code
        // that builds these items must put the label in the subtitle.
        helper.setText(R.id.tv_key, item.getSubtitle());
        helper.setText(R.id.tv_value, item.getTitle());
    }
}
