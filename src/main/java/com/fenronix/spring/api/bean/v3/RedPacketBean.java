/*
 * Presents a red packet as a kind of CouponBean: its id comes from r_id, it reports item type
 * 0x02, and isCoupon returns false.
 */
package com.fenronix.spring.api.bean.v3;

import com.fenronix.spring.api.bean.CouponBean;

public class RedPacketBean extends CouponBean {
    public static final int TYPE = 0x02;
    private String r_id;

    @Override
    public String getId() {
        return r_id;
    }

    @Override
    public int getItemType() {
        return TYPE;
    }

    @Override
    public boolean isCoupon() {
        return false;
    }
}
