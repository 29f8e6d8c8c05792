/*
 * Models the order detail payload as plain fields filled by Gson from snake_case JSON keys, with
 * nested static classes for the order, product, ticket, discounts and card. Most members only
 * return stored values. The few derived ones are computed on each call from the stored strings:
 * pay-way and refund visibility, the free and gold-prize flags, the product id key and the coupon
 * label. String flags become booleans through AppUtils.isTrueValue. Several getter names differ
 * from their keys, so the field name, not the getter, decides which JSON key is read.
 */
package com.fenronix.spring.busy.order.detail;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.fenronix.spring.api.bean.ActivityBean;
import com.fenronix.spring.api.bean.ContactEntry;
import com.fenronix.spring.api.bean.ContentTitle;
import com.fenronix.spring.api.bean.FacilitiesEntry;
import com.fenronix.spring.busy.order.detail.hotel.HotelInfo;
import com.fenronix.spring.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailBaseBean {
    private String tip;
    private String create_at;
    private String expire_at;
    /**
     * 订单状态
     */
    private int status;
    /**
     * 状态描述
     */
    private String show_status;
    private String message;
    private String pay_money;
    private OrderBean order;
    private HotelInfo hotel;
    private OrderDiscount member_discount_amount;
    private OrderDiscount coupon_discount_amount;
    private List<ItemPrice> product_package;
    private ManyCardDiscount manycard_discount;
    private String valid;
    private String product_total_price;
    private String total_discount_amount;
    /**
     * Backs getIntegral; the key read from JSON is this field's own name.
     */
    private String integer;
    private String distance;
    private ArrayList<ContentTitle> refund_rule;
    private ArrayList<ContentTitle> tips;
    private OrderCard card;
    private String subtotal;
    private ContactEntry contact;
    private TicketBean ticket;
    private ProductBean product;
    private String is_free;
    private int show_category;
    private ActivityBean activity;

    /**
     * Gson runs this no-arg constructor before reading fields, so valid stays "1" when the JSON
     * has no valid key, and showRefund sees "1" rather than null.
     */
    public OrderDetailBaseBean() {
        this.valid = "1";
    }

    /**
     * Unpaid here means status 1, -2 or -1. With an order present the result is also true when the
     * order's payed_at is null or empty, e.g. status 2 with empty payed_at gives true; without an
     * order, only the status decides. With an order present this matches
     * CountdownPresenter.isPayable.
     */
    public boolean dontShowPayWay() {
        boolean unpaidStatus = 1 == status || -2 == status || -1 == status;
        return null != order ? unpaidStatus || TextUtils.isEmpty(order.getPayed_at()) : unpaidStatus;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public OrderCard getCard() {
        return card;
    }

    public ContactEntry getContact() {
        return contact;
    }

    public OrderDiscount getCouponDiscountAmount() {
        return coupon_discount_amount;
    }

    public String getCreate_at() {
        return create_at;
    }

    public String getDistance() {
        return distance;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public HotelInfo getHotel() {
        return hotel;
    }

    public String getIntegral() {
        return integer;
    }

    public ManyCardDiscount getManycard_discount() {
        return manycard_discount;
    }

    public OrderDiscount getMemberDiscountAmount() {
        return member_discount_amount;
    }

    public String getMessage() {
        return message;
    }

    public OrderBean getOrder() {
        return order;
    }

    public String getPay_money() {
        return pay_money;
    }

    /**
     * Returns the list read from the product_package key, or null when that key is absent.
     */
    public List<ItemPrice> getPriceList() {
        return product_package;
    }

    public ProductBean getProduct() {
        return product;
    }

    public String getProduct_total_price() {
        return product_total_price;
    }

    public ArrayList<ContentTitle> getRefund_rule() {
        return refund_rule;
    }

    public int getShowCategory() {
        return show_category;
    }

    public String getShow_status() {
        return show_status;
    }

    public int getStatus() {
        return status;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public TicketBean getTicket() {
        return ticket;
    }

    public String getTip() {
        return tip;
    }

    public ArrayList<ContentTitle> getTips() {
        return tips;
    }

    public String getTotal_discount_amount() {
        return total_discount_amount;
    }

    /**
     * is_free arrives as a string, so null or any other value is judged by AppUtils.isTrueValue.
     */
    public boolean isFree() {
        return AppUtils.isTrueValue(is_free);
    }

    /**
     * Evaluated left to right: when valid is not a true value or the order is free, order is never
     * read; past those checks order must be present. All three conditions must hold for true.
     */
    public boolean showRefund() {
        return AppUtils.isTrueValue(valid) && !isFree() && !order.isGoldPrizeOrder();
    }

    /**
     * Read from OrderBean's branch_hotel key; both ids are kept as strings.
     */
    public static class AdaptStore {

        private String hotel_num;
        private String product_id;

        public String getHotelNum() {
            return hotel_num;
        }

        public String getProductId() {
            return product_id;
        }
    }

    public static class ItemPrice {
        private String product_name;
        private String product_quantity;
        private String sale_price;

        public String getProductName() {
            return product_name;
        }

        public String getProductQuantity() {
            return product_quantity;
        }

        public String getSalePrice() {
            return sale_price;
        }
    }

    public static class ManyCardDiscount {
        private String name;
        private String discount_amount;

        public String getDiscount_amount() {
            return discount_amount;
        }

        public String getName() {
            return name;
        }
    }

    public static class OrderCard {

        private String name;
        private String price;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * Per-order payment, coupon and invoice data. is_invoice is the only int field, so a missing
     * key leaves it 0, while every missing string field stays null.
     */
    public static class OrderBean {
        private String number;
        private String order_id;
        private String total_money;
        private String remark;
        private String id_number;
        private String pay_money;
        private String pay_channel;
        private String coupon_pay_money;
        private String payed_at;
        private String is_evaluate;
        private String coupon_type;
        private int is_invoice;
        private String invoice_id;
        private String no_invoice;
        private String is_gold_activity;
        private AdaptStore branch_hotel;

        /**
         * is_evaluate is a string flag judged by AppUtils.isTrueValue.
         */
        public boolean evaluated() {
            return AppUtils.isTrueValue(is_evaluate);
        }

        public AdaptStore getAdaptStores() {
            return branch_hotel;
        }

        /**
         * Only a coupon_type of exactly "0" gives the first label; null, an empty string or any
         * other value gives the second label.
         */
        public String getCouponName() {
            return TextUtils.equals(coupon_type, "0") ? "平台优惠券" : "商家优惠券";
        }

        public String getCoupon_pay_money() {
            return coupon_pay_money;
        }

        public String getId_number() {
            return id_number;
        }

        public String getInvoice_id() {
            return invoice_id;
        }

        public int getIs_invoice() {
            return is_invoice;
        }

        public String getNo_invoice() {
            return no_invoice;
        }

        public String getNumber() {
            return number;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getPay_channel() {
            return pay_channel;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getPayed_at() {
            return payed_at;
        }

        public String getRemark() {
            return remark;
        }

        public String getTotal_money() {
            return total_money;
        }

        /**
         * is_gold_activity is a string flag; showRefund returns false whenever this is true.
         */
        public boolean isGoldPrizeOrder() {
            return AppUtils.isTrueValue(is_gold_activity);
        }

        /**
         * Only invoice_id, no_invoice, order_id, pay_channel and payed_at can be changed after
         * parsing; changing payed_at also changes what dontShowPayWay returns.
         */
        public void setInvoice_id(String invoice_id) {
            this.invoice_id = invoice_id;
        }

        public void setNo_invoice(String no_invoice) {
            this.no_invoice = no_invoice;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setPay_channel(String pay_channel) {
            this.pay_channel = pay_channel;
        }

        public void setPayed_at(String payed_at) {
            this.payed_at = payed_at;
        }
    }

    public static class OrderDiscount {
        private String amount;
        private String name;

        public String getAmount() {
            return amount;
        }

        public String getName() {
            return name;
        }
    }

    public static class ProductBean {
        private String product_id;
        private String quantity;
        private ArrayList<FacilitiesEntry> facilities;
        private String time;
        private String price;
        /**
         * Gson fills cover from any of the keys image_, cover or image; if more than one appears,
         * the last one read wins. Writing the object back uses image_.
         */
        @SerializedName(value = "image_", alternate = {"cover", "image"})
        private String cover;
        private String name;
        private ArrayList<String> use_rule;

        public String getCover() {
            return cover;
        }

        public ArrayList<FacilitiesEntry> getFacilities() {
            return facilities;
        }

        /**
         * Gives product_id alone when time is null or empty, otherwise joins the two with "=-=",
         * e.g. product_id "12" and time "9" give "12=-=9".
         */
        public String getId() {
            return TextUtils.isEmpty(time) ? product_id : product_id + "=-=" + time;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }


        public String getProduct_id() {
            return product_id;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getTime() {
            return time;
        }

        public ArrayList<String> getUse_rule() {
            return use_rule;
        }

    }

    /**
     * Holds the ticket number, its expiry and its codes grouped by state.
     */
    public static class TicketBean {
        private String number;
        private String expire_at;
        private TicketCodeBean ticket_code;

        public String getExpire_at() {
            return expire_at;
        }

        public String getNumber() {
            return number;
        }

        public TicketCodeBean getTicketCode() {
            return ticket_code;
        }


        /**
         * Each list holds ticket code strings in one state; a key absent from the JSON leaves its
         * list null, not empty.
         */
        public static class TicketCodeBean {
            private ArrayList<String> used;
            private ArrayList<String> refunded;
            private ArrayList<String> refunding;
            private ArrayList<String> abolished;
            private ArrayList<String> unused;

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
}
