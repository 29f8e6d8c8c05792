package com.fenronix.spring.api.bean;

/**
 * The invoice rules text.
 */
public class InvoiceRule {
    private String content;

    public String getContent() {
        return content;
    }
}
