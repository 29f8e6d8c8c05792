/*
 * Routes item clicks from a coupon list to the detail activity's claim handler; the clicked object
 * must be a CouponBean or the cast throws.
 */
package com.fenronix.spring.busy.hotel.detail;

import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.api.bean.CouponBean;

public final class HotelCouponListener implements ItemClickListener {
    public final HotelDetailActivity activity;

    public HotelCouponListener(HotelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(Object o) {
        activity.onCouponClaim((CouponBean) o);
    }
}
