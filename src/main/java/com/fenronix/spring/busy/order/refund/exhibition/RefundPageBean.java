/*
 * Holds the refund page response: amount, booths, reason choices and refund lines, plus flag
 * strings read through AppUtils.isTrueValue. The getters return the stored lists directly, and
 * return null when the response leaves a field unset.
 */
package com.fenronix.spring.busy.order.refund.exhibition;

import com.fenronix.spring.util.AppUtils;

import java.util.ArrayList;

public class RefundPageBean {

    private String valid;
    private String amount;
    private String order_id;
    private ArrayList<ExhibitionInfo> exhibitors_info;
    private ArrayList<String> reason;
    private ArrayList<RefundProduct> refund_content;

    private String message;

    public String getMessage() {
        return message;
    }

    /**
     * True only when AppUtils.isTrueValue accepts the valid string.
     */
    public boolean canRefund() {
        return AppUtils.isTrueValue(valid);
    }

    public String getAmount() {
        return amount;
    }

    public String getOrder_id() {
        return order_id;
    }

    public ArrayList<ExhibitionInfo> getExhibitorsInfo() {
        return exhibitors_info;
    }

    public ArrayList<String> getReason() {
        return reason;
    }

    public ArrayList<RefundProduct> getRefundList() {
        return refund_content;
    }

    /**
     * Status 2 is the value the page and adapter treat as refundable and selectable; other values
     * only show a status label.
     */
    public static class ExhibitionInfo {
        private String id;
        private int status;
        private String is_selected;
        private String seat_no;

        public String getId() {
            return id;
        }

        /**
         * Converted on every call, so it always reflects the raw string.
         */
        public boolean getIs_selected() {
            return AppUtils.isTrueValue(is_selected);
        }

        public String getSeat_no() {
            return seat_no;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class RefundProduct {
        public String number;
        public String describe;
        public String refundable;
        public String actual_refund;
        public String seat_no;
    }
}
