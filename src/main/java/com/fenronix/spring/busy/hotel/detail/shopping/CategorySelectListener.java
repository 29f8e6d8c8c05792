/*
 * Adapts the category list's item-click callback to HotelShoppingFragment: each clicked item is
 * cast to SkuCategory and handed to onCategorySelected, which refetches the items for that
 * category.
 */
package com.fenronix.spring.busy.hotel.detail.shopping;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.api.bean.v3.SkuCategory;

public final class CategorySelectListener implements ItemClickListener {
    public final HotelShoppingFragment fragment;

    public CategorySelectListener(HotelShoppingFragment hotelShoppingFragment) {
        this.fragment = hotelShoppingFragment;
    }

    @Override
    public final void onItemClick(Object obj) {
        this.fragment.onCategorySelected((SkuCategory) obj);
    }
}
