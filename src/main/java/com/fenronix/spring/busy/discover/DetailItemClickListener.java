/*
 * Bridges a generic item click to DiscoverDetailActivity.onHotelItemClick, passing the
 * DiscoverDetail captured at construction together with the clicked item.
 */
package com.fenronix.spring.busy.discover;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.api.bean.DiscoverDetail;
import com.fenronix.spring.api.bean.ListItem;

public final class DetailItemClickListener implements ItemClickListener {
    public final DiscoverDetailActivity activity;
    public final DiscoverDetail detail;

    public DetailItemClickListener(DiscoverDetailActivity activity, DiscoverDetail detail) {
        this.activity = activity;
        this.detail = detail;
    }

    /**
     * @see DiscoverDetailActivity#onHotelItemClick(DiscoverDetail, ListItem)
     */
    @Override
    public final void onItemClick(Object object) {
        // The clicked object must be a ListItem; any other type throws ClassCastException here.
        activity.onHotelItemClick(detail, (ListItem)object);
    }
}
