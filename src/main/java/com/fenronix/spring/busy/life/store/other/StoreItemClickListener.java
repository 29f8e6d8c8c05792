/*
 * Passes adapter row events to the store list activity. A click casts the item to StoreBean and
 * asks the activity to dial that merchant, while a long click goes to ItemClickHelper.
 */
package com.fenronix.spring.busy.life.store.other;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.busy.life.store.StoreBean;

public final class StoreItemClickListener implements ItemClickListener {
    public final AdapterStoreListActivity activity;

    public StoreItemClickListener(AdapterStoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(Object item) {
        activity.dialMerchant((StoreBean) item);
    }

    @Override
    public void onItemLongClick(Object data) {
        ItemClickHelper.onItemLongClick(this, data);
    }
}
