/*
 * Turns an item click into a login-and-pay check on the fragment, using the flag and key captured
 * at construction.
 */
package com.fenronix.spring.busy.hotel.detail;

import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;

public final class HotelDetailUpdateCallback implements ItemClickListener {
    public final BaseHotelDetailUpdateFragment fragment;
    public final boolean flag;
    public final String key;

    public HotelDetailUpdateCallback(BaseHotelDetailUpdateFragment hotelDetailUpdateFragment, boolean flag, String key) {
        this.fragment = hotelDetailUpdateFragment;
        this.flag = flag;
        this.key = key;
    }

    @Override
    public final void onItemClick(Object object) {
        // The clicked object must be a Boolean or the cast throws; null is passed on as a null
        // Boolean.
        this.fragment.checkLoginAndPay(this.flag, this.key, (Boolean) object);
    }

    @Override
    public void onItemLongClick(Object obj) {
        // Long clicks are handed to ItemClickHelper.
        ItemClickHelper.onItemLongClick(this, obj);
    }
}
