/*
 * Holds the data behind a payment page: a PriceListBean breakdown of totals and discounts, the
 * product, card, hotel and package lines, and the SKU that supplies the product name. It extends
 * BasePayPageBean and adds only fields and accessors, with no validation or calculation, so every
 * amount stays the string it was given. The card, product, sku_info and show_category fields have
 * no setters, so they can only be filled reflectively or by code inside this class. The hotel,
 * price list, packages, pay category and sale price can also be replaced by callers.
 */
package com.fenronix.spring.api.bean;

import com.fenronix.spring.api.bean.v3.SkuItemBean;
import com.fenronix.spring.busy.pay.base.BasePayPageBean;

import java.util.List;

public class PayPageBean extends BasePayPageBean {

    private PriceListBean price_list;
    private String pay_category;
    private String sale_price;
    private Product product;
    private Card card;
    private HotelBean hotel;
    private List<ProductPackageBean> product_package;
    /**
     * Source of getProductName; when it is null the page has no product name even if product is
     * set, because the two are never consulted together.
     */
    private SkuItemBean sku_info;
    /**
     * Read through getShowCategory; it has no setter and stays 0 when never filled.
     */
    private int show_category;

    public Card getCard() {
        return card;
    }

    public HotelBean getHotel() {
        return hotel;
    }

    public String getPay_category() {
        return pay_category;
    }

    public PriceListBean getPrice_list() {
        return price_list;
    }

    public Product getProduct() {
        return product;
    }

    /**
     * Takes the name from sku_info rather than from Product.product_name, and returns null instead
     * of throwing when no SKU is present.
     */
    public String getProductName() {
        return sku_info != null ? sku_info.getSku_name() : null;
    }

    public List<ProductPackageBean> getProduct_package() {
        return product_package;
    }

    public String getSale_price() {
        return sale_price;
    }

    public int getShowCategory() {
        return show_category;
    }

    public void setHotel(HotelBean hotel) {
        this.hotel = hotel;
    }

    public void setPay_category(String pay_category) {
        this.pay_category = pay_category;
    }

    public void setPrice_list(PriceListBean price_list) {
        this.price_list = price_list;
    }

    public void setProduct_package(List<ProductPackageBean> product_package) {
        this.product_package = product_package;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    /**
     * Read-only pair of a card's name and price, both strings; with no setters or constructor
     * arguments, an instance is only filled reflectively.
     */
    public static class Card {
        private String name;
        private String price;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

    }

    public static class HotelBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Breakdown of the amount to pay: product total, subtotal, pay money and total discount, with
     * the coupon, activity, member, multi-card and integral parts beside them. Subtotal and
     * activity have getters but no setters, while the other parts can be overwritten one by one.
     * No field is derived from another, so changing one discount leaves pay_money and
     * total_discount_amount as they were.
     */
    public static class PriceListBean {
        private String product_total_price;
        private String pay_money;
        private String subtotal;
        private CouponBean coupon;
        private String total_discount_amount;
        private ActivityBean activity;
        private MemberBean member;
        private ManyCardDiscount manycard_discount;
        private String integral;

        public ActivityBean getActivity() {
            return activity;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public String getIntegral() {
            return integral;
        }

        public ManyCardDiscount getManycard_discount() {
            return manycard_discount;
        }

        public MemberBean getMember() {
            return member;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getProduct_total_price() {
            return product_total_price;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public String getTotal_discount_amount() {
            return total_discount_amount;
        }

        public void setCoupon(CouponBean coupon) {
            this.coupon = coupon;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public void setManycard_discount(ManyCardDiscount manycard_discount) {
            this.manycard_discount = manycard_discount;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public void setProduct_total_price(String product_total_price) {
            this.product_total_price = product_total_price;
        }

        public void setTotal_discount_amount(String total_discount_amount) {
            this.total_discount_amount = total_discount_amount;
        }

        /**
         * A named multi-card discount; name and discount_amount are set independently, so either
         * may still be null.
         */
        public static class ManyCardDiscount {
            private String name;
            private String discount_amount;

            public String getDiscount_amount() {
                return discount_amount;
            }

            public String getName() {
                return name;
            }

            public void setDiscount_amount(String discount_amount) {
                this.discount_amount = discount_amount;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class MemberBean {
            private String name;
            private String discount_amount;

            public String getDiscount_amount() {
                return discount_amount;
            }

            public String getName() {
                return name;
            }

            public void setDiscount_amount(String discount_amount) {
                this.discount_amount = discount_amount;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Unlike MemberBean and ManyCardDiscount, it carries only an amount and no name.
         */
        public static class CouponBean {
            private String discount_amount;

            public String getDiscount_amount() {
                return discount_amount;
            }

            public void setDiscount_amount(String discount_amount) {
                this.discount_amount = discount_amount;
            }
        }
    }

    /**
     * Read-only product line with string price and quantity; getUse_rule returns the stored list
     * itself, so changes made through it show in this object.
     */
    public static class Product {
        private String product_name;
        private String price;
        private String quantity;
        private List<String> use_rule;

        public String getPrice() {
            return price;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getQuantity() {
            return quantity;
        }

        public List<String> getUse_rule() {
            return use_rule;
        }
    }
}
