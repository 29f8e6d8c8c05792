/*
 * Details of a rights card: the holder, the activity and package, validity dates, proof of
 * payment, share content and the status codes that control what the user may do. The permission
 * checks compare the integer status and give_status, and the date getters reformat server dates
 * for display.
 */
package com.fenronix.spring.api.bean;

import android.text.TextUtils;

import com.fenronix.library.util.DateFormatHolder;
import com.fenronix.spring.util.AppUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 权益卡详情
 */

public class CardRightDetailBean implements Serializable {

    private String end_date;  //活动结束日期
    private String face_img;  //头像
    private String name;      //真实名称
    private String phone;     //手机号
    private String suit_name; //套餐名称
    private String user_id;   //用户id
    private String id_num;
    private String activity_id;
    private String activity_name;
    private int status;
    private String is_authentication;
    private String order_id;
    private String order_detail_id;
    private String suit_id;
    private ArrayList<Lab> lab;
    private String share_img_s;
    private String share_content;
    /**
     * give_status and status are plain integers; the meaning of each value exists only through the
     * checks below.
     */
    private int give_status;//转赠状态

    private String use_start_date;
    private String use_end_date;  //使用截止日期
    private ArrayList<String> pay_proof; //支付凭证

    private String give_status_str;

    // 是否可以转赠
    public boolean canGive() {
        // Needs canOrder to hold and give_status to differ from 4; for example, status 2 with
        // give_status 4 allows ordering but not giving.
        return canOrder() && (4 != give_status);
    }

    //是否可以修改
    public boolean canModify() {
        // True only for status 1 or 4, a different set from the one canOrder accepts.
        return status == 1 || status == 4;
    }

    // 是否可以下单
    public boolean canOrder() {
        // True only when status is 2 and give_status is not 2, so status 2 with give_status 2 is
        // false.
        return (2 != give_status) && (2 == status);
    }

    public String getActivityId() {
        return activity_id;
    }

    /**
     * The card id is order_detail_id, not order_id.
     */
    public String getCardId() {
        return order_detail_id;
    }

    public String getEndDate() {
        try {
            // Parses with DATE_FORMAT and reformats with DISPLAY_FORMAT; on ParseException the raw
            // end_date is returned as it is.
            Date date = DateFormatHolder.DATE_FORMAT.get().parse(end_date);
            return DateFormatHolder.DISPLAY_FORMAT.get().format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return end_date;
        }
    }

    public int getGiveStatus() {
        return give_status;
    }

    public String getIdNum() {
        return id_num;
    }

    public ArrayList<Lab> getLabs() {
        return lab;
    }

    public String getName() {
        StringBuffer sb = new StringBuffer();
        // Joins the non-empty names with "-": activity "A" and suit "B" give "A-B", suit alone
        // gives "B", and neither gives an empty string.
        if (!TextUtils.isEmpty(activity_name)) {
            sb.append(activity_name);
        }
        if (!TextUtils.isEmpty(suit_name)) {
            if (sb.length() > 0) {
                sb.append("-");
            }
            sb.append(suit_name);
        }

        return sb.toString();
    }

    public String getOrderId() {
        return order_id;
    }

    public ArrayList<String> getPayProof() {
        return pay_proof;
    }

    public String getPhone() {
        return phone;
    }

    public String getShareContent() {
        return share_content;
    }

    public String getShareImage() {
        return share_img_s;
    }

    public int getStatus() {
        return status;
    }

    public String getSuitId() {
        return suit_id;
    }

    public String getUserId() {
        return user_id;
    }

    public String getUserName() {
        return name;
    }


    public String getUserPhoto() {
        return face_img;
    }

    public String getValidTime() {
        StringBuffer sb = new StringBuffer();
        try {
            // Both dates are parsed before anything is appended, so a parse failure leaves the
            // buffer empty for the fallback text.
            Date startDate = DateFormatHolder.DATE_FORMAT.get().parse(use_start_date);
            Date endDate = DateFormatHolder.DATE_FORMAT.get().parse(end_date);
            SimpleDateFormat df = DateFormatHolder.DISPLAY_FORMAT.get();
            sb.append("活动有效期：");
            sb.append(df.format(startDate));
            sb.append("-");
            sb.append(df.format(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
            // The fallback shows the unformatted end_date after the 有效期至： label.
            sb.append("有效期至：");
            sb.append(end_date);
        }
        return sb.toString();
    }

    //是否需要进行实名认证
    public boolean needAuthentication() {
        // Any value that AppUtils.isTrueValue rejects, including null, means no authentication is
        // needed.
        return AppUtils.isTrueValue(is_authentication);
    }

    /**
     * Card label whose name is exposed as its title; sort has no getter.
     */
    public static class Lab implements Serializable {

        private String name;
        private String type;
        private int sort;

        public String getTitle() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
