/*
 * Multi-type list adapter for the local order detail. It adds the goods/ticket, hotel and price
 * providers to the ones the base adapter registers.
 */
package com.fenronix.spring.busy.order.detail.life;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.order.detail.OrderDetailMultiAdapter;

import java.util.List;

public class LocalOrderDetailAdapter extends OrderDetailMultiAdapter {

    public LocalOrderDetailAdapter(List<MultiItemEntity> entities, LocalOrderDetailView orderDetailView) {
        super(entities, orderDetailView);
        // finishInitialize runs registerItemProvider, so it must come after super(), which sets up
        // the view that the providers receive.
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        super.registerItemProvider();
        registerProvider(new LocalOrderGoodsBinder(this, view));
        registerProvider(new LocalOrderHotelBinder(this, (LocalOrderDetailView) view));
        registerProvider(new LocalOrderPriceBinder(this));
    }
}
