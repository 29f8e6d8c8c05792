/*
 * Item click listener for the titled life grid: a click casts the item to SkuItemBean and opens it
 * through the provider, and a long click goes to ItemClickHelper.
 */
package com.fenronix.spring.busy.home.entry.provider;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.api.bean.v3.SkuItemBean;

public final class PrimaryItemClickListener implements ItemClickListener {

    public final HomeLifeTitledGridProvider provider;

    public PrimaryItemClickListener(HomeLifeTitledGridProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onItemClick(Object item) {
        // Items must be SkuItemBean; any other type throws ClassCastException here.
        provider.openHotelSku((SkuItemBean) item);
    }

    @Override
    public void onItemLongClick(Object item) {
        ItemClickHelper.onItemLongClick(this, item);
    }
}
