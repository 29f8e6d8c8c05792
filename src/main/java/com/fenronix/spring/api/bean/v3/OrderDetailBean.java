/*
 * Extends the base order item with the full order detail: addresses, contacts, check-in and
 * check-out data, package entries, discounts and deposit-promotion fields. Gson SerializedName
 * alternates let one field accept several JSON keys, so the same class can parse differently
 * shaped order responses. Derived getters reformat dates, build points-and-cash price text and sum
 * discounts, while getOrderId, convert, showAppointRecord and showSeeTicket override base
 * behaviour. convert runs the base conversion first and may then clear status_explain. Each
 * package entry in suit_info carries its own appointment status, which the two show methods scan.
 */
package com.fenronix.spring.api.bean.v3;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.fenronix.library.util.DateFormatHolder;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.api.bean.OrderItemBase;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderDetailBean extends OrderItemBase {
    private String address;
    private String area;
    private String arrival_time;
    private String city;
    private String date_content_name;
    private String date_content_time;
    private String invoice;
    private String link_name;
    private String latitude;
    private String longitude;
    private String link_phone;
    private String order_detail_id;
    private String phone;
    private String platform_phone;
    private String province;
    private String remark;
    /**
     * Gson fills create_at from "create_at_", "create_at" or "date_content", whichever key the
     * response carries.
     */
    @SerializedName(value = "create_at_", alternate = {"create_at", "date_content"})
    private String create_at;
    private String refund_at;
    private ArrayList<OrderItemBase.OrderSkuItem> snapshot_value;
    private String status_explain;
    private List<RefundRule> RefundRuleString;
    /**
     * Accepts the image URL under "sku_img_url_", "shop_img_url" or "sku_img_url", so shop and SKU
     * orders share one field.
     */
    @SerializedName(value = "sku_img_url_", alternate = {"shop_img_url", "sku_img_url"})
    private String sku_img_url;
    private String sku_check_in;
    private List<String> sku_tag;
    private String sku_check_out;
    private String sku_check_in_time;
    private String sku_check_out_time;
    private String sku_arrival_time;
    private String sku_check_in_week;
    private String sku_check_out_week;
    private String check_in_day;
    /**
     * total_money may also come from "total_money" or "sold_price" as well as "total_money_".
     */
    @SerializedName(value = "total_money_", alternate = {"total_money", "sold_price"})
    private String total_money;
    private String specs_name;
    private String validity_time;
    /**
     * 积分兑换商品所需积分
     */
    private String sku_integral_number;
    private String sku_sold_price;
    private String number;
    private List<SkuInfoEntry> suit_info;
    private String tip;
    private String explain;
    private String coupon_pay_money;
    private String red_packet_pay_money;
    private String vip_pay_money;
    private String recharge_card_pay_money;
    private String promotion_type;
    private String promotion_deposit_money;
    private String promotion_deposit_balance_money;
    private long promotion_deposit_balance_pay_date;
    private int promotion_deposit_status;


    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }


    public String getCreate_at() {
        return create_at;
    }

    public String getSpecsName() {
        return specs_name;
    }

    public String getSkuImageUrl() {
        return sku_img_url;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getRefund_at() {
        return refund_at;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getPhone() {
        return phone;
    }

    public String getLink_name() {
        return link_name;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getNumber() {
        return number;
    }

    public List<RefundRule> getRefundRuleString() {
        return RefundRuleString;
    }

    public String getStatus_explain() {
        return status_explain;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public String getSku_check_out_time() {
        return sku_check_out_time;
    }

    public String getSku_check_in_time() {
        return sku_check_in_time;
    }

    public String getSkuArrivalTime() {
        return sku_arrival_time;
    }

    public String getDateTitle() {
        return date_content_name;
    }

    public String getDateTime() {
        return date_content_time;
    }

    public String getSku_check_in_week() {
        return sku_check_in_week;
    }

    public String getSku_check_out_week() {
        return sku_check_out_week;
    }

    /**
     * Parses sku_check_in with DATE_FORMAT and reformats it with DISPLAY_FORMAT. On a parse
     * failure or a null field it prints the stack trace and returns the raw value, which may be
     * null, so callers can receive either form.
     */
    public String getSku_check_in() {
        try {
            Date date = DateFormatHolder.DATE_FORMAT.get().parse(sku_check_in);
            return DateFormatHolder.DISPLAY_FORMAT.get().format(date);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return sku_check_in;
    }

    /**
     * Same conversion as getSku_check_in, applied to sku_check_out.
     */
    public String getSku_check_out() {
        try {
            Date date = DateFormatHolder.DATE_FORMAT.get().parse(sku_check_out);
            return DateFormatHolder.DISPLAY_FORMAT.get().format(date);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        return sku_check_out;
    }

    public String getCheck_in_day() {
        return check_in_day;
    }

    public String getPlatform_phone() {
        return platform_phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    public void setLink_name(String link_name) {
        this.link_name = link_name;
    }

    public void setStatus_explain(String status_explain) {
        this.status_explain = status_explain;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlatform_phone(String platform_phone) {
        this.platform_phone = platform_phone;
    }

    /**
     * Prefers order_detail_id when it is non-empty and otherwise falls back to the base order id,
     * so the two ids can differ; getOrderRealId always returns the base id.
     */
    @Override
    public String getOrderId() {
        if (!TextUtils.isEmpty(order_detail_id)) {
            return order_detail_id;
        }
        return super.getOrderId();
    }

    public String getOrderRealId() {
        return super.getOrderId();
    }

    public String getTips() {
        return tip;
    }

    /**
     * Returns the base pay money unchanged; only getIntegralTotalPrice adds the points part.
     */
    public CharSequence getIntegralPayMoney() {
        return getPayMoney();
    }

    /**
     * Joins the points count with the cash part. When pay money parses above zero, the text is
     * points plus ¥amount, using the balance wording if isWalletPay is true; otherwise it is
     * points alone. Example: integral 100 and pay money 9.90 without wallet pay gives
     * "100积分+¥9.90", and pay money 0 gives "100积分".
     */
    @Override
    public String getIntegralTotalPrice() {
        String payMoney = getPayMoney().toString();
        String integral = getIntegral();
        if (NumberUtils.toDouble(payMoney) > 0) {
            if (isWalletPay()) {
                return String.format("%s积分+余额¥%s", integral, payMoney);
            } else {
                return String.format("%s积分+¥%s", integral, payMoney);
            }
        } else {
            return integral + "积分";
        }

    }

    /**
     * Builds the per-SKU price from the points count and the points label, then appends "+¥" and
     * the formatted sku_sold_price only when that price parses above zero; the mutable
     * StringBuffer is returned as a CharSequence.
     */
    public CharSequence getIntegralSkuPrice() {
        StringBuffer sb = new StringBuffer(sku_integral_number + "积分");
        if (NumberUtils.toDouble(sku_sold_price) > 0) {
            sb.append("+¥" + NumberUtils.formatPrice(sku_sold_price));
        }
        return sb;
    }

    public String getActivityTime() {
        return validity_time;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    /**
     * Runs the base conversion first, then blanks status_explain when the promotion has a
     * non-empty id, type "2" and status 1, and the order status is 2. Because the method is
     * synchronized, two threads cannot run convert on the same bean at once.
     */
    @Override
    public synchronized void convert() {
        super.convert();
        PromotionBean promotion = getPromotion();
        if (promotion != null && !TextUtils.isEmpty(promotion.getPromotionId())) {
            if (TextUtils.equals(promotion.getPromotionType(), "2") && promotion.getStatus() == 1 && getOrderStatus() == 2) {
                this.status_explain = "";
            }
        }
    }

    /**
     * One package item in suit_info, reported to the adapter as item type 3; quantity is read from
     * "quantity_", "number" or "quantity".
     */
    public static class SkuInfoEntry implements MultiItemEntity {
        private String check_in;
        private String suit_id;//套餐id
        private String time;
        @SerializedName(value = "quantity_",alternate = {"number","quantity"})
        private String quantity;
        private String sku_img_url;
        private String sku_name;
        private String check_out;
        private AppointStatus is_appointment;
        private List<String> sku_tag;

        /**
         * Builds a single entry from the order's own number, SKU name, image and tag list. The tag
         * list reference is shared with the order, and check-in, suit id and appointment status
         * stay unset.
         */
        public SkuInfoEntry(OrderDetailBean order) {
            this.quantity = order.number;
            this.sku_name = order.getSkuName();
            this.sku_img_url = order.sku_img_url;
            this.sku_tag = order.sku_tag;
        }

        public SkuInfoEntry(String quantity, String sku_name, String sku_img_url, List<String> sku_tag) {
            this.quantity = quantity;
            this.sku_name = sku_name;
            this.sku_img_url = sku_img_url;
            this.sku_tag = sku_tag;
        }

        public AppointStatus getAppointStatus() {
            return is_appointment;
        }

        public String getCheckIn() {
            return check_in;
        }

        public String getCheckOut() {
            return check_out;
        }

        public void setSuit_id(String suit_id) {
            this.suit_id = suit_id;
        }

        public String getSuit_id() {
            return suit_id;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getSku_img_url() {
            return sku_img_url;
        }

        public String getSku_name() {
            return sku_name;
        }

        public String getTime() {
            return time;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setSku_img_url(String sku_img_url) {
            this.sku_img_url = sku_img_url;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public List<String> getSkuTag() {
            return sku_tag;
        }

        /**
         * True when the entry has no tags, whether the list is null or empty.
         */
        public boolean isSimple() {
            return sku_tag == null || sku_tag.size() == 0;
        }

        @Override
        public int getItemType() {
            return 3;
        }
    }

    /**
     * Appointment counters for a package item; an is_appointment value of 1 marks an item that
     * needs booking.
     */
    public static class AppointStatus {
        private int appointment_count_num;
        private int appointment_num;
        private int is_appointment;

        public boolean isAppointment() {
            return is_appointment == 1;
        }

        /**
         * True for items that need no appointment, or for appointment items whose appointment_num
         * is above zero; for example, is_appointment 1 with appointment_num 0 gives false.
         */
        public boolean hasAppointTicket() {
            return is_appointment != 1 || appointment_num > 0;
        }

        /**
         * Only appointment items with at least one appointment have a log to show.
         */
        public boolean hasAppointLog() {
            return is_appointment == 1 && appointment_num > 0;
        }

        /**
         * True while appointment_count_num exceeds appointment_num: 3 and 1 gives true, 2 and 2
         * gives false.
         */
        public boolean canOrder() {
            return (appointment_count_num - appointment_num) > 0 ? true : false;
        }
    }

    /**
     * Appends rather than replaces and creates the list on first use, so passing the same entry
     * twice stores it twice.
     */
    public void setSuitInfo(SkuInfoEntry entry) {
        if (suit_info == null) {
            suit_info = new ArrayList<>();
        }
        suit_info.add(entry);
    }

    public List<SkuInfoEntry> getSuit_info() {
        return suit_info;
    }

    /**
     * Returns true at the first package entry whose appointment status has a log; a null or empty
     * suit_info, or entries with no status, give false.
     */
    @Override
    public boolean showAppointRecord() {
        if (suit_info != null && suit_info.size() > 0) {
            for (int i = 0; i < suit_info.size(); i++) {
                AppointStatus appointStatus = suit_info.get(i).getAppointStatus();
                if (appointStatus != null && appointStatus.hasAppointLog()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as showAppointRecord, but it looks for any entry for which hasAppointTicket is
     * true.
     */
    @Override
    public boolean showSeeTicket() {
        if (suit_info != null && suit_info.size() > 0) {
            for (int i = 0; i < suit_info.size(); i++) {
                AppointStatus appointStatus = suit_info.get(i).getAppointStatus();
                if (appointStatus != null && appointStatus.hasAppointTicket()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds the coupon, red packet, VIP and recharge card amounts as doubles and formats the sum
     * with exactly two decimals; for example, 5 + 2.5 + 0 + 1 gives "8.50".
     */
    public String getTotalDiscountMoney() {
        return new DecimalFormat("######0.00").format(
                NumberUtils.toDouble(coupon_pay_money) +
                        NumberUtils.toDouble(red_packet_pay_money) +
                        NumberUtils.toDouble(vip_pay_money) +
                        NumberUtils.toDouble(recharge_card_pay_money)
        );
    }

    public String getDeposit() {
        return promotion_deposit_money;
    }

    public String getBalance() {
        return promotion_deposit_balance_money;
    }

    /**
     * 尾款支付时间
     */
    public long getPayDepositCountDown() {
        return promotion_deposit_balance_pay_date;
    }

    /**
     * 尾款状态
     */
    public int getPayDepositStatus() {
        return promotion_deposit_status;
    }

    public String getExplain() {
        return explain;
    }
}
