/*
 * Holds the payment split shared by both refund pages: the amount paid from balance, the amount
 * paid through other channels, and the balance pay type.
 */
package com.fenronix.spring.api.bean.v3;

public class RefundPageBaseBean {

    //余额支付金额
    private String balance_amount;
    //微信等渠道
    private String amount;
    //余额支付类型
    private String balance_pay_type;


    //余额支付
    public String getBalancePayMoney() {
        return balance_amount;
    }

    //微信支付等
    public String getCashPayMoney() {
        return amount;
    }
}
