/*
 * Coupon record whose fields Gson annotations map from JSON keys, shown as a multi-item list
 * entry. Several getters expose raw fields under different names. Others derive flags, and a
 * usage-rule text, from those fields.
 */
package com.fenronix.spring.api.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.util.AppUtils;

import java.io.Serializable;

/**
 * 优惠券相关
 *
 */
public class CouponBean implements MultiItemEntity, Serializable {
    /**
     * Gson fills this from whichever of name_, name or title appears; if several are present, the
     * last one read wins.
     */
    @SerializedName(value = "name_", alternate = {"name", "title"})
    private String name;


    private String bewrite;
    private String description;
    private String hotel_id;
    private String sku_type;
    private String end_time;
    private boolean allow;
    private String is_valid;
    private String allow_use;

    private int all_purpose;
    private String show_category;
    private String reserve_type;

    private int jump_type;
    private String c_id;

    private String type_name;

    private int type;
    private String discount_amount;

    private String max_discount;

    private String worth;
    private String full;

    private int worth_type;
    private String show_channel;
    private int channel;

    private String purpose;


    /**
     * Returns c_id, the same field isCoupon tests for emptiness; getCouponId reads a different
     * field, coupon_id.
     */
    public String getId() {
        return c_id;
    }

    public String getBewrite() {
        return bewrite;
    }

    public String getDescription() {
        return description;
    }

    public String getHandleType() {
        return reserve_type;
    }

    /**
     * allow_use is read two ways: through AppUtils.isTrueValue here, and as an exact match with
     * "2" in isExpire.
     */
    public boolean getAllowUse() {
        return AppUtils.isTrueValue(allow_use);
    }

    public boolean isExpand() {
        return isExpand;
    }

    private boolean isExpand;

    public String getTypeName() {
        return type_name;
    }

    public void setTypeName(String typeName) {
        this.type_name = typeName;
    }

    public String getMaxDiscount() {
        return max_discount;
    }

    /**
     * Besides reporting worth_type, this check also blocks the text from getCouponUseRule.
     */
    public boolean isDiscount() {
        return worth_type == 2;
    }

    public String getShowCategory() {
        return show_category;
    }

    public String getSkuType() {
        return sku_type;
    }

    /**
     * Returns all_purpose, not type; getType and lookTicket read type.
     */
    public int getCouponType() {
        return all_purpose;
    }

    public int getType() {
        return type;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }


    /**
     * Reads show_channel as text; isPlatform tests the separate numeric channel field.
     */
    public String getChannel() {
        return show_channel;
    }

    public String getWorth() {
        return worth;
    }

    public String getFull() {
        return full;
    }

    public String getName() {
        return name;
    }



    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isCoupon() {
        return !TextUtils.isEmpty(c_id);
    }

    public String getCouponId() {
        return coupon_id;
    }

    /**
     * Accepts any of three JSON keys; although it is declared after the methods, Gson fills it
     * like any other field.
     */
    @SerializedName(value = "temp_c_id", alternate = {"coupon_id", "red_packet_id"})
    private String coupon_id;

    public boolean isPlatform() {
        return channel == 1;
    }

    public String getEndTime() {
        return end_time;
    }

    /**
     * Builds the text only for a coupon (non-empty c_id) that is not a discount and whose full
     * amount parses above zero; in every other case it returns "". Example: full "100" and worth
     * "20" fill the format with formatPrice of each, while full "0" or an empty c_id gives "".
     */
    public String getCouponUseRule() {
        String rule = "";
        if (isCoupon() && !isDiscount() && !(NumberUtils.toDouble(full) <= 0.0)) {
            rule = String.format("满%s减%s", NumberUtils.formatPrice(full), NumberUtils.formatPrice(worth));
        }
        return rule;
    }


    public String getActivityIds() {
        return purpose;
    }



    public boolean lookTicket() {
        return type == 8;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public boolean valid() {
        return AppUtils.isTrueValue(is_valid);
    }

    /**
     * Inverts allow, which defaults to false, so a record without that flag counts as taken.
     */
    public boolean hasTake() {
        return !allow;
    }

    public boolean isExpire() {
        return TextUtils.equals(allow_use, "2");
    }

    public int getJumpType() {
        return jump_type;
    }

    /**
     * Every coupon reports view type 0 to the multi-item adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
