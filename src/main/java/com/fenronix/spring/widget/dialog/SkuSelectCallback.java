/*
 * Listener that forwards a selected OrderSkuItem to onSkuClicked on the OrderSkuDialog.Builder it
 * was constructed with; a long click is passed to ItemClickHelper along with this listener.
 */
package com.fenronix.spring.widget.dialog;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.api.bean.OrderItemBase;

public final class SkuSelectCallback implements ItemClickListener<OrderItemBase.OrderSkuItem> {

    public final OrderSkuDialog.Builder target;

    public SkuSelectCallback(OrderSkuDialog.Builder target) {
        this.target = target;
    }

    @Override
    public final void onItemClick(OrderItemBase.OrderSkuItem item) {
        target.onSkuClicked(item);
    }

    @Override
    public void onItemLongClick(Object err) {
        ItemClickHelper.onItemLongClick(this, err);
    }
}
