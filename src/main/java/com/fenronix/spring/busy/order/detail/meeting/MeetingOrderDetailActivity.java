/*
 * Screen for one meeting order's details. The order id comes from the launching intent and goes to
 * the presenter. It supplies the meeting list adapter and opens the meeting SKU page when the
 * product row is clicked.
 */
package com.fenronix.spring.busy.order.detail.meeting;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.hotel.detail.meeting.MeetingSkuActivity;
import com.fenronix.spring.busy.order.detail.BaseOrderDetailActivity;
import com.fenronix.spring.busy.order.detail.OrderDetailView;

import java.util.List;

public class MeetingOrderDetailActivity extends BaseOrderDetailActivity<MeetingOrderDetailPresenter, MeetingOrderAdapter> {

    @Override
    public MeetingOrderAdapter createAdapter(List<MultiItemEntity> data, OrderDetailView listener) {
        return new MeetingOrderAdapter(data, listener);
    }

    @Override
    protected MeetingOrderDetailPresenter createPresenter() {
        // Callers must put the order id under the extra key "data". If that extra is missing, null
        // is passed on to the presenter unchanged.
        String orderId = getIntent().getStringExtra("data");
        return new MeetingOrderDetailPresenter(orderId);
    }

    @Override
    public void openProductDetail(String productId, String hotelId) {
        // Opens the SKU page for the product and hotel of this order, as passed in by
        // ProductAdapter's click handler.
        MeetingSkuActivity.start(MeetingOrderDetailActivity.this, productId, hotelId);
    }
}
