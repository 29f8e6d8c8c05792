/*
 * Describes one ticket code with its status, times, hotel, product, and the user or card details
 * bound to it. Status integers map to a can-use flag, an expired flag and a tip label. Check-in
 * and check-out dates prefer the nested user info over the entry's own fields. A private nested
 * class builds the bound-card text as a spannable in which invisible placeholder characters
 * separate the parts.
 */
package com.fenronix.spring.api.bean.v3;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.fenronix.spring.busy.mine.card.bind.CardTypeNames;

/**
 * 二维码信息
 */
public class CodeEntry {

    /**
     * 二维码
     */
    private String ticket_code;

    private int status;

    private String hotel_name, refund_time, end_time, verify_time, price_difference, id;
    /*
     * 入住/离店日期
     */
    public String check_in, check_out;
    /**
     * 用户信息，目前包含入住信息
     */
    private UserInfo user;
    /**
     * 绑定证件的用户信息
     */
    private CardBindUserInfo card;

    private ProductInfo shop;

    private String order_detail_id;
    private int reserve_type;

    /**
     * Only status 0 is usable; every other code, including unknown ones, is not.
     */
    public boolean canUse() {
        return status == 0;
    }

    /**
     * 是否过期
     *
     * @return
     */
    public boolean expire() {
        return status == -4;
    }

    /**
     * 获取证件信息
     *
     * @return
     */
    public CharSequence getBindUserInfo() {
        if (card == null) {
            return null;
        }
        return card.getBindUserInfo();
    }

    public String getCheckIn() {
        // The user's check_in wins when user is present and its value is non-empty. Otherwise the
        // entry's own check_in is used, which may be null.
        return user != null && !TextUtils.isEmpty(user.check_in) ? user.check_in : check_in;
    }

    public String getCheckOut() {
        return user != null && !TextUtils.isEmpty(user.check_out) ? user.check_out : check_out;
    }

    /**
     * 获取二维码提示
     *
     * @return
     */
    public String getCodeTips() {
        // Status 0 and unknown codes give an empty tip, so a usable code shows no label.
        if (status == 1) {
            return "已使用";
        } else if (status == -1) {
            return "已取消";
        } else if (status == -2) {
            return "已作废";
        } else if (status == -3) {
            return "退款中";
        } else if (status == -4) {
            return "已过期";
        } else if (status == -5) {
            return "已失效";
        }
        return "";
    }

    /**
     * 获取差价
     *
     * @return
     */
    public String getDifferencePrice() {
        return price_difference;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getHotelName() {
        return hotel_name;
    }

    public String getId() {
        return id;
    }

    public ProductInfo getProductInfo() {
        return shop;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public int getReserveType() {
        return reserve_type;
    }

    /**
     * 0--可使用，1--已使用，-1--已取消，-2--已作废，-3--退款中，-4--已过期，-5--已失效
     *
     * @return
     */
    public int getStatus() {
        return status;
    }

    public String getTicketCode() {
        return ticket_code;
    }

    public UserInfo getUser() {
        return user;
    }

    public String getVerify_time() {
        return verify_time;
    }

    /**
     * status and ticket_code are the only fields with setters, so they can change after the entry
     * is built.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTicketCode(String ticketCode) {
        this.ticket_code = ticketCode;
    }

    private static class CardBindUserInfo {
        private String id_num, phone, sex, username, age;
        private int id_type;

        /**
         * Appends a non-empty value followed by one placeholder character coloured with alpha 0,
         * which takes up width but stays invisible. Empty values add nothing, so no double gap
         * appears.
         */
        private SpannableStringBuilder deal(SpannableStringBuilder sb, String s) {
            if (!TextUtils.isEmpty(s)) {
                sb.append(s);
                // start is taken after s is appended, so the span covers exactly the placeholder
                // and leaves s in its normal colour.
                int start = sb.length();
                // 透明的占位字符，用作间隔
                sb.append("占");
                int color = 0x00000000;
                sb.setSpan(new ForegroundColorSpan(color), start, start + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            return sb;
        }

        private String getIdNumType() {
            return CardTypeNames.typeLabel(id_type);
        }

        /**
         * Parts appear in the order username, phone, sex, age, then the ID number with its type
         * label in brackets. With every field empty, the result is an empty builder, not null.
         */
        protected CharSequence getBindUserInfo() {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            deal(sb, username);
            deal(sb, phone);
            deal(sb, sex);
            deal(sb, age);
            if (!TextUtils.isEmpty(id_num)) {
                sb.append(id_num);
                sb.append(String.format("(%s后四位)", getIdNumType()));
            }
            return sb;
        }
    }

    /*
     * 商品信息
     */
    public static class ProductInfo {
        private String name, sold_price;

        public String getName() {
            return name;
        }

        public String getSoldPrice() {
            return sold_price;
        }
    }

    /**
     * 住客信息
     */
    public static class UserInfo {
        private String username, phone;
        private String check_in, check_out;
        private String time;

        public String getCheckIn() {
            return check_in;
        }

        public String getCheckOut() {
            return check_out;
        }

        public String getPhone() {
            return phone;
        }

        public String getTime() {
            return time;
        }

        public String getUsername() {
            return username;
        }
    }
}
