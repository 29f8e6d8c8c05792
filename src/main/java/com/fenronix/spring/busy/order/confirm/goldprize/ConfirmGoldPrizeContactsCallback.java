/*
 * Passes a clicked item, cast to a raw List, to the order screen's onContactsPicked; long clicks
 * use the ItemClickHelper default.
 */
package com.fenronix.spring.busy.order.confirm.goldprize;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

import java.util.List;

public final class ConfirmGoldPrizeContactsCallback implements ItemClickListener {
    public final ConfirmGoldPrizeOrderActivity activity;

    public ConfirmGoldPrizeContactsCallback(ConfirmGoldPrizeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onItemClick(Object data) {
        // The raw List cast checks no element type, so a wrong element type only shows up where
        // the activity reads the list.
        activity.onContactsPicked((List) data);
    }

    @Override
    public void onItemLongClick(Object data) {
        ItemClickHelper.onItemLongClick(this, data);
    }
}
