/*
 * Holds the refund page data for an activity order: the rows to refund, the selectable reasons,
 * the rule text, and the coupon, red-packet and promotion flags. convert() runs over the rows once
 * they are filled and before they are shown. It drops rows with no sku or no sku name. It presets
 * each remaining sku's refund count to its full number, and also marks it selected when
 * onlyWholeRefund() rules out a partial refund. getRefundTips() joins the rules into one display
 * string.
 */
package com.fenronix.spring.api.bean.v3;

import android.text.TextUtils;

import com.fenronix.spring.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class RefundPageActivityBean extends RefundPageBaseBean {

    private String valid;

    private List<ActivityRefundItem> order_datail;
    private ArrayList<String> reason;

    private String is_coupon;
    private String coupon_money;
    private String is_redpacket;
    private String redpacket_money;

    private String promotion_type;

    private ArrayList<RefundRule> RefundRuleString;


    public ArrayList<String> getReason() {
        return reason;
    }

    /**
     * Joins each rule as label:value with a blank line between entries; e.g. rules A/x and B/y
     * give "A:x\n\nB:y". Returns an empty string when the list is null or empty.
     */
    public String getRefundTips() {
        if (RefundRuleString != null && RefundRuleString.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < RefundRuleString.size(); i++) {
                if (sb.length() > 0) {
                    sb.append("\n\n");
                }
                RefundRule rule = RefundRuleString.get(i);
                sb.append(rule.getLabel() + ":" + rule.getValue());
            }
            return sb.toString();
        }
        return "";
    }


    public String getCouponMoney() {
        return coupon_money;
    }

    public String getRedPacketMoney() {
        return redpacket_money;
    }

    public boolean onlyWholeRefund() {
        // Any promotion_type other than the exact string "0", including null, counts as a gift
        // activity, so a missing value also forces a whole refund.
        boolean isGiveActivity = !"0".equals(promotion_type);
        return TextUtils.equals(is_coupon, "1") || TextUtils.equals(is_redpacket, "1")
                || isGiveActivity;
    }

    public boolean canRefund() {
        return AppUtils.isTrueValue(valid);
    }

    public List<ActivityRefundItem> getOrderList() {
        return order_datail;
    }


    public void convert() {
        if (order_datail != null && order_datail.size() > 0) {
            boolean only = onlyWholeRefund();
            int i = 0;
            // The index only moves forward when a row is kept, because remove(i) shifts the next
            // row into slot i; advancing after a removal would skip that row.
            while (i < order_datail.size()) {
                ActivityRefundItem refundItem = order_datail.get(i);
                if (refundItem.sku == null || TextUtils.isEmpty(refundItem.sku.getSku_name())) {
                    order_datail.remove(i);
                    continue;
                }
                RefundProductBean sku = refundItem.sku;
                // Starts the refund count at the full purchased number.
                sku.setSelectSize(sku.getNumber());
                if (only) {
                    sku.setSelected(true);
                }
                i++;
            }
        }
    }

    public static class ActivityRefundItem {
        private RefundProductBean sku;
        private String message;

        private int is_free_cancle_flag;


        public int getIs_free_cancle_flag() {
            return is_free_cancle_flag;
        }

        public String getMessage() {
            return message;
        }

        public RefundProductBean getSku() {
            return sku;
        }
    }

}
