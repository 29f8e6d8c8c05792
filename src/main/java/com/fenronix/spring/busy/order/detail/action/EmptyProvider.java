package com.fenronix.spring.busy.order.detail.action;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.hotel.EmptyItem;

/**
 * Shows the placeholder layout for EmptyItem (205). There is no data to bind, so the bind method
 * stays empty.
 */
public class EmptyProvider extends a<EmptyItem, c_2> {

    public EmptyProvider(d_2 adapter) {
        super(adapter);
    }

    @Override
    public int e() {
        return 205;
    }

    @Override
    public int c() {
        return R.layout.ad_placeholder;
    }

    @Override
    public void a(c_2 baseViewHolder, EmptyItem emptyItem, int i) {

    }
}
