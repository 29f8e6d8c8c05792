/*
 * Extends the shared order-detail multi-type adapter with one more provider, which draws the room
 * booking block (type 2011).
 */
package com.fenronix.spring.busy.order.detail.room;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.order.detail.OrderDetailMultiAdapter;
import com.fenronix.spring.busy.order.detail.OrderDetailView;

import java.util.List;

public class RoomOrderDetailAdapter extends OrderDetailMultiAdapter {

    public RoomOrderDetailAdapter(List<MultiItemEntity> list, OrderDetailView listener) {
        super(list, listener);
        // finishInitialize is the MultipleItemRvAdapter step that calls registerItemProvider and
        // sets up the providers.
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        super.registerItemProvider();
        // The inherited providers are registered first. This provider adds view type 2011, the
        // type RoomOrderDetailItem reports, and it receives the adapter's listener for product
        // taps.
        registerProvider(new RoomOrderDetailProvider(this, view));
    }
}
