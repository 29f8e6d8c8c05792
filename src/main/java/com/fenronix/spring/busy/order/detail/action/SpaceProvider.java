/*
 * Inserts a grey spacer row for SpaceItem entries under viewType 2049; convert is empty because
 * the layout alone draws the gap and the item carries no data.
 */
package com.fenronix.spring.busy.order.detail.action;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.hotel.SpaceItem;

public class SpaceProvider extends BaseItemProvider<SpaceItem, BaseViewHolder> {


    public SpaceProvider(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int layout() {
        return R.layout.grey_space;
    }

    @Override
    public int viewType() {
        return 2049;
    }

    @Override
    public void convert(BaseViewHolder helper, SpaceItem item, int position) {
    }
}
