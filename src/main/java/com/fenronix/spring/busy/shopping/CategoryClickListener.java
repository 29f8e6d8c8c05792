/*
 * Forwards a clicked category from the filter list to ShoppingFragment.filterByCategory. The item
 * must be a SkuCategory, or the cast throws ClassCastException.
 */
package com.fenronix.spring.busy.shopping;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.api.bean.v3.SkuCategory;

public final class CategoryClickListener implements ItemClickListener {

    public final ShoppingFragment fragment;

    public CategoryClickListener(ShoppingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(Object item) {
        SkuCategory category = (SkuCategory) item;
        fragment.filterByCategory(category);
    }
}
