/*
 * Carries one product's detail data for the detail screen, with two nested value holders, one for
 * store details and one for purchase and use rules. Getters hand back the stored lists and objects
 * themselves, so a caller that changes a returned list changes this bean. The only setter is
 * updateCart, which replaces the count that getCartSize reports.
 */
package com.fenronix.spring.busy.life.sku;

import android.text.TextUtils;

import com.fenronix.spring.api.bean.AddressEntry;
import com.fenronix.spring.api.bean.ContactEntry;
import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.api.bean.ImageBean;

import java.util.ArrayList;

public class GoodsDetailBean {
    private AddressEntry address;
    private ArrayList<SkuSpecsBean> lives_specs;
    private String product_id;
    private String product_name;
    private String share_content;
    private String share_img_s;
    private String ordering_terms;
    private String product_desc;
    private String market_name;
    /**
     * Cart count shown in the badge, and the only field that has a setter.
     */
    private int shopping_cart;
    private ArrayList<String> label;
    private ArrayList<ImageBean> images;
    private ArrayList<CouponBean> coupons;
    private HotelInfo hotel;
    private ContactEntry contact;
    private LimitRule rule;

    public AddressEntry getAddress() {
        return address;
    }

    public int getCartSize() {
        return shopping_cart;
    }

    /**
     * Store details for the product. The detail screen hides its store section when this is null.
     */
    public static class HotelInfo {
        private String hotel_id;
        private String hotel_name;
        private String address;
        private String score;
        private String phone;
        private String branch_hotel;

        /**
         * branch_hotel goes into the text unchanged through %s, so a null value prints as the word
         * "null".
         */
        public String getAdapt() {
            return String.format("更多门店%s家", branch_hotel);
        }

        public String getAddress() {
            return address;
        }

        public String getHotelId() {
            return hotel_id;
        }

        public String getHotelName() {
            return hotel_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getScore() {
            return score;
        }
    }

    public static class LimitRule {
        private String buy_rule;
        private String use_rule;

        public String getBuyRule() {
            return buy_rule;
        }

        public String getUseRule() {
            return use_rule;
        }
    }

    public ContactEntry getContacts() {
        return contact;
    }

    public ArrayList<CouponBean> getCoupons() {
        return coupons;
    }

    public ArrayList<SkuSpecsBean> getGoodsSpecs() {
        return lives_specs;
    }

    public HotelInfo getHotel() {
        return hotel;
    }

    public ArrayList<ImageBean> getImages() {
        return images;
    }

    public ArrayList<String> getLabels() {
        return label;
    }

    public String getOrderDesc() {
        return ordering_terms;
    }

    public String getProductDesc() {
        return product_desc;
    }

    public String getProductId() {
        return product_id;
    }

    /**
     * A non-empty market_name wins, and a null or "" market_name falls back to product_name. For
     * example, market_name "" with product_name "Tea" returns "Tea".
     */
    public String getProductName() {
        if (TextUtils.isEmpty(market_name)) {
            return product_name;
        } else {
            return market_name;
        }
    }

    public LimitRule getRule() {
        return rule;
    }

    public String getShareContent() {
        return share_content;
    }

    public String getShareImage() {
        return share_img_s;
    }

    /**
     * There is no range check, so any int, including a negative one, is stored as given.
     */
    public void updateCart(int size) {
        shopping_cart = size;
    }
}
