/*
 * Forwards a clicked product row, cast to PrizeOrderPageBean.ProductItem, to the order screen's
 * selectProduct; long clicks use the ItemClickHelper default.
 */
package com.fenronix.spring.busy.order.confirm.goldprize;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class ConfirmGoldPrizeProductCallback implements ItemClickListener {
    public final ConfirmGoldPrizeOrderActivity activity;

    public ConfirmGoldPrizeProductCallback(ConfirmGoldPrizeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onItemClick(Object data) {
        // ProductItemAdapter calls this only when a row becomes selected, not when the selected
        // row is tapped again.
        activity.selectProduct((PrizeOrderPageBean.ProductItem) data);
    }

    @Override
    public void onItemLongClick(Object data) {
        ItemClickHelper.onItemLongClick(this, data);
    }
}
