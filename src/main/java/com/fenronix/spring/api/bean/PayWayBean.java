/*
 * One payment option with an id, a name and a validity string, plus a display icon, display name
 * and wallet balance that change only through update.
 */
package com.fenronix.spring.api.bean;

import com.fenronix.spring.util.AppUtils;

public class PayWayBean {
    private int id;
    private String name;
    private String walletMoney;
    private String valid;
    private String payName;
    private int payIcon;

    public int getId() {
        return id;
    }

    public int getPayIcon() {
        return payIcon;
    }

    public String getPayName() {
        return payName;
    }

    /**
     * Same value as getId; both read id.
     */
    public int getPayWay() {
        return id;
    }


    public String getWalletMoney() {
        return walletMoney;
    }

    /**
     * Clears walletMoney, because it forwards null as the third argument.
     */
    public void update(int payIcon, String payName) {
        update(payIcon, payName, null);
    }

    public boolean valid() {
        return AppUtils.isTrueValue(valid);
    }

    public void update(int payIcon, String payName, String walletMoney) {
        this.payIcon = payIcon;
        this.payName = payName;
        this.walletMoney = walletMoney;
    }
}
