/*
 * Result of submitting an exhibitor order: the order id, the payment pattern, two message lines
 * and the company account for transfer payment.
 */
package com.fenronix.spring.busy.order.confirm.exhibitors;

import android.text.TextUtils;

import com.fenronix.spring.api.bean.CompanyInfo;

public class CommitOrderResultBean {

    private String order_id;
    private String pay_pattern;
    private String msg1;
    private String msg2;
    private CompanyInfo company_account;

    public CompanyInfo getCompanyAccount() {
        return company_account;
    }

    public String getMsg() {
        // Puts the two messages on separate lines; a missing message appears as the text "null".
        return String.format("%s\n%s", msg1, msg2);
    }

    public String getOrderId() {
        return order_id;
    }

    /**
     * True only when pay_pattern is "2"; a null pattern gives false.
     */
    public boolean isPublicPay() {
        return TextUtils.equals("2", pay_pattern);
    }
}
