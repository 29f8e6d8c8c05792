/*
 * Carries one set of string fields whose snake_case names are the keys of the data it is filled
 * from; nothing in this class assigns them. The contact name, phone, remark and suit getters turn
 * null or empty into "", while the id, type, coupon, share and pay-pattern getters return the raw
 * value, which may be null.
 */
package com.fenronix.spring.busy.common;

import android.text.TextUtils;

import com.fenronix.spring.util.AppUtils;

public class JsActivityBean {

    private String share_id;
    private String link_name;
    private String link_phone;
    private String pay_pattern;
    private String coupon_id;
    private String remark_message;
    private String activity_id;
    private String suit;
    private String use_coupon;
    private String activity_type;

    public String getActivityId() {
        return activity_id;
    }

    public String getActivityType() {
        return activity_type;
    }

    public String getCouponId() {
        return coupon_id;
    }

    public String getLinkName() {
        if (TextUtils.isEmpty(link_name)) return "";
        return link_name;
    }

    public String getLinkPhone() {
        if (TextUtils.isEmpty(link_phone)) return "";
        return link_phone;
    }

    public String getPayPattern() {
        return pay_pattern;
    }

    public String getRemark() {
        if (TextUtils.isEmpty(remark_message)) return "";
        return remark_message;
    }

    public String getShareId() {
        return share_id;
    }

    public String getSuitDetail() {
        if (TextUtils.isEmpty(suit))
            return "";
        return suit;
    }

    /**
     * use_coupon is kept as a string; AppUtils.isTrueValue decides which strings count as true, so
     * callers get a plain boolean.
     */
    public boolean useCoupon() {
        return AppUtils.isTrueValue(use_coupon);
    }
}
