/*
 * Holds the page data for picking a hotel in an activity: notices, the hotel list, the ticket
 * identity, contact details and refund rules. Getters mostly return fields under different names,
 * and a few add text. One flag depends on sku_type.
 */
package com.fenronix.spring.api.bean.v3;

import java.util.ArrayList;
import java.util.List;

public class ActivityPageHotelList {
    /**
     * 预约说明
     */
    private String appointment_notice;
    /**
     * 购买规则
     */
    private String reserve_notice;
    /**
     * 酒店列表
     */
    private ArrayList<ActivityHotelBean> hotel_list;
    /**
     * 订单详情
     */
    private String order_detail_id;
    /**
     * 门票id
     */
    private String sku_id;
    /**
     * 门票名称
     */
    private String sku_name;
    /**
     * 提示信息
     */
    private String tips;

    private String sku_category_id;


    private String link_name;
    private String link_phone;
    private String valid_date_string;

    private int sku_type;
    private ArrayList<RefundRule> back_explain;

    public String getAppointTips() {
        return appointment_notice;
    }

    /**
     * Joins each rule as "label:value" with "<br/>" between entries, so two rules give
     * "a:1<br/>b:2". A null or empty back_explain yields an empty string.
     */
    public String getBackExplain() {
        StringBuffer sb = new StringBuffer();
        if (back_explain != null && back_explain.size() > 0) {
            for (RefundRule r : back_explain) {
                if (sb.length() > 0) {
                    sb.append("<br/>");
                }
                sb.append(r.getLabel() + ":" + r.getValue());
            }
        }
        return sb.toString();
    }

    public List<RefundRule> getBack_explain() {
        return back_explain;
    }

    public String getBuyRule() {
        return reserve_notice;
    }

    public ArrayList<ActivityHotelBean> getHotelList() {
        return hotel_list;
    }

    public String getLinkName() {
        return link_name;
    }

    public String getLinkPhone() {
        return link_phone;
    }

    public String getOrder_detail_id() {
        return order_detail_id;
    }

    public String getSku_category_id() {
        return sku_category_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public String getTips() {
        return tips;
    }

    /**
     * The label is prefixed in every case, whatever valid_date_string holds.
     */
    public String getValid_date_string() {
        return "活动有效期：" + valid_date_string;
    }

    /**
     * 买票是否支持修改用户信息
     *
     * @return
     */
    public boolean supportModifiedUserInfo() {
        // Only sku_type 7 disallows editing; any other value, including the default 0, allows it.
        return sku_type != 7;
    }
}
