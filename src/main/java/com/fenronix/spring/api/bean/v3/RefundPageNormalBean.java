/*
 * Holds the refund page data for a normal order: validity flag, message, order id, refundable
 * skus, reasons, ticket codes, rule text and an optional step-cancel breakdown. convert() marks
 * every sku selected at its full number, so this page always starts with a whole refund chosen.
 * showRefundInfo() decides whether the breakdown is shown by summing its two deductions.
 */
package com.fenronix.spring.api.bean.v3;

import com.google.gson.annotations.SerializedName;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.util.AppUtils;

import java.util.ArrayList;

public class RefundPageNormalBean extends RefundPageBaseBean {

    private String valid;
    private String message;

    private String order_id;

    private ArrayList<RefundProductBean> sku;
    private ArrayList<String> reason;
    private ArrayList<String> ticket_code;

    private ArrayList<RefundRule> RefundRuleString;

    private String is_free_cancle_flag;

    private RefundInfo step_cancle_content;


    public ArrayList<String> getReason() {
        return reason;
    }

    /**
     * Same joining as the activity page: label:value entries separated by a blank line, or an
     * empty string when there are no rules.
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


    public RefundInfo getStep_cancle_content() {
        return step_cancle_content;
    }

    public boolean showRefundInfo() {
        // Shown only when a breakdown exists and its cash and balance deductions sum above zero;
        // e.g. 0 and 0 hide it, while 0 and 1.5 show it.
        return step_cancle_content != null && step_cancle_content.getReduceMoney() > 0;
    }

    public boolean canRefund() {
        return AppUtils.isTrueValue(valid);
    }

    public ArrayList<RefundProductBean> getRefundList() {
        return sku;
    }

    public void convert() {
        // Unlike the activity page, no rows are dropped and every sku is selected, whatever the
        // coupon or promotion flags say.
        if (sku != null && sku.size() > 0) {
            for (int i = 0; i < sku.size(); i++) {
                RefundProductBean item = sku.get(i);
                item.setSelectSize(item.getNumber());
                item.setSelected(true);
            }
        }
    }

    public String getMessage() {
        return message;
    }

    public String getOrder_id() {
        return order_id;
    }

    public ArrayList<String> getTicket_code() {
        return ticket_code;
    }

    public static class RefundInfo {

        private String total_amount;//"总退款金额",

        private String reduce_amount;//扣减微信、支付宝等渠道",
        private String reduce_balance_amount;//"扣减余额",

        private String refund_time;

        private String days;//"计算过程中的扣减天数",
        /**
         * Gson fills this from refund_rule_ or from either alternate key, refund_rule or
         * back_explain.
         */
        @SerializedName(value = "refund_rule_", alternate = {"refund_rule", "back_explain"})
        private String refund_rule;
        private String message;
        private String refund_ratio;
        private String stepCancleAmount;

        public String getRealRefundAmount() {
            // The amount actually refunded comes from stepCancleAmount, not from total_amount.
            return stepCancleAmount;
        }

        public String getTotalAmount() {
            return total_amount;
        }

        public String getTips() {
            return message;
        }

        public double getReduceMoney() {
            // Total deduction is the channel deduction plus the balance deduction, each parsed
            // from its string.
            return NumberUtils.toDouble(reduce_amount) + NumberUtils.toDouble(reduce_balance_amount);
        }

        public String getRefundRatio() {
            return refund_ratio;
        }
    }

}
