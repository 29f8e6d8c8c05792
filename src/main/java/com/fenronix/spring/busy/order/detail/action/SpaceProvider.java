package com.fenronix.spring.busy.order.detail.action;

import com.chad.library.a.a.c_2;
import com.chad.library.a.a.d_2;
import com.chad.library.a.a.h.a;
import com.fenronix.spring.R;
import com.fenronix.spring.busy.order.detail.hotel.SpaceItem;

/**
 * Draws the grey spacer for SpaceItem. 2049 must match; there is nothing to bind.
 */
public class SpaceProvider extends a<SpaceItem, c_2> {


    public SpaceProvider(d_2 adapter) {
        super(adapter);
    }

    @Override
    public int c() {
        return R.layout.grey_space;
    }

    @Override
    public int e() {
        return 2049;
    }

    @Override
    public void a(c_2 helper, SpaceItem item, int position) {
    }
}
