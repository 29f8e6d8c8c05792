/*
 * Holds one user's profile, account, membership and retail figures, and most getters return their
 * fields unchanged. A few getters work out their result instead. The team and income totals fall
 * back to "0" when empty, the integral is formatted, and the level name is built from
 * member_grade. The string flags is_member and is_retail_user become booleans through
 * AppUtils.isTrueValue. Some fields, such as the gold texts, have only getters, while some
 * counters and profile fields have setters for updating an object already filled.
 */
package com.fenronix.spring.api.bean;

import android.text.TextUtils;

import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.util.AppUtils;

public class UserInfo {

    private String code;
    private String phone;
    private String nickname;
    private String photo;
    private String openid;
    private String integral;
    private String unionid;

    private String balance;
    private String coupon; // 优惠券
    private String level_name;// VIP信息
    private String validity_date; // VIP到期时间

    public String getNickname() {
        return nickname;
    }

    public String getUnionid() {
        return unionid;
    }

    private String oauth_token;
    private String oauth_token_secret;
    private int coupon_count;
    private String favorites;
    private String team_total;// 团队人数
    private String today_income;// 今日收益
    private String total_income;// 累计收益
    private String is_retail_user;
    private String retail;

    private String is_member;

    private String share;//分享语

    private String gold_img;
    private String gold_tip;
    private String gold_user_name;

    private int message_count;

    private int count_msg;

    private int activity;

    private int cards = 0;

    private String member_level;
    private String member_grade;
    private String member_card_price;
    private String level_img;

    private String growth;

    /**
     * 是否是 VIP
     */
    public boolean hasVipInfo() {
        // Any non-empty member_grade counts, and TextUtils.isEmpty treats null and "" alike so
        // both give false. A grade of " " still gives true, because its length is not zero.
        return !TextUtils.isEmpty(member_grade);
    }

    public boolean isRetailPerson() {
        // The string flag is read by AppUtils.isTrueValue, the same helper getIs_member uses, so
        // both flags follow one rule for what counts as true.
        return AppUtils.isTrueValue(is_retail_user);
    }

    public String getCode() {
        return code;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the same nickname field as getNickname, so the two always agree.
     */
    public String getNick_name() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getOpenid() {
        return openid;
    }

    /**
     * The raw integral string is never returned; it always goes through NumberUtils.formatPrice.
     */
    public String getIntegral() {
        return NumberUtils.formatPrice(integral);
    }

    /**
     * Returned raw, unlike integral, which getIntegral passes through formatting.
     */
    public String getBalance() {
        return balance;
    }

    public String getOauth_token() {
        return oauth_token;
    }

    public String getOauth_token_secret() {
        return oauth_token_secret;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getLevel_name() {
        // Built as "VIP" plus member_grade, so grade "2" gives "VIP2". A null grade yields
        // "VIPnull", which hasVipInfo rules out beforehand. The level_name field is not read here.
        return "VIP" + member_grade;
    }

    public String getLevelUrl() {
        return level_img;
    }

    public String getGrowth() {
        return growth;
    }

    /**
     * Writes level_name, which getLevel_name does not read, so the text that getter returns is
     * unchanged by this call.
     */
    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public void setValidity_date(String validity_date) {
        this.validity_date = validity_date;
    }

    public String getValidity_date() {
        return validity_date;
    }

    public int getCoupon_count() {
        return coupon_count;
    }

    public String getFavorites() {
        return favorites;
    }

    public String getTeams() {
        // A null or empty team_total shows as "0"; getTodayRetail, getTotalRetail and getRetail
        // apply the same fallback to their own fields.
        if (TextUtils.isEmpty(team_total)) return "0";
        return team_total;
    }

    public String getGoldUserName() {
        return gold_user_name;
    }

    public String getGoldUrl() {
        return gold_img;
    }

    public String getGoldContent() {
        return gold_tip;
    }

    public String getTodayRetail() {
        if (TextUtils.isEmpty(today_income)) return "0";
        return today_income;
    }

    public String getTotalRetail() {
        if (TextUtils.isEmpty(total_income)) return "0";
        return total_income;
    }

    public String getRetail() {
        if (TextUtils.isEmpty(retail)) return "0";
        return retail;
    }

    public String getShare() {
        return share;
    }

    public int getMsgCount() {
        // Reads count_msg, a counter separate from the message_count behind getMessage_count and
        // setMessage_count, so setting one leaves the other as it was.
        return count_msg;
    }

    public int getRights() {
        return activity;
    }

    public void setCards(int cards) {
        this.cards = cards;
    }

    public int getCards() {
        return cards;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setOauth_token(String oauth_token) {
        this.oauth_token = oauth_token;
    }

    public void setUnionid(String uuid) {
        this.unionid = uuid;
    }

    public void setOauth_token_secret(String oauth_token_secret) {
        this.oauth_token_secret = oauth_token_secret;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setCoupon_count(int coupon_count) {
        this.coupon_count = coupon_count;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getMessage_count() {
        return message_count;
    }

    public void setMessage_count(int message_count) {
        this.message_count = message_count;
    }

    public boolean getIs_member() {
        // is_member stays the raw string given to setIs_member and becomes a boolean only here,
        // through AppUtils.isTrueValue.
        return AppUtils.isTrueValue(is_member);
    }

    public String getMember_card_price() {
        return member_card_price;
    }

    public void setMember_card_price(String member_card_price) {
        this.member_card_price = member_card_price;
    }

    public void setIs_member(String is_member) {
        this.is_member = is_member;
    }
}
