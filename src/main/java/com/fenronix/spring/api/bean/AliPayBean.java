/*
 * Public-field holder for a trade number and a payment string.
 */
package com.fenronix.spring.api.bean;

public class AliPayBean {
    public String out_trade_no;
    public String string;
}
