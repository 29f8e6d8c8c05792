/*
 * Holds the random amount of a help stage and whether one exists.
 */
package com.fenronix.spring.api.bean.v3;

import com.fenronix.spring.util.AppUtils;

public class HelpAmountBean {

    /**
     * amount : 助力阶段随机金额
     * has_amount : 是否已有随机金额
     */
    private String amount, has_amount;

    public String getAmount() {
        return amount;
    }

    /**
     * has_amount is a string, and deciding whether it counts as true is left to
     * AppUtils.isTrueValue.
     */
    public boolean hasAmount() {
        return AppUtils.isTrueValue(has_amount);
    }
}
