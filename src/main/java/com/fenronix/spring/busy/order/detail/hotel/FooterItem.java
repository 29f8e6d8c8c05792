package com.fenronix.spring.busy.order.detail.hotel;

import com.chad.library.a.a.f.c_2;

/**
 * Row with no data of its own. 210 must stay equal to FooterProvider's number so the refund rule
 * row is used.
 */
public class FooterItem implements c_2 {
    @Override
    public int getItemType() {
        return 210;
    }
}
