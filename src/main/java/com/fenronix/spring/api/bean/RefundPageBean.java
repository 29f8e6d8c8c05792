/*
 * Data for a refund page: the products being refunded, the order id, amount, reasons, ticket codes
 * and an optional step-cancel breakdown. Whether the order can be refunded is derived from the
 * valid string. Whether to show the breakdown is derived from the breakdown's reduce amount.
 */
package com.fenronix.spring.api.bean;

import com.google.gson.annotations.SerializedName;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.spring.util.AppUtils;

import java.util.ArrayList;

public class RefundPageBean {
    /**
     * Delegates to AppUtils.isTrueValue on the page-level valid string, not on any product.
     */
    public boolean canRefund() {
        return AppUtils.isTrueValue(valid);
    }

    /**
     * One refunded product. Most of its fields are public strings read directly, while
     * back_explain_type is private and reached only through showReduce and getRefundStatus.
     */
    public static class RefundProduct {
        public String buy_number;
        public String is_free_cancle_flag;
        public String product_name;
        public String specs_name;
        public String reduce_amount;
        public String reality_pay_money;
        public String message;
        public String total_pay_money;
        private int back_explain_type;//退款时间类型：1随时退  2 过期退 3限时取消 4阶梯取消

        /**
         * True only for type 4; types 1 to 3 and any unknown value give false.
         */
        public boolean showReduce() {
            return back_explain_type == 4;
        }

        /**
         * Maps types 1 to 4 to the labels listed in the field comment. A missing type, which
         * leaves 0, falls to the default label, as does any other number.
         */
        public String getRefundStatus() {
            switch (back_explain_type) {
                case 1:
                    return "随时退";
                case 2:
                    return "过期退";
                case 3:
                    return "限时取消";
                case 4:
                    return "阶梯取消";
                default:
                    return "不可取消";
            }
        }
    }

    /**
     * Step-cancel breakdown; getRealRefundAmount returns stepCancleAmount, and getTips returns
     * message.
     */
    public static class RefundInfo {

        /**
         * Gson fills refund_rule from refund_rule_, refund_rule or back_explain.
         */
        @SerializedName(alternate = {"refund_rule", "back_explain"}, value = "refund_rule_")
        private String refund_rule;
        private String refund_time;
        private String refund_ratio;
        private String reduce_amount;
        private String total_amount;
        private String message;
        private String days;
        private String stepCancleAmount;

        public String getTips() {
            return message;
        }

        public String getRefundRatio() {
            return refund_ratio;
        }

        public String getTotalAmount() {
            return total_amount;
        }

        public String getReduceAmount() {
            return reduce_amount;
        }

        public String getRealRefundAmount() {
            return stepCancleAmount;
        }
    }

    private ArrayList<RefundProduct> list;
    private String order_id;
    private String amount;
    private String valid;
    private String message;
    private ArrayList<String> ticket_code;
    private ArrayList<String> reason;
    private RefundInfo step_cancle_content;
    private String is_free_cancle_flag;

    public String getAmount() {
        return amount;
    }

    public String getMessage() {
        return message;
    }

    public String getOrder_id() {
        return order_id;
    }

    public ArrayList<String> getReason() {
        return reason;
    }

    public ArrayList<RefundProduct> getRefundList() {
        return list;
    }

    public RefundInfo getStep_cancle_content() {
        return step_cancle_content;
    }

    public ArrayList<String> getTicket_code() {
        return ticket_code;
    }

    public boolean showRefundInfo() {
        return step_cancle_content != null && NumberUtils.toDouble(step_cancle_content.reduce_amount) > 0;
    }
}
