/*
 * Holds the retail center summary as strings and turns two status strings into flags for the
 * screen. canPickUp is true only when user_status is exactly "1", so null or any other value
 * disables withdrawing. isSupportShare leaves the meaning of is_open_promotion to
 * AppUtils.isTrueValue. Money amounts and counts stay as text and are shown as received.
 */
package com.fenronix.spring.busy.mine.retail.center;

import android.text.TextUtils;

import com.fenronix.spring.api.bean.RetailNotice;
import com.fenronix.spring.util.AppUtils;

import java.util.ArrayList;

public class RetailCenterBean {

    /**
     * Withdrawable amount; the activity shows it as-is and passes it to the withdraw screen.
     */
    private String reflect_money;
    // 是否可提现,"1"为可提现
    private String user_status;
    // 不可提现时的提示
    private String user_status_msg;
    // 昵称
    private String nickname;
    // 头像
    private String photo;
    // 推广等级
    private String user_level;

    private String user_level_name;
    // 推广等级照片
    private String user_level_img;

    private String freeze_money;

    private String freeze_tip;

    // 累积收益
    private String total_income;
    // 今日销售收益
    private String today_sales_income;
    // 今日收益
    private String today_income;
    // 今日推广收益
    private String today_spread_income;
    // 累积订单
    private String total_order_num;
    // 累积客户
    private String total_offine_num;
    // 今日订单
    private String today_order_num;
    // 今日客户
    private String today_offine_num;

    /**
     * Read only through isSupportShare.
     */
    private String is_open_promotion;


    /**
     * Iterated by the activity to build the scrolling notices and the ranking lists.
     */
    private ArrayList<RetailNotice> notice_list;

    /**
     * TextUtils.equals accepts a null user_status and returns false for it.
     */
    public boolean canPickUp() {
        return TextUtils.equals("1", user_status);
    }

    public String getTips() {
        return user_status_msg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getUserLevelImage() {
        return user_level_img;
    }

    public String getLevelName() {
        return user_level_name;
    }

    public String getReflect_money() {
        return reflect_money;
    }

    public String getFreezeMoney() {
        return freeze_money;
    }

    public String getFreezeTips() {
        return freeze_tip;
    }

    public String getTotal_income() {
        return total_income;
    }

    public String getToday_sales_income() {
        return today_sales_income;
    }

    public String getToday_income() {
        return today_income;
    }

    public String getToday_spread_income() {
        return today_spread_income;
    }

    public String getTotal_order_num() {
        return total_order_num;
    }

    public String getTotal_offine_num() {
        return total_offine_num;
    }

    public String getToday_order_num() {
        return today_order_num;
    }

    public String getToday_offine_num() {
        return today_offine_num;
    }

    public boolean isSupportShare() {
        return AppUtils.isTrueValue(is_open_promotion);
    }

    public ArrayList<RetailNotice> getNotice_list() {
        return notice_list;
    }
}
