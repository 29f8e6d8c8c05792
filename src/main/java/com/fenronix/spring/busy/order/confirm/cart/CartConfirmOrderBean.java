/*
 * Top-level cart preview read by the checkout screen. It holds per-hotel bills in preview_list,
 * the overall bill, the option values used to prefill contact fields, other with the provider text
 * and terms link, and state carrying the authentication flag. The screen reaches these through
 * getBill, getPreview_list, getOption, getOther and needAuth.
 */
package com.fenronix.spring.busy.order.confirm.cart;

import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.util.AppUtils;

import java.util.ArrayList;

public class CartConfirmOrderBean {

    private Option option;
    private State state;
    private Other other;
    private ArrayList<BillHotelInfoBean> preview_list;
    private TotalBill total_bill;

    /**
     * The getter name differs from the field name: it returns total_bill.
     */
    public TotalBill getBill() {
        return total_bill;
    }

    public Option getOption() {
        return option;
    }

    public Other getOther() {
        return other;
    }

    public ArrayList<BillHotelInfoBean> getPreview_list() {
        return preview_list;
    }

    public boolean needAuth() {
        // False when state is missing; otherwise AppUtils.isTrueValue decides. The enclosing class
        // can read State's private field directly, which is why State needs no getter.
        return state != null && AppUtils.isTrueValue(state.is_authentication);
    }


    /**
     * Of these values, the checkout screen reads only link_name and link_phone, to prefill the
     * contact and phone fields.
     */
    public static class Option {

        private String activity_id;
        private String cart_ids;
        private String coupon_ids;
        private String link_name;
        private String link_phone;
        private int quantity;
        private String remark;
        private String share_id;
        private String specs_id;
        private String user_card;

        public String getActivity_id() {
            return activity_id;
        }

        public String getCart_ids() {
            return cart_ids;
        }

        public String getCoupon_ids() {
            return coupon_ids;
        }

        public String getLink_name() {
            return link_name;
        }

        public String getLink_phone() {
            return link_phone;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getRemark() {
            return remark;
        }

        public String getShare_id() {
            return share_id;
        }

        public String getSpecs_id() {
            return specs_id;
        }

        public String getUser_card() {
            return user_card;
        }
    }

    public static class State {

        private String is_authentication;
    }

    public static class Other {

        private String scheduled_terms_url;
        /**
         * The checkout screen splits this text on '@' and turns the second part into a link to
         * scheduled_terms_url.
         */
        private String service_provider;

        public String getScheduled_terms_url() {
            return scheduled_terms_url;
        }

        public String getService_provider() {
            return service_provider;
        }
    }

    /**
     * All amounts are strings and are shown as they arrive, with no arithmetic on the client.
     */
    public static class TotalBill {

        private String discount_total_amount;
        private String platform_coupon_discount;
        private String total_money;
        private String quantity_count;
        private String integral;
        private String payment_amount;
        private String activity_total_amount;
        private CouponBean used_platform_coupon;
        private ArrayList<CouponBean> platform_coupon;

        public String getIntegral() {
            return integral;
        }

        public String getPayment_amount() {
            return payment_amount;
        }

        public ArrayList<CouponBean> getPlatform_coupon() {
            return platform_coupon;
        }

        public String getPlatform_coupon_discount() {
            return platform_coupon_discount;
        }

        /**
         * Returns quantity_count, whose name differs from the getter's.
         */
        public String getQuantity() {
            return quantity_count;
        }

        public String getSelectedCouponId() {
            // Null when no platform coupon was applied; the screen treats null or empty as no
            // selection.
            return used_platform_coupon != null ? used_platform_coupon.getCouponId() : null;
        }
    }
}
