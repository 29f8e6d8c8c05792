/*
 * One refund rule entry, a label and its text, which the refund pages' getRefundTips() joins as
 * label:value.
 */
package com.fenronix.spring.api.bean.v3;

public class RefundRule {

    private String refund_name;
    private String refund_content;

    public String getLabel() {
        return refund_name;
    }

    public String getValue() {
        return refund_content;
    }


}
