/*
 * Shows a fixed placeholder layout for EmptyItem entries under viewType 205. convert binds
 * nothing, because the item carries no data, so every such row looks the same.
 */
package com.fenronix.spring.busy.order.detail.action;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.hotel.EmptyItem;

public class EmptyProvider extends BaseItemProvider<EmptyItem, BaseViewHolder> {

    public EmptyProvider(MultipleItemRvAdapter adapter) {
        super(adapter);
    }

    @Override
    public int viewType() {
        return 205;
    }

    @Override
    public int layout() {
        return R.layout.ad_placeholder;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, EmptyItem emptyItem, int i) {

    }
}
