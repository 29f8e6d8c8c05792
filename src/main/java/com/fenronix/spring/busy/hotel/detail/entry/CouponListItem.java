/*
 * Wraps a list of coupon beans as a single list row, so the multi-item adapter can match it to a
 * coupon provider by its fixed item type.
 */
package com.fenronix.spring.busy.hotel.detail.entry;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.CouponBean;

import java.util.ArrayList;

public class CouponListItem implements MultiItemEntity {
    private ArrayList<CouponBean> coupons;

    public ArrayList<CouponBean> getCoupons() {
        return this.coupons;
    }

    @Override
    public int getItemType() {
        // This fixed view type is what the multi-item adapter uses to choose a provider, so it
        // must differ from every other row type it shows.
        return 26;
    }
}
