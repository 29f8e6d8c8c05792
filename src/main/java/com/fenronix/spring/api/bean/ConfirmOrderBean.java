/*
 * Holds the order-confirmation payload, filled by Gson into nested beans for options, hotel,
 * packages, product, notes, activity info, expense detail, bill and switch state. The top-level
 * getters mostly hand back the nested objects as they are. getTime_section, needRealName and the
 * four use* checks first test for a missing section and then return null or false. BillBean keeps
 * platform and merchant coupon and red-packet lists apart in the payload, and its convert() must
 * run before the merged lists, usable counts or chosen discounts are read. PackageBean builds its
 * price text from server fields or from a discount or gift item.
 */
package com.fenronix.spring.api.bean;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.fenronix.library.util.DateFormatHolder;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.api.bean.v3.ActivityGiveBean;
import com.fenronix.spring.api.bean.v3.PromotionBean;
import com.fenronix.spring.api.bean.v3.RefundRule;
import com.fenronix.spring.busy.hotel.detail.entry.DiscountInfoBean;
import com.fenronix.spring.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A section missing from the JSON stays null, so callers of the plain getters must check for null
 * themselves.
 */
public class ConfirmOrderBean {

    private OptionBean option;
    private HotelBean hotel;
    /**
     * 套餐信息
     */
    @SerializedName("package")
    private List<PackageBean> packageX;
    /**
     * 产品	product	object	object
     */
    private ProductBean product;
    private OtherBean other;
    /**
     * 活动信息（赠品、拼团、定金、规格）
     */
    private ActivityInfoBean activity_info;

    /**
     * 费用明细
     */
    private ArrayList<DiscountInfoBean> expense_detail;
    /**
     * Nothing in this class calls BillBean.convert(), so code that reads the merged coupon or
     * red-packet data from this bill has to call it first.
     */
    private BillBean bill;

    private List<String> rule;
    /**
     * No setter exists for this field, so it is only ever filled by deserialization; when it is
     * absent every use* method returns false.
     */
    private StateBean state;

    public ActivityInfoBean getActivityInfo() {
        return activity_info;
    }

    public BillBean getBill() {
        return bill;
    }

    public ArrayList<DiscountInfoBean> getDiscountInfo() {
        return expense_detail;
    }

    public HotelBean getHotel() {
        return hotel;
    }

    public OptionBean getOption() {
        return option;
    }

    public OtherBean getOther() {
        return other;
    }

    public List<PackageBean> getPackageX() {
        return packageX;
    }

    public ProductBean getProduct() {
        return product;
    }

    public List<String> getRule() {
        return rule;
    }

    /**
     * @return 时间段，分隔符 | 替换为 -；未设置时返回 null
     */
    public String getTime_section() {
        // A missing option and an empty time both give null; otherwise the separators are
        // replaced, for example "09:00|12:00" becomes "09:00-12:00".
        if (option != null) {
            return option.getTime();
        }
        return null;
    }

    /**
     * Returns false when the product section is absent; otherwise the answer comes from the
     * product's is_real_name string flag.
     */
    public boolean needRealName() {
        return product != null && product.needRealName();
    }

    public void setBill(BillBean bill) {
        this.bill = bill;
    }

    public void setHotel(HotelBean hotel) {
        this.hotel = hotel;
    }

    public void setOption(OptionBean option) {
        this.option = option;
    }

    public void setOther(OtherBean other) {
        this.other = other;
    }

    public void setPackageX(List<PackageBean> packageX) {
        this.packageX = packageX;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    /**
     * This and the next three switches share one rule: without a state section, coupons, recharge
     * card, red packets and member discount all count as off.
     */
    public boolean useCoupon() {
        if (state != null) {
            return state.use_coupon;
        }
        return false;
    }

    public boolean useRechargeCard() {
        if (state != null) {
            return state.use_recharge_card_discount;
        }
        return false;
    }

    public boolean useRedPacket() {
        if (state != null) {
            return state.use_red_packet;
        }
        return false;
    }

    public boolean useVip() {
        if (state != null) {
            return state.use_member_discount;
        }
        return false;
    }

    /**
     * Text blocks for the order page, such as tips, booking notes, provider and terms link, passed
     * through unchanged.
     */
    public static class OtherBean {
        /**
         * 小贴士
         */
        private String tips;

        /**
         * 预订须知
         */
        private String reserve_notice;

        /**
         * 服务提供方
         */
        private String service_provider;

        private String scheduled_terms_url;

        private String reading;

        /**
         * Returns reserve_notice, which is a separate field from OptionBean's buy_rules.
         */
        public String getBuyRule() {
            return reserve_notice;
        }

        public String getReading() {
            return reading;
        }

        public String getScheduled_terms_url() {
            return scheduled_terms_url;
        }

        public String getService_provider() {
            return service_provider;
        }

        public String getTips() {
            return tips;
        }

        public void setScheduled_terms_url(String scheduled_terms_url) {
            this.scheduled_terms_url = scheduled_terms_url;
        }

        public void setService_provider(String service_provider) {
            this.service_provider = service_provider;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }

    /**
     * Order options sent with the payload; it extends PromotionBean, so it also carries the
     * promotion fields of that class.
     */
    public static class OptionBean extends PromotionBean {
        private boolean auto_select_best;
        /**
         * 时间段（字符串，以 | 做分割）
         */
        private String time;
        private int day;
        private int quantity;
        private String phone;
        /**
         * check_in	入住时间
         * check_out	退房时间
         */
        private String check_in;
        private String check_out;
        private List<String> resident;

        private String default_remark;

        private int deposit;

        /**
         * 预计使用时间
         */
        private String estimated_at;
        /**
         * buy_rules	购买提示
         */
        private String buy_rules;
        private String sell_end_date;
        private String sell_start_date;

        public boolean isAuto_select_best() {
            return auto_select_best;
        }

        public void setAuto_select_best(boolean auto_select_best) {
            this.auto_select_best = auto_select_best;
        }

        public String getActivityDate() {
            // Each %s prints a null field as the text null, so a missing start or end date shows
            // up as "null" inside the sentence.
            return String.format("活动有效期：%s至%s", sell_start_date, sell_end_date);
        }

        public String getBuyRules() {
            return buy_rules;
        }

        public String getCheck_in() {
            return check_in;
        }

        public String getCheck_out() {
            return check_out;
        }

        public int getDay() {
            return day;
        }

        public String getDefaultRemark() {
            return default_remark;
        }

        public int getDeposit() {
            return deposit;
        }

        public String getEstimated_at() {
            return estimated_at;
        }

        public String getPhone() {
            return phone;
        }

        public int getQuantity() {
            return quantity;
        }

        public List<String> getResident() {
            return resident;
        }

        public String getTime() {
            // Both null and "" give null rather than an empty string; replace changes every "|",
            // so "10|11|12" becomes "10-11-12".
            if (TextUtils.isEmpty(time)) {
                return null;
            }
            return time.replace("|", "-");
        }


        public void setCheck_in(String check_in) {
            this.check_in = check_in;
        }

        public void setCheck_out(String check_out) {
            this.check_out = check_out;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setDeposit(int deposit) {
            this.deposit = deposit;
        }

        public void setEstimated_at(String estimated_at) {
            this.estimated_at = estimated_at;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setResident(List<String> resident) {
            this.resident = resident;
        }
    }

    /**
     * Gson fills each annotated field from its primary name or from any of its alternates, so
     * product_name may come from product_name_, product_name, suit_name or title; if several are
     * present, the last one read wins.
     */
    public static class PackageBean {
        /**
         * product_name	产品名称	string	str
         */
        @SerializedName(value = "product_name_", alternate = {"product_name", "suit_name", "title"})
        private String product_name;

        /**
         * sale_price	折后价格	string	str
         */
        @SerializedName(value = "sale_price_", alternate = {"sale_price", "price"})
        private String sale_price;

        private String quantity;
        @SerializedName(value = "activity_quantity_", alternate = {"activity_quantity", "product_quantity"})
        private String product_quantity;
        @SerializedName(value = "product_price_", alternate = {"product_price", "activity_price"})
        private String product_price;

        /**
         * Set only by the two item constructors; when it is non-empty it overrides every server
         * price field in getSale_price.
         */
        private CharSequence tempPrice;

        public PackageBean() {
        }

        /**
         * Builds a deduction row; a discount price of "20" gives "-¥20", and the span shrinks the
         * first two characters "-¥" to 10dp. A null item throws NullPointerException here.
         */
        public PackageBean(DiscountInfoBean item) {
            product_name = item.getName();
            SpannableString spannableString = new SpannableString("-¥" + item.getDiscountPrice());
            spannableString.setSpan(new AbsoluteSizeSpan(10, true), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tempPrice = spannableString;
        }

        /**
         * A null gift leaves every field null, so getSale_price falls through to sale_price, which
         * is also null. A quantity of 2 with specs price "99" gives "2x¥99".
         */
        public PackageBean(ActivityGiveBean activityGiveBean) {
            if (activityGiveBean != null) {
                product_name = activityGiveBean.getSpecs_name();
                tempPrice = activityGiveBean.getQuantity() + "x" + "¥" + activityGiveBean.getSpecs_price();
            }
        }

        public String getProduct_name() {
            return product_name;
        }

        /**
         * Checked in order: tempPrice if non-empty; then sale_price if it already holds an "x" (a
         * ready-made "2x¥99" style string); then product_quantity and product_price when both are
         * set, e.g. "3" and "50" give "3x¥50"; otherwise sale_price as is, possibly null.
         */
        public CharSequence getSale_price() {
            if (TextUtils.isEmpty(tempPrice)) {
                if ((!TextUtils.isEmpty(sale_price)) && sale_price.contains("x")) {
                    return sale_price;
                }
                if (!TextUtils.isEmpty(product_price) && !TextUtils.isEmpty(product_quantity)) {
                    return String.format("%sx¥%s", product_quantity, product_price);
                }
                return sale_price;
            }
            return tempPrice;
        }

        public void setSale_price(String sale_price) {
            this.sale_price = sale_price;
        }
    }

    /**
     * Product data; tags, refund rules and the real-name flag come from the payload.
     */
    public static class ProductBean {

        /**
         * product_id	产品 id	string	str
         */
        private String product_id;

        /**
         * 标签
         */
        private List<String> tags;

        /**
         * back_explain	退改说明
         */
        private List<RefundRule> back_explain;

        /**
         * is_real_name	是否需要实名
         */
        private String is_real_name;

        /**
         * name	产品名称	string	str
         */
        private String name;

        /**
         * 产品单位	string	str
         */
        private String show_unit;

        public List<RefundRule> getBack_explain() {
            return back_explain;
        }

        public String getName() {
            return name;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getShow_unit() {
            return show_unit;
        }

        public List<String> getTags() {
            return tags;
        }

        /**
         * is_real_name arrives as a string, and AppUtils.isTrueValue decides which strings count
         * as true.
         */
        public boolean needRealName() {
            return AppUtils.isTrueValue(is_real_name);
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setShow_unit(String show_unit) {
            this.show_unit = show_unit;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }


    /**
     * Bill amounts arrive as strings and are returned unchanged; only convert() derives new state,
     * namely the merged lists, usable counts and chosen discounts.
     */
    public static class BillBean {
        /**
         * 优惠券列表（平台券与商家券合并）
         */
        private ArrayList<CouponBean> coupons;
        /**
         * 平台优惠券抵扣
         */
        private DiscountInfoBean platform_coupon_discount;
        private ArrayList<CouponBean> merchant_coupon;
        private DiscountInfoBean merchant_coupon_discount;
        private ArrayList<CouponBean> platform_coupon;

        /**
         * 红包列表（平台红包与商家红包合并）
         */
        private ArrayList<CouponBean> redPackets;
        /**
         * 商家红包
         */
        private ArrayList<CouponBean> merchant_red_packet;
        private ArrayList<CouponBean> platform_red_packet;

        private DiscountInfoBean platform_red_packet_discount;
        private DiscountInfoBean merchant_red_packet_discount;

        /**
         * 当前使用的优惠券抵扣（商家优先于平台）
         */
        private DiscountInfoBean temp_coupon_discount;

        /**
         * 当前使用的红包抵扣（商家优先于平台）
         */
        private DiscountInfoBean temp_red_packet_discount;
        /**
         * payment_amount	实付金额	bill	string
         */
        private String payment_amount;
        /**
         * vip_discount	会员优惠
         */
        private DiscountInfoBean vip_discount;

        /**
         * These counters stay 0 until convert() runs, because they are never read from the payload
         * under these names.
         */
        private int canUseCouponSize = 0;
        private int canUseRedPacketSize = 0;

        /**
         * 储值卡优惠
         */
        private DiscountInfoBean recharge_card_discount;
        private ArrayList<DiscountInfoBean> recharge_card_list; //多卡价格
        private int canUseRechargeCardSize = 0; //可用的多卡数量



        /**
         * 商品数量
         */
        private int quantity;

        /**
         * name	产品名称	string	str
         */
        private String product_name;
        @SerializedName(value = "product_total_amount_", alternate = {"activity_total_amount", "product_total_amount"})
        private String product_total_amount;

        /**
         * sell_type	售卖类型	string
         */
        private String sell_type;
        /**
         * 订单金额	subtotal	bill	string
         */
        private String subtotal;
        /**
         * 支付方式
         */
        private int pay_type;
        @SerializedName(value = "integral_num_", alternate = {"integral_num", "integral"})
        private String integral_num; //积分抵扣
        private String integral_is_trigger_getupper; //是否开启加价购
        private String integral_tips;
        private String description_content;
        private String integral_trigger_getupper_reason;

        /**
         * 锁定积分
         */
        private int lock_amount;

        /**
         * 活动名称
         */
        private String activity_name;

        private FreeDiscountBean free_discount;
        /**
         * activity_discount	活动优惠	bill	string
         */
        private DiscountInfoBean activity_discount;

        private String discount_total_amount;

        /**
         * Call once after deserialization. The merge appends merchant items into the platform list
         * object itself, so a second call would add the merchant items again and raise the counts.
         */
        public void convert() {
            // coupons points to the platform list itself, not a copy, so addAll below also grows
            // platform_coupon. With 2 platform and 3 merchant coupons, coupons holds 5, platform
            // ones first.
            coupons = platform_coupon;
            if (merchant_coupon != null && merchant_coupon.size() > 0) {
                // Without a platform list, coupons becomes the merchant list object itself.
                if (coupons == null) {
                    coupons = merchant_coupon;
                } else {
                    coupons.addAll(merchant_coupon);
                }
            }
            // Reset first so the count reflects only the current merged list; each entry's own
            // valid() decides whether it counts.
            canUseCouponSize = 0;
            if (coupons != null && coupons.size() > 0) {
                for (int i = 0; i < coupons.size(); i++) {
                    if (coupons.get(i).valid()) {
                        canUseCouponSize++;
                    }
                }
            }
            // Red packets are merged with the same rules as coupons: aliasing, platform first,
            // then merchant.
            redPackets = platform_red_packet;
            if (merchant_red_packet != null && merchant_red_packet.size() > 0) {
                if (redPackets == null) {
                    redPackets = merchant_red_packet;
                } else {
                    redPackets.addAll(merchant_red_packet);
                }
            }
            canUseRedPacketSize=0;
            if (redPackets != null && redPackets.size() > 0) {
                for (int i = 0; i < redPackets.size(); i++) {
                    if (redPackets.get(i).valid()) {
                        canUseRedPacketSize++;
                    }
                }
            }

            // A merchant discount wins when its primary id is non-empty, and the platform one is
            // used only otherwise. When neither qualifies, the temp field keeps its earlier value,
            // which is null on the first call.
            if(merchant_coupon_discount != null && !TextUtils.isEmpty(merchant_coupon_discount.getPrimary_id())){
                temp_coupon_discount =  merchant_coupon_discount;
            }else if(platform_coupon_discount != null&& !TextUtils.isEmpty(platform_coupon_discount.getPrimary_id())){
                temp_coupon_discount =  platform_coupon_discount;
            }

            if(merchant_red_packet_discount != null && !TextUtils.isEmpty(merchant_red_packet_discount.getPrimary_id())){
                temp_red_packet_discount =  merchant_red_packet_discount;
            }else if(platform_red_packet_discount != null&& !TextUtils.isEmpty(platform_red_packet_discount.getPrimary_id())){
                temp_red_packet_discount =  platform_red_packet_discount;
            }

            // Recharge cards are only counted, not merged, since only one list exists.
            canUseRechargeCardSize = 0;
            if (recharge_card_list != null && recharge_card_list.size() > 0) {
                for (int i = 0; i < recharge_card_list.size(); i++) {
                    if (recharge_card_list.get(i).valid()) {
                        canUseRechargeCardSize++;
                    }
                }
            }
        }


        public String getActivityName() {
            return activity_name;
        }

        public DiscountInfoBean getActivity_discount() {
            return activity_discount;
        }

        public int getCanUseCouponSize() {
            return canUseCouponSize;
        }

        public int getCanUseRechargeCardSize() {
            return canUseRechargeCardSize;
        }

        public int getCanUseRedPacketSize() {
            return canUseRedPacketSize;
        }

        public DiscountInfoBean getCouponDiscount() {
            return temp_coupon_discount;
        }

        public ArrayList<CouponBean> getCoupons() {
            return coupons;
        }

        public String getDescription_content() {
            return description_content;
        }

        public String getDiscount_total_amount() {
            return discount_total_amount;
        }

        public FreeDiscountBean getFree_discount() {
            return free_discount;
        }

        /**
         * Returns integral_num passed through NumberUtils.formatPrice, so every integral text below
         * uses that formatting.
         */
        public String getIntegral() {
            return NumberUtils.formatPrice(integral_num);
        }

        /**
         * @return 售卖类型 1 时为积分加金额，2 时仅积分，否则为实付金额
         */
        public String getIntegralPaymentMoney() {
            // The "1" branch uses the same check as needPay. If getIntegral gives "100" and
            // payment_amount is "9.9", the result is "100积分+¥9.9".
            if (needPay()) {
                return String.format("%s积分+¥%s", getIntegral(), payment_amount);
            }
            if (TextUtils.equals("2", sell_type)) {
                return String.format("%s积分", getIntegral());
            }
            return payment_amount;
        }

        public String getIntegralTips() {
            return integral_tips;
        }

        public String getIntegralTipsDetail() {
            return integral_trigger_getupper_reason;
        }

        public int getLock_amount() {
            return lock_amount;
        }


        public String getPayMoney() {
            return payment_amount;
        }


        public int getPayType() {
            return pay_type;
        }

        public String getProduct_name() {
            return product_name;
        }

        /**
         * Falls back to subtotal when the total is null or empty; the total itself can come from
         * product_total_amount_, activity_total_amount or product_total_amount.
         */
        public String getProduct_total_amount() {
            if (TextUtils.isEmpty(product_total_amount)) {
                return subtotal;
            }
            return product_total_amount;
        }

        public int getQuantity() {
            return quantity;
        }

        public DiscountInfoBean getRechargeCardDiscount() {
            return recharge_card_discount;
        }

        public ArrayList<DiscountInfoBean> getRechargeCardList(){
            return recharge_card_list;
        }

        public DiscountInfoBean getRedPacketDiscount() {
            return temp_red_packet_discount;
        }

        public ArrayList<CouponBean> getRedPackets() {
            return redPackets;
        }

        /**
         * Returns null both when vip_discount is missing and when its name is empty, so a null
         * result covers both cases.
         */
        public String getStrVipDiscount() {
           if (vip_discount != null && !TextUtils.isEmpty(vip_discount.getName())) {
               return vip_discount.getName();
            }
            return null;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public DiscountInfoBean getVipDiscount() {
            return vip_discount;
        }

        /**
         * Exact string match on "1"; a null or other sell_type gives false.
         */
        public boolean needPay() {
            return TextUtils.equals("1", sell_type);
        }

        public void setDiscount_total_amount(String discount_total_amount) {
            this.discount_total_amount = discount_total_amount;
        }

        public void setFree_discount(FreeDiscountBean free_discount) {
            this.free_discount = free_discount;
        }

        public void setLock_amount(int lock_amount) {
            this.lock_amount = lock_amount;
        }

        public void setPayment_amount(String payment_amount) {
            this.payment_amount = payment_amount;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }


        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setSubtotal(String subtotal) {
            this.subtotal = subtotal;
        }


        /**
         * The switch arrives as a string flag, interpreted by AppUtils.isTrueValue.
         */
        public boolean showIntegralTips() {
            return AppUtils.isTrueValue(integral_is_trigger_getupper);
        }


        /**
         * Has no fields, so Gson keeps none of free_discount's contents, only whether the object
         * was there.
         */
        public static class FreeDiscountBean {

        }

        /**
         * Parcelable list item; the constructor and writeToParcel must handle fields in the same
         * order, with isExpand between discount_name and max. Changing one side alone shifts every
         * later field.
         */
        public static class ManyCardDiscountBean implements MultiItemEntity, Parcelable {

            /**
             * activity_end_date	活动结束时间，格式：yyyy-MM-dd HH:mm:ss	string	string	无
             * activity_id	活动ID	string	string	无
             * activity_title	活动标题	string	string	无
             * activity_type	活动类型	string	string	无
             * discount	折扣成交	string	string	无
             * discount_amount	折扣金额或多卡金额	string
             * discount_name	折扣名称或多卡名称	string	string
             * max	满减(最高打几折或金额)	string	string	无
             * min	满减(最低满) 	string	string	无
             * order_detail_id	多卡抵用券ID或者团购团长返现金额的ID	string	string	无
             */
            private String activity_end_date;
            private String activity_id;
            private String activity_title;
            private String activity_type;
            private String discount;
            private String discount_amount;
            private String discount_name;
            private String max;
            private String min;
            private String order_detail_id;
            private boolean isExpand;

            /**
             * Reads in exactly the order writeToParcel writes; the boolean comes back as any byte
             * other than 0.
             */
            protected ManyCardDiscountBean(Parcel in) {
                activity_end_date = in.readString();
                activity_id = in.readString();
                activity_title = in.readString();
                activity_type = in.readString();
                discount = in.readString();
                discount_amount = in.readString();
                discount_name = in.readString();
                isExpand = in.readByte() != 0;
                max = in.readString();
                min = in.readString();
                order_detail_id = in.readString();
            }

            @Override
            public int getItemType() {
                // Reports a single item type, 0, to the adapter.
                return 0;
            }


            public String getActivity_end_date() {
                return activity_end_date;
            }

            public String getActivity_id() {
                return activity_id;
            }

            public String getActivity_title() {
                return activity_title;
            }

            public String getActivity_type() {
                return activity_type;
            }

            public String getDiscount() {
                return discount;
            }

            public String getDiscount_amount() {
                return discount_amount;
            }

            public String getDiscount_name() {
                return discount_name;
            }

            public String getMax() {
                return max;
            }

            public String getMin() {
                return min;
            }

            public String getOrder_detail_id() {
                return order_detail_id;
            }

            public boolean isExpand() {
                return isExpand;
            }

            public void setActivity_end_date(String activity_end_date) {
                this.activity_end_date = activity_end_date;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public void setActivity_title(String activity_title) {
                this.activity_title = activity_title;
            }

            public void setActivity_type(String activity_type) {
                this.activity_type = activity_type;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public void setDiscount_amount(String discount_amount) {
                this.discount_amount = discount_amount;
            }

            public void setDiscount_name(String discount_name) {
                this.discount_name = discount_name;
            }

            public void setExpand(boolean expand) {
                isExpand = expand;
            }

            public void setMax(String max) {
                this.max = max;
            }

            public void setMin(String min) {
                this.min = min;
            }

            public void setOrder_detail_id(String order_detail_id) {
                this.order_detail_id = order_detail_id;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(activity_end_date);
                dest.writeString(activity_id);
                dest.writeString(activity_title);
                dest.writeString(activity_type);
                dest.writeString(discount);
                dest.writeString(discount_amount);
                dest.writeString(discount_name);
                // The boolean is written as byte 1 or 0 to match the readByte() != 0 test on the
                // reading side.
                dest.writeByte((byte) (isExpand ? 1 : 0));
                dest.writeString(max);
                dest.writeString(min);
                dest.writeString(order_detail_id);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android uses this static CREATOR to rebuild instances and arrays from a Parcel.
             */
            public static final Creator<ManyCardDiscountBean> CREATOR = new Creator<ManyCardDiscountBean>() {
                @Override
                public ManyCardDiscountBean createFromParcel(Parcel in) {
                    return new ManyCardDiscountBean(in);
                }

                @Override
                public ManyCardDiscountBean[] newArray(int size) {
                    return new ManyCardDiscountBean[size];
                }
            };
        }
    }

    /**
     * Switch flags from the payload; use_coupon, use_member_discount, use_recharge_card_discount
     * and use_red_packet are read by the outer class's use* methods.
     */
    public static class StateBean {

        /**
         * use_all_retail	可不使用券（除内购外）	bool
         * use_coupon	使用券开关	bool
         */
        private boolean use_all_retail;
        private boolean use_coupon;

        /**
         * use_internal_discount	使用内购开关	bool
         * use_member_discount	使用会员优惠开关	bool
         */

        private boolean use_internal_discount;
        private boolean use_member_discount;
        /**
         * use_recharge_card_discount	使用储值返现开关	bool	true 开启，false 关闭
         * use_red_packet	使用红包开关	bool
         */
        private boolean use_recharge_card_discount;
        private boolean use_red_packet;


    }

    /**
     * Activity data: gifts, SKU specs, group-buy saving and deposit terms.
     */
    public static class ActivityInfoBean {
        /**
         * 活动赠品
         */
        private List<ActivityGiveBean> promotion_gift_info;

        private List<SkuSpecsBean> sku_specs;

        private CollageInfo promotion_collage_info;


        private DepositInfo promotion_deposit_info;

        public List<ActivityGiveBean> getActivityGives() {
            return promotion_gift_info;
        }

        /**
         * Returns null when there is no group-buy section; otherwise the saving string is returned
         * as sent.
         */
        public String getCollageSaveMoney() {
            if (promotion_collage_info != null) {
                return promotion_collage_info.collage_favourable_money;
            }
            return null;
        }

        public DepositInfo getDepositInfo() {
            return promotion_deposit_info;
        }

        public List<SkuSpecsBean> getSkuSpecs() {
            return sku_specs;
        }
    }

    /**
     * The price and spec fields come from the payload, while selectSize and tempSelectSize are
     * counters changed only through their setters in this file.
     */
    public static class SkuSpecsBean {
        /**
         * cost_price	销售价格	string	str
         * is_collage_head_price	是否团长价
         */
        private String cost_price;
        private String is_collage_head_price;

        /**
         * num	不可超过该产品的最大购买量	int	int	是
         */
        private int num;
        /**
         * sku_id	sku_id	string	str
         */
        private String sku_id;
        /**
         * sold_price	划线价格	string
         */
        private String sold_price;
        /**
         * specs_id	商品属性id	string	str
         */
        private String specs_id;
        /**
         * specs_name	商品属性名称	string	str
         */
        private String specs_name;
        private int selectSize;
        private int tempSelectSize;

        public String getCost_price() {
            return cost_price;
        }

        /**
         * Returns num, the per-product purchase cap described above.
         */
        public int getMax() {
            return num;
        }

        public int getSelectSize() {
            return selectSize;
        }

        public String getSku_id() {
            return sku_id;
        }

        public String getSold_price() {
            return sold_price;
        }

        public String getSpecs_id() {
            return specs_id;
        }

        public String getSpecs_name() {
            return specs_name;
        }

        public int getTempSelectSize() {
            return tempSelectSize;
        }

        /**
         * The head-price flag arrives as a string and is interpreted by AppUtils.isTrueValue.
         */
        public boolean isHeadPrice() {
            return AppUtils.isTrueValue(is_collage_head_price);
        }

        public void setSelectSize(int selectSize) {
            this.selectSize = selectSize;
        }

        public void setTempSelectSize(int tempSelectSize) {
            this.tempSelectSize = tempSelectSize;
        }
    }

    public static class CollageInfo {
        private String collage_favourable_money;
    }

    public static class DepositInfo {


        private String balance_start_time;

        private String balance_end_time;

        private String swell_total_price;


        /**
         * Parses both times with the shared date-time format and rewrites them as "M月d日 HH:mm". On
         * a parse failure the catch keeps what was already converted, so a good start and a bad
         * end give one formatted time and one raw one, and null times stay null.
         */
        public SpannableString getDesc() {
            String startTime = balance_start_time;
            String endTime = balance_end_time;
            try {
                SimpleDateFormat f = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINESE);
                startTime = f.format(DateFormatHolder.DATE_TIME_FORMAT.get().parse(balance_start_time));
                endTime = f.format(DateFormatHolder.DATE_TIME_FORMAT.get().parse(balance_end_time));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example shape: "定金优惠最高膨胀<amount>元\n<start>-<end>支付尾款", with the amount taken from
            // NumberUtils.formatPrice.
            SpannableString result = new SpannableString(String.format("定金优惠最高膨胀%s元\n%s-%s支付尾款", NumberUtils.formatPrice(swell_total_price), startTime, endTime));
            // Index 4 skips the four characters of "定金优惠" and length-4 stops before the four
            // characters of "支付尾款", so the colour covers the amount, the line break and both
            // times.
            result.setSpan(new ForegroundColorSpan(Color.parseColor("#F06165")), 4, result.length() - 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return result;
        }
    }

    /**
     * Member discount pair; the name is the label and the money comes from discount_total_amount,
     * not discount_amount.
     */
    public static class VipDiscountBean {
        private String discount_amount;
        private String discount_total_amount;
        private String name;

        public String getVipDiscount() {
            return name;
        }

        public String getVipDiscountMoney() {
            return discount_total_amount;
        }
    }
}
