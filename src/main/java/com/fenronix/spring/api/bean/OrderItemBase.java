/*
 * Holds one order as Gson parses it from JSON and turns its raw fields into the flags and labels
 * the order screens read. convert() walks order_detail once and sets the per-order flags. It then
 * derives countdown state, expire_at and status_name from status and the promotion. Until
 * convert() has run, the flag getters return their field defaults. The list getters filter the
 * same order_detail on the flag accessors of the nested OrderSkuItem. getStrCountDown formats
 * expire_at, which convert() may overwrite from the promotion.
 */
package com.fenronix.spring.api.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.api.bean.v3.PromotionBean;
import com.fenronix.spring.util.AppUtils;

import java.util.ArrayList;

public class OrderItemBase {
    private ArrayList<OrderSkuItem> order_detail;
    private String refund_id;
    private String hotel_id;
    private String hotel_name;
    private String logo;
    private String status_name;
    /**
     * Gson fills status from whichever of "status_", "status" or "order_type" is present; when
     * several are present, the last one read wins. The same pattern applies to evaluate_status and
     * sku_category_id below.
     */
    @SerializedName(alternate = {"status", "order_type"}, value = "status_")
    private int status;
    private int refund_status;
    @SerializedName(alternate = {"evaluate", "evaluate_status"}, value = "evaluate_")
    private int evaluate_status;   //0=待评价 1=已评价
    private int is_refund;
    private String order_id;
    private String pay_money;
    private String pay_type;
    @SerializedName(alternate = {"category_type", "sku_category_id"}, value = "sku_category_id_")
    private String sku_category_id;  // 所属分类id
    private int sku_type;
    private String sku_id;
    private String sku_name;
    private String pay_pattern;
    private int donate;

    private String time;
    private String type;
    private String third_type; // 第三方类型 hotel;pft
    private String third_owner_id;

    private String is_coupon;

    private String pay_type_name;

    private int expire_at;
    private String integral_image_url;
    private String integral_number;
    private String appid;
    private String mobile_appid;

    private String balance_pay_money;

    /**
     * These flags are computed by convert(), and for allGave and calculationCountDown also by
     * setters. They keep their defaults until then.
     */
    private boolean showAppointRecord;
    private boolean showSeeTicket;
    private boolean canGive;
    private boolean allGave;
    private boolean canUse;
    private boolean canBind;
    private boolean canOrder;
    private boolean canRefund;
    private boolean showCountDown = false;
    private String scene_type;
    private PromotionBean promotion;
    private boolean calculationCountDown = false;
    private boolean isGiftOrder;

    /**
     * Returns a new list of the items whose can_give is 1, which may be empty. It returns null
     * only when order_detail is null or empty.
     */
    public ArrayList<OrderSkuItem> getCanGiveDetail() {
        if (order_detail != null && order_detail.size() > 0) {
            ArrayList<OrderSkuItem> list = new ArrayList<>();
            for (int i = 0; i < order_detail.size(); i++) {
                final OrderSkuItem item = order_detail.get(i);
                if (item.canGive()) {
                    list.add(item);
                }
            }
            return list;
        }
        return null;
    }

    public boolean allGave() {
        return allGave;
    }

    public boolean calculationCountDown() {
        return calculationCountDown;
    }

    public boolean canBind() {
        return canBind;
    }

    public boolean canGive() {
        return canGive;
    }

    public boolean canOrder() {
        return canOrder;
    }

    public boolean canRefund() {
        return canRefund;
    }

    public boolean canUse() {
        return canUse;
    }

    public synchronized void convert() {
        // A promotion counts only when it exists and has a non-empty id. The same test later picks
        // the refund rule and the promotion countdown branch.
        final boolean haveOrder = promotion != null && !TextUtils.isEmpty(promotion.getPromotionId());
        if (order_detail != null && order_detail.size() > 0) {
            int refundCount = 0;
            int norefundCount = 0;
            // allGave starts true and canUse false, so the loop can only clear the first and only
            // set the second. canOrder, canGive, canBind and the show flags are only ever set true
            // here and are never reset, so a repeated call keeps earlier true values.
            allGave = true;
            canUse = false;
            for (int i = 0; i < order_detail.size(); i++) {
                final OrderSkuItem item = order_detail.get(i);
                if (item.showAppointButton()) canOrder = true;
                if (item.showAppointRecord()) showAppointRecord = true;
                if (item.showTicket()) showSeeTicket = true;
                if (item.canGive()) canGive = true;
                if(!item.hasGave()) allGave = false;
                if (item.canRefund()) {
                    refundCount++;
                }else{
                    norefundCount++;
                }
                if (item.needBind()) {
                    canBind = true;
                }else{
                    canUse = true;
                }

            }

            // canUse needs at least one item that does not need binding and at least one item not
            // yet given. For example, two items that have both been given (can_give 2) give false.
            canUse = canUse && !allGave;

            // With a coupon or a promotion, refund is allowed only when every item is refundable.
            // Otherwise one refundable item is enough. With three items and one refundable, a
            // coupon order gives false and a plain order gives true.
            if (hasUseCoupon() || haveOrder) {
                canRefund = norefundCount == 0;
            }else{
                canRefund = refundCount > 0;
            }

            // This replaces the server's status_name whenever every item has been given.
            if(allGave){
                status_name = "已赠送";
            }
        } else {
            // With no detail rows, the order-level is_refund flag decides refund instead.
            canRefund = is_refund == 1;
        }


        // The countdown is shown only for status 1 by default. The promotion branches below may
        // change this.
        showCountDown = status == 1;
        calculationCountDown = showCountDown;
        if (haveOrder) {
            isGiftOrder = promotion.isGiftOrder();
            if (TextUtils.equals(promotion.getPromotionType(), "2")) { // 拼团
                // For promotion status 1 on an order with status 2, expire_at is taken from the
                // promotion. Both countdown flags turn on only if it is positive, so a count of 0
                // leaves both false.
                if (promotion.getStatus() == 1) {
                    if(this.status == 2){
                        status_name = "待成团";
                        expire_at = promotion.getCountDown();
                        calculationCountDown = showCountDown = expire_at > 0;
                    }
                } else if (promotion.getStatus() == 3) {
                    status_name = "拼团失败";
                }
            } else if (TextUtils.equals(promotion.getPromotionType(), "3")) {
                if(promotion.getStatus() == 0){
                    promotion.clearBusinessId();
                }else if(promotion.getStatus() == 1){
                    if(promotion.needPay()){
                        expire_at = promotion.getCountDown();
                        calculationCountDown = expire_at > 0;
                    }else{
                        calculationCountDown = (expire_at = promotion.getCountDown()) > 0;
                    }
                    // Forced off, so for this promotion type calculationCountDown can be true
                    // while showCountDown is false.
                    showCountDown = false;
                }
            }
        }
    }

    public boolean hasRefund() {
        return refund_status == 1;
    }

    /**
     * Turning calculation off also hides the countdown. Turning it on does not show it again.
     */
    public void calculationCountDown(boolean calculate) {
        calculationCountDown = calculate;
        if (!calculate) {
            showCountDown = false;
        }
    }

    public String getCategoryId() {
        return sku_category_id;
    }

    public int getExpire_at() {
        return expire_at;
    }

    public String getHotelId() {
        return hotel_id;
    }

    public String getHotelLogo() {
        return logo;
    }
    public String getHotelName() {
        return hotel_name;
    }

    public String getImageUrl() {
        return integral_image_url;
    }

    public String getIntegral() {
        return NumberUtils.formatPrice(integral_number);
    }

    /**
     * When pay_money parses above zero, the label is points plus money, with wallet wording when
     * pay_type is "3". Otherwise it shows points only.
     */
    public String getIntegralTotalPrice() {
        String integral = getIntegral();
        double price = NumberUtils.toDouble(pay_money);
        if (price > 0) {
            if (isWalletPay()) {
                return String.format("%s积分+余额¥%s", integral, NumberUtils.formatPrice(pay_money));
            } else {
                return String.format("%s积分+¥%s", integral, NumberUtils.formatPrice(pay_money));
            }
        } else {
            return integral + "积分";
        }
    }

    public ArrayList<OrderSkuItem> getOrderDetail() {
        return order_detail;
    }

    /**
     * Collapses sku_type into group codes: 1, 2 and 4 give 1; 7 gives 4; 0 gives 5; 10 gives 10.
     * Any other value, for example 3, gives 2. special() compares the result with 1.
     */
    public int getOrderGroupType() {
        switch (sku_type) {
            case 1:
            case 4:
            case 2:
                return 1;
            case 7:
                return 4;
            case 0:
                return 5;
            case 10:
                return 10;
            default:
                return 2;
        }
    }

    public String getOrderId() {
        return order_id;
    }

    public ArrayList<OrderSkuItem> getOrderRecords() {
        ArrayList<OrderSkuItem> list;
        if (order_detail != null && order_detail.size() > 0) {
            list = new ArrayList<>();
            for (int i = 0; i < order_detail.size(); i++) {
                final OrderSkuItem item = order_detail.get(i);
                if (item.showAppointRecord()) {
                    list.add(item);
                }
            }
        } else {
            list = null;
        }
        return list;
    }

    public int getOrderStatus() {
        return status;
    }

    public String getPayBalanceMoney() {
        return balance_pay_money;
    }

    public CharSequence getPayMoney() {
        return pay_money;
    }

    /**
     * A server-sent pay_type_name always wins. Otherwise pay_type is parsed as a number. Text that
     * does not parse is returned unchanged. An empty or null value becomes 0 and gets the default
     * label.
     */
    public String getPay_type() {
        if (!TextUtils.isEmpty(pay_type_name)) {
            return pay_type_name;
        }

        int pay_type_int = 0;
        try {
            if (!TextUtils.isEmpty(pay_type)) {
                pay_type_int = Integer.valueOf(pay_type);
            }
        } catch (Exception e) {
            return pay_type;
        }
        // Codes are matched exactly, so a combined value such as 48 falls through to the default
        // label.
        switch (pay_type_int) {
            case 1:
                return "支付宝";
            case 2:
            case 4:
                return "微信";
            case 3:
                return "余额支付";
            case 5:
                return "兑换码兑换";
            case 6:
                return "支付宝+余额";
            case 7:
            case 8:
                return "微信+余额";
            case 16:
                return "积分抵扣";
            case 32:
                return "优惠券";
            case 64:
                return "活动";
            case 128:
                return "会员卡";
            default:
                return "其它";
        }
    }

    public PromotionBean getPromotion() {
        return promotion;
    }

    /**
     * For ticket viewing, this uses the first detail row's order_detail_id. Otherwise, or when
     * there are no rows, it uses order_id.
     */
    public String getRealId(boolean isSeeTicket) {
        if (isSeeTicket && order_detail != null && order_detail.size() > 0) {
            return order_detail.get(0).getCardId();
        }
        return order_id;
    }

    public String getRefundId() {
        return refund_id;
    }

    public String getSceneType() {
        // The gift flag set in convert() overrides scene_type with a fixed label.
        if (isGiftOrder) return "赠";
        return scene_type;
    }

    public ArrayList<OrderSkuItem> getShowAppoints() {
        ArrayList<OrderSkuItem> list;
        if (order_detail != null && order_detail.size() > 0) {
            list = new ArrayList<>();
            for (int i = 0; i < order_detail.size(); i++) {
                final OrderSkuItem item = order_detail.get(i);
                // Given items are left out here and in getShowTickets, while getOrderRecords keeps
                // them.
                if (!item.hasGave() && item.showAppointButton()) {
                    list.add(item);
                }
            }
        } else {
            list = null;
        }
        return list;
    }

    public ArrayList<OrderSkuItem> getShowTickets() {
        ArrayList<OrderSkuItem> list;
        if (order_detail != null && order_detail.size() > 0) {
            list = new ArrayList<>();
            for (int i = 0; i < order_detail.size(); i++) {
                final OrderSkuItem item = order_detail.get(i);
                if (!item.hasGave() && item.showTicket()) {
                    list.add(item);
                }
            }
        } else {
            list = null;
        }
        return list;
    }

    public String getSkuId() {
        return sku_id;
    }

    public String getSkuName() {
        return sku_name;
    }

    public int getSkuType() {
        return sku_type;
    }

    public String getStatus_name() {
        return status_name;
    }

    /**
     * Splits expire_at, in seconds, into days, zero-padded hours, minutes and seconds. 90061 gives
     * "1天01:01:01" and 125 gives "02:05". Hours appear when days are present even if zero. Zero or
     * negative input gives "".
     */
    public String getStrCountDown() {
        if (expire_at <= 0) {
            return "";
        }
        int time = expire_at;
        StringBuffer sb = new StringBuffer();
        int day = time / 24 / 3600;
        if (day > 0) {
            sb.append(day + "天");
            time = time - day * 24 * 3600;
        }
        int hour = time / 3600;
        // Once a day part is printed, the hour field always follows to keep the layout fixed.
        if (hour > 0 || day > 0) {
            if (hour < 10) {
                sb.append(0);
            }
            sb.append(hour + ":");
            time = time - hour * 3600;
        }
        int minute = time / 60;
        if (minute < 10) {
            sb.append(0);
        }
        sb.append(minute);
        sb.append(":");

        int second = time - minute * 60;
        if (second < 10) {
            sb.append(0);
        }
        sb.append(second);
        return sb.toString();
    }

    public String getThirdHotelId() {
        return third_owner_id;
    }

    public String getTime() {
        return time;
    }

    /**
     * The same type field also drives isIntegralOrder() through AppUtils.isTrueValue.
     */
    public int getType() {
        return NumberUtils.toInt(type);
    }

    public String getWxMiniAppId() {
        return mobile_appid;
    }

    public boolean hasUseCoupon() {
        return TextUtils.equals("1", is_coupon);
    }

    public boolean isGiftOrder() {
        return isGiftOrder;
    }

    public boolean isIntegralOrder() {
        return AppUtils.isTrueValue(type);
    }

    public boolean isPublicPay() {
        // Any pay_pattern other than "1", including null, counts as public pay.
        return !TextUtils.equals("1", pay_pattern);
    }

    public boolean isThird() {
        return TextUtils.equals("pft", third_type);
    }

    public boolean isThirdHotel() {
        return TextUtils.equals("hotel", third_type);
    }

    public boolean isWalletPay() {
        return TextUtils.equals("3", pay_type);
    }

    public void setAllGave(boolean allGave) {
        this.allGave = allGave;
    }

    public void setExpire_at(int expire_at) {
        this.expire_at = expire_at;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public boolean showAppointRecord() {
        return showAppointRecord;
    }

    public boolean showCountDown() {
        return showCountDown;
    }

    public boolean showEvaluate() {
        return evaluate_status == 0;
    }

    public boolean showSeeTicket() {
        return showSeeTicket;
    }

    /**
     * Only true on the all-orders page, and only for orders whose group code is not 1.
     */
    public boolean special(boolean isAllOrderPage) {
        if (!isAllOrderPage) return false;
        return getOrderGroupType() != 1;
    }

    /**
     * One line of an order, with int flags compared to fixed codes. can_give is 1 for givable and
     * 2 for already given, so one item is never both.
     */
    public static class OrderSkuItem {
        private String name;
        private String order_detail_id;  // 每个订单的订单详情 id字段
        private String specs_id;
        private int num;
        private int is_refund; // 1=可以申请退款
        private String sku_id;
        private int is_bind;
        private int is_verify;
        private int can_give;
        private int is_appointment;
        private int appointment_record;
        private int sold;

        public boolean canGive() {
            return can_give == 1;
        }

        public boolean canRefund() {
            return is_refund == 1;
        }

        public String getCardId() {
            return order_detail_id;
        }

        public int getGiveStatus() {
            return can_give;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public String getSkuId() {
            return sku_id;
        }

        public String getSpecsId() {
            return specs_id;
        }

        public boolean hasGave() {
            return can_give == 2;
        }

        public boolean needBind() {
            return is_bind == 1;
        }

        /**
         * Can go negative when sold exceeds num; callers only test for a value above zero.
         */
        public int openSize() {
            return num - sold;
        }

        public boolean showAppointButton() {
            return is_appointment == 1;
        }

        public boolean showAppointRecord() {
            return appointment_record == 1;
        }

        public boolean showTicket() {
            return is_verify == 1;
        }
    }

}
