/*
 * Order-detail adapter for spring orders. It registers only the shared providers and adds no row
 * type of its own.
 */
package com.fenronix.spring.busy.order.detail.spring;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.order.detail.OrderDetailMultiAdapter;
import com.fenronix.spring.busy.order.detail.OrderDetailView;

import java.util.List;

public class SpringOrderDetailAdapter extends OrderDetailMultiAdapter {
    public SpringOrderDetailAdapter(List<MultiItemEntity> list, OrderDetailView listener) {
        super(list, listener);
        // Runs the provider setup once the super constructor has finished.
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        // Unlike the room adapter, no extra provider is added, because spring orders have no
        // type-2011 row.
        super.registerItemProvider();
    }
}
