/*
 * Represents one appointment item, used as a single-type entry of a multi-item adapter. Besides
 * plain getters, it turns its raw fields into display text: a product description whose unit
 * depends on the sub-category, a status label, a mm:ss countdown and a date range. Cancellation is
 * decided by an optional nested CancelStatus. Lines for upgrade products replace the base product
 * line when any are present.
 */
package com.fenronix.spring.api.bean.v3;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ActivityOrderItemBean implements MultiItemEntity {

    private String appointment_id;
    private String sku_name;
    private String check_in;
    private String check_out;
    private String number;
    private String price;
    private int status;
    private String appointment_product_id;
    private int reserve_type;
    //升级产品
    private List<Update> upgrade;
    private CancelStatus cancel_status;
    //预约过期时间，单位秒
    private int expire_at;
    //二级分类
    private int sub_sku_category_id;

    /**
     * Without a cancel_status in the data, cancelling is allowed; with one, only
     * appointment_status 1 allows it.
     */
    public boolean canCancel() {
        if (cancel_status != null) {
            return cancel_status.canCancel();
        }
        return true;
    }

    /**
     * Gives an empty string when no cancel_status is present, so callers can show it without a
     * null check.
     */
    public String cancelTips() {
        if (cancel_status != null) {
            return cancel_status.getMsg();
        }
        return "";
    }

    public String getAppointment_id() {
        return appointment_id;
    }

    public String getAppointment_product_id() {
        return appointment_product_id;
    }

    public String getCheck_in() {
        return check_in;
    }

    public String getCheck_out() {
        return check_out;
    }

    public String getName() {
        return sku_name;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    /**
     * With no upgrades, this builds one line of name, count and unit. Otherwise it builds one line
     * per upgrade, joined by newlines, and leaves out the base sku_name. The unit is "间" when the
     * sub-category is 4 and "张" otherwise.
     */
    public String getSkuDesc() {
        StringBuffer sb = new StringBuffer();
        if (upgrade == null || upgrade.size() == 0) {
            sb.append(sku_name).append("      ").append(number).append(getSkuType() == 4 ? "间" : "张");
            return sb.toString();
        }
        for (int i = 0; i < upgrade.size(); i++) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            Update cb = upgrade.get(i);
            sb.append(cb.getSku_name()).append("      ").append(cb.getNumber()).append(getSkuType() == 4 ? "间" : "张");
        }
        return sb.toString();
    }

    /**
     * 获取产品类型
     *
     * @return
     */
    public int getSkuType() {
        return sub_sku_category_id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Codes not listed here, such as 0 or -3, give an empty label.
     */
    public String getStatusName() {
        switch (status) {
            case 1:
                return "待确认";
            case 2:
                return "待使用";
            case 3:
                return "订单完成";
            case 4:
                return "酒店拒绝";
            case -1:
                return "已取消";
            case -2:
                return "退款中";
            case -5:
                return "已过期";
        }
        return "";
    }

    /**
     * Splits expire_at seconds into minutes and seconds and pads each to two digits. Minutes are
     * not wrapped into hours, so 3725 gives "62:05".
     */
    public String getStrCountDown() {
        StringBuffer sb = new StringBuffer();
        int minute = expire_at / 60;
        int seconds = expire_at - minute * 60;
        if (minute < 10) {
            sb.append(0);
        }
        sb.append(minute);
        sb.append(":");
        if (seconds < 10) {
            sb.append(0);
        }
        sb.append(seconds);
        return sb.toString();
    }

    /**
     * The check_out part is added only for sub-category 4 with a non-empty check_out, giving
     * "in至out"; other types show check_in alone.
     */
    public String getStrDate() {
        StringBuffer sb = new StringBuffer(check_in);
        if (getSkuType() == 4 && !TextUtils.isEmpty(check_out)) {
            sb.append("至");
            sb.append(check_out);
        }
        return sb.toString();
    }

    /**
     * reserve_type 1 means paid online; any other value counts as not paid online.
     */
    public boolean onLinePaid() {
        return reserve_type == 1;
    }

    /**
     * Every instance reports type 0, so all rows share a single item type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public static class Update {
        private String sku_name;
        private String number;

        public String getNumber() {
            return number;
        }

        public String getSku_name() {
            return sku_name;
        }
    }

    public static class CancelStatus {

        private int appointment_status;
        private String msg;

        public boolean canCancel() {
            return appointment_status == 1;
        }

        public String getMsg() {
            return msg;
        }
    }
}
