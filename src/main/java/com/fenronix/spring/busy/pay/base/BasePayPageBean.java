/*
 * Holds the payment page data parsed from the server: order id, price, seconds to expiry, payment
 * channels and optional member info. getWalletMoney returns null when member_info is absent, and
 * that value goes to the balance channel.
 */
package com.fenronix.spring.busy.pay.base;

import com.fenronix.spring.api.bean.PayWayBean;
import com.fenronix.spring.busy.mine.wallet.MyWalletBean;

import java.util.ArrayList;

public class BasePayPageBean {
    private String expire_at;
    private String order_id;
    private ArrayList<PayWayBean> pay_channel;
    private String pay_price;
    private MyWalletBean member_info;

    public String getExpire_at() {
        return expire_at;
    }

    public String getOrder_id() {
        return order_id;
    }

    public ArrayList<PayWayBean> getPayChannel() {
        return pay_channel;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getWalletMoney() {
        if (member_info == null) {
            return null;
        }
        return member_info.getBalance();
    }
}
