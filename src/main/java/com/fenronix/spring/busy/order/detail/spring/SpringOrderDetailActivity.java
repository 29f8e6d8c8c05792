/*
 * Opens the detail screen for a spring order. It reads the order id from the Intent extra "data",
 * builds a SpringOrderDetailPresenter and a SpringOrderDetailAdapter, and sends product taps to
 * SpringSkuActivity.
 */
package com.fenronix.spring.busy.order.detail.spring;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.hotel.detail.spring.SpringSkuActivity;
import com.fenronix.spring.busy.order.detail.BaseOrderDetailActivity;
import com.fenronix.spring.busy.order.detail.OrderDetailView;

import java.util.List;

public class SpringOrderDetailActivity extends BaseOrderDetailActivity<SpringOrderDetailPresenter, SpringOrderDetailAdapter> {

    @Override
    public SpringOrderDetailAdapter createAdapter(List<MultiItemEntity> list, OrderDetailView listener) {
        return new SpringOrderDetailAdapter(list, listener);
    }

    @Override
    protected SpringOrderDetailPresenter createPresenter() {
        String orderId = getIntent().getStringExtra("data");
        return new SpringOrderDetailPresenter(orderId);
    }

    @Override
    public void openProductDetail(String product_id, String hotel_id) {
        // Same callback as the room screen, but it opens SpringSkuActivity.launch, which takes one
        // boolean flag instead of two.
        SpringSkuActivity.launch(this, product_id, false, hotel_id);
    }
}
