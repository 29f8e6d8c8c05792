/*
 * Holds the detail view of one order: activity and coupon, hotel, payment data, product, ticket
 * codes, purchase and refund rules, member discount, and amounts and times. Nested classes group
 * each part, and the outer getters return them as stored, so any of them may be null when absent.
 * Amounts such as pay_money, total_discount_amount and product_total_price are strings, so any sum
 * or comparison needs parsing first.
 */
package com.fenronix.spring.api.bean;

import java.util.ArrayList;

public class OrderDetailBean {

    private ActivityBean activity;

    private CouponBean coupon;

    private String create_at;

    /**
     * This expire_at is separate from Ticket.expire_at, and each has its own getter.
     */
    private String expire_at;

    private HotelInfo hotel;

    private String hotel_contact;

    private String integral;

    private OrderInfo order;

    private String pay_money;

    private String platform_contact;

    private ProductInfo product;

    private String show_status;

    /**
     * status is an int, while show_status is a separate string returned by getShow_status.
     */
    private int status;

    private Ticket ticket;

    private ArrayList<ContentTitle> buy_rule;

    private String total_discount_amount;

    private String product_total_price;

    public ActivityBean getActivity() {
        return activity;
    }
    public CouponBean getCoupon() {
        return coupon;
    }
    public String getProduct_total_price() {
        return product_total_price;
    }
    public String getTotal_discount_amount() {
        return total_discount_amount;
    }
    /**
     * getTips returns buy_rule, so the getter name does not match the field.
     */
    public ArrayList<ContentTitle> getTips() {
        return buy_rule;
    }

    public String getCreateAt() {
        return create_at;
    }

    public String getExpireAt() {
        return expire_at;
    }

    public HotelInfo getHotel() {
        return hotel;
    }

    public String getHotel_contact() {
        return hotel_contact;
    }

    public String getIntegral() {
        return integral;
    }

    public OrderInfo getOrder() {
        return order;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getPlatform_contact() {
        return platform_contact;
    }

    public ProductInfo getProduct() {
        return product;
    }

    public String getShow_status() {
        return show_status;
    }

    public int getStatus() {
        return status;
    }

    public Ticket getTicket() {
        return ticket;
    }


    /**
     * refund_rule has the same ContentTitle list type as buy_rule; declaring it here, after the
     * getters, has no effect on behavior.
     */
    private ArrayList<ContentTitle> refund_rule;

    public ArrayList<ContentTitle> getRefundRule() {
        return refund_rule;
    }

    /**
     * Returns the member field; it may sit after this getter because field order has no effect.
     */
    public VipCardDiscount getVipCardDiscount() {
        return member;
    }

    private VipCardDiscount member;

    /**
     * A member discount with a name and a discount amount kept as a string.
     */
    public static class VipCardDiscount {
        private String discount_amount;
        private String name;

        public String getDiscountAmount() {
            return discount_amount;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Holds only the coupon's discount amount, as a string.
     */
    public static class CouponBean {
        private String discount_amount;

        public String getDiscountAmount() {
            return discount_amount;
        }
    }

    /**
     * latitude and longitude are strings here, so they must be parsed before use as map
     * coordinates.
     */
    public static class HotelInfo {
        private String address;
        private String distance;
        private String hotel_id;
        private String latitude;
        private String longitude;
        private String name;

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getHotel_id() {
            return hotel_id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * pay_channel and payed_at are returned as raw strings.
     */
    public static class OrderInfo {
        private String order_id;
        private String pay_channel;
        private String payed_at;

        public String getOrder_id() {
            return order_id;
        }

        public String getPay_channel() {
            return pay_channel;
        }

        public String getPayed_at() {
            return payed_at;
        }
    }

    /**
     * quantity and price are strings, and use_rule is a list of rule lines returned as stored.
     */
    public static class ProductInfo {
        private String cover;
        private String price;
        private String product_id;
        private String product_name;
        private String quantity;
        private ArrayList<String> use_rule;

        public String getCover() {
            return cover;
        }

        public String getPrice() {
            return price;
        }

        public String getProductId() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getQuantity() {
            return quantity;
        }

        public ArrayList<String> getUse_rule() {
            return use_rule;
        }
    }

    public static class Ticket {
        private String expire_at;
        private String number;
        private TicketCode ticket_code;

        public String getExpire_at() {
            return expire_at;
        }

        public String getNumber() {
            return number;
        }

        public TicketCode getTicketCode() {
            return ticket_code;
        }
    }

    /**
     * Splits the ticket codes into five lists by state (abolished, refunded, refunding, unused and
     * used), each returned as stored.
     */
    public static class TicketCode {
        private ArrayList<String> abolished;
        private ArrayList<String> refunded;
        private ArrayList<String> refunding;
        private ArrayList<String> unused;
        private ArrayList<String> used;

        public ArrayList<String> getAbolished() {
            return abolished;
        }

        public ArrayList<String> getRefunded() {
            return refunded;
        }

        public ArrayList<String> getRefunding() {
            return refunding;
        }

        public ArrayList<String> getUnused() {
            return unused;
        }

        public ArrayList<String> getUsed() {
            return used;
        }
    }

}
