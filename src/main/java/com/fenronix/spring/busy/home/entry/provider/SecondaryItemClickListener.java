/*
 * Item click listener for the life entry section: a click casts the item to SkuItemBean and opens
 * it through the provider, and a long click goes to ItemClickHelper.
 */
package com.fenronix.spring.busy.home.entry.provider;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.api.bean.v3.SkuItemBean;

public final class SecondaryItemClickListener implements ItemClickListener {

    public final HomeLifeEntryProvider provider;

    public SecondaryItemClickListener(HomeLifeEntryProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onItemClick(Object item) {
        // Items must be SkuItemBean; other types throw ClassCastException.
        provider.openHotelSku((SkuItemBean) item);
    }

    @Override
    public void onItemLongClick(Object item) {
        ItemClickHelper.onItemLongClick(this, item);
    }
}
