/*
 * Opens the detail screen for a room order. It reads the order id from the Intent extra "data",
 * passes it to a RoomOrderDetailPresenter, and shows the items in a RoomOrderDetailAdapter. Taps
 * on a product are sent on to RoomSkuActivity.
 */
package com.fenronix.spring.busy.order.detail.room;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.hotel.detail.room.RoomSkuActivity;
import com.fenronix.spring.busy.order.detail.BaseOrderDetailActivity;
import com.fenronix.spring.busy.order.detail.OrderDetailView;

import java.util.List;

public class RoomOrderDetailActivity extends BaseOrderDetailActivity<RoomOrderDetailPresenter, RoomOrderDetailAdapter> {

    @Override
    public RoomOrderDetailAdapter createAdapter(List<MultiItemEntity> list, OrderDetailView listener) {
        return new RoomOrderDetailAdapter(list, listener);
    }

    @Override
    protected RoomOrderDetailPresenter createPresenter() {
        // A missing extra leaves orderId null, and the presenter is still built with it.
        String orderId = getIntent().getStringExtra("data");
        return new RoomOrderDetailPresenter(orderId);
    }

    @Override
    public void openProductDetail(String product_id, String hotel_id) {
        // The presenter's item rows call back here through OrderDetailView, along with the hotel
        // id taken from the order.
        RoomSkuActivity.start(this, product_id, false, false,hotel_id);
    }
}
