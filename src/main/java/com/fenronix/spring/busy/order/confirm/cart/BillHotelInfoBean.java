/*
 * Holds one hotel's part of a cart order preview: the hotel's identity, its bill, its goods, the
 * coupons it may use and the coupon the server applied. The checkout screen opens a coupon dialog
 * from getCoupon_list and getUseCouponId and stores the user's pick with setTempUseCouponId.
 * getTempUseCouponId then prefers that pick over the applied coupon. Money and counts are kept as
 * strings and are not computed here.
 */
package com.fenronix.spring.busy.order.confirm.cart;

import android.text.TextUtils;

import com.fenronix.spring.api.bean.CouponBean;

import java.util.ArrayList;

public class BillHotelInfoBean {

    private HotelInfo hotel_info;
    private CouponBean used_coupon;//优惠券
    private HotelBillInfo info;
    private ArrayList<BillProductInfoBean> goods_list;
    private ArrayList<CouponBean> coupon_list;
    /**
     * Coupon picked on the client but not yet repriced; null or empty means no pick, so the
     * applied coupon counts instead.
     */
    private String tempUseCouponId;

    public void setTempUseCouponId(String tempUseCouponId) {
        this.tempUseCouponId = tempUseCouponId;
    }

    public ArrayList<CouponBean> getCoupon_list() {
        return coupon_list;
    }

    /**
     * A coupon object whose id is empty counts as no coupon.
     */
    public boolean useCoupon() {
        return used_coupon != null && !TextUtils.isEmpty(used_coupon.getCouponId());
    }

    public ArrayList<BillProductInfoBean> getGoods_list() {
        return goods_list;
    }

    public HotelInfo getHotelInfo() {
        return hotel_info;
    }

    public String getHotelName() {
        // Reads the nested private field directly and gives an empty string rather than null when
        // hotel info is missing.
        return hotel_info != null ? hotel_info.hotel_name : "";
    }

    public HotelBillInfo getInfo() {
        return info;
    }

    public String getTempUseCouponId() {
        // Example: no pick with applied id c1 gives c1, and pick c2 gives c2. No pick and no
        // applied coupon gives null, whereas getUseCouponId gives an empty string.
        return TextUtils.isEmpty(tempUseCouponId) ?
                //未指定优惠券，则使用已使用的优惠券
                (used_coupon != null ? used_coupon.getCouponId() : null) :
                //指定了优惠券id
                tempUseCouponId;
    }

    public String getUseCouponId() {
        return used_coupon != null ? used_coupon.getCouponId() : "";
    }

    public static class HotelInfo {
        private String hotel_id;
        private String hotel_name;

        public String getHotel_id() {
            return hotel_id;
        }

        public String getHotel_name() {
            return hotel_name;
        }
    }

    public static class HotelBillInfo {

        private String discount_money;
        private String number_count;
        private String pay_money;
        private String total_money;

        public String getDiscount_money() {
            return discount_money;
        }

        public String getNumber_count() {
            return number_count;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getTotal_money() {
            return total_money;
        }
    }
}
