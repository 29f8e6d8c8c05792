/*
 * Holds one invoice id string behind a plain getter and setter.
 */
package com.fenronix.spring.api.bean;

public class ApplyInvoiceSuccessBean {
    private String invoice_id;

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }
}
