package com.fenronix.spring.busy.order.detail.hotel;

import com.chad.library.a.a.f.c_2;

/**
 * Placeholder row with no data. 205 must stay equal to the number EmptyProvider returns.
 */
public class EmptyItem implements c_2 {
    @Override
    public int getItemType() {
        return 205;
    }
}
