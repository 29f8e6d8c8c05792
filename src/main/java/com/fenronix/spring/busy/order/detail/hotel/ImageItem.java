package com.fenronix.spring.busy.order.detail.hotel;

import com.chad.library.a.a.f.c_2;

/**
 * Row with no data of its own. Type 203 pairs it with ImageProvider, which returns the same
 * number.
 */
public class ImageItem implements c_2 {
    @Override
    public int getItemType() {
        return 203;
    }

}
