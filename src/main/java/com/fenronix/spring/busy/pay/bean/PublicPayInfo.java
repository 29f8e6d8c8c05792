/*
 * Carries the answer to a company account payment: the account details, a message, the order id,
 * the pay pattern, and the pay and sale prices, all kept as received.
 */
package com.fenronix.spring.busy.pay.bean;

import com.fenronix.spring.api.bean.CompanyInfo;

public class PublicPayInfo {


    /**
     * Read through getCompanyInfo; unlike the other fields it has no setter, so it can only be
     * filled directly on the field.
     */
    private CompanyInfo company_account;
    private String message;
    private String order_id;
    private String pay_pattern;
    private String pay_price;
    private String sale_price;

    public CompanyInfo getCompanyInfo() {
        return company_account;
    }

    public String getMessage() {
        return message;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_pattern() {
        return pay_pattern;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPay_pattern(String pay_pattern) {
        this.pay_pattern = pay_pattern;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }
}
