package com.fenronix.spring.busy.order.detail.action;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.OrderDetailView;
import com.fenronix.spring.busy.order.detail.hotel.FooterItem;

public class FooterProvider extends a<FooterItem, c_2> {

    private OrderDetailView listener;

    public FooterProvider(d_2 adapter, OrderDetailView listener) {
        super(adapter);
        this.listener = listener;
    }

    /**
     * The whole row is clickable. listener is read at click time, so a null view makes the click a
     * no-op.
     */
    @Override
    public void a(c_2 helper, FooterItem emptyItem, int i) {
        helper.a.setOnClickListener(v -> {
            if (null != listener) listener.showRefundRule();
        });
    }

    @Override
    public int e() {
        return 210;
    }

    @Override
    public int c() {
        return R.layout.refund_rule;

    }
}
