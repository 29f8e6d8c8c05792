package com.fenronix.spring.busy.order.detail.hotel;

import com.chad.library.a.a.f.c_2;

/**
 * Grey spacer row. 2049 is shared with SpaceProvider and must change together with it.
 */
public class SpaceItem implements c_2 {
    @Override
    public int getItemType() {
        return 2049;
    }
}
