package com.fenronix.spring.busy.order.detail.room;

import com.chad.library.a.a.f.c_2;
import com.fenronix.spring.busy.order.detail.OrderDetailMultiAdapter;
import com.fenronix.spring.busy.order.detail.OrderDetailView;

import java.util.List;

/**
 * The shared order-detail adapter plus RoomOrderDetailProvider for the room booking-info rows of
 * type 2011.
 */
public class RoomOrderDetailAdapter extends OrderDetailMultiAdapter {

    public RoomOrderDetailAdapter(List<c_2> list, OrderDetailView listener) {
        super(list, listener);
        d1();
    }

    @Override
    public void f1() {
        super.f1();
        g1(new RoomOrderDetailProvider(this, listener));
    }
}
