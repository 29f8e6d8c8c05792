/*
 * List entry of item type 22; getLabel returns the rule field and getWorth returns the amount
 * field, both as strings.
 */
package com.fenronix.spring.busy.mine.vipCard.old;

import androidx.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;

@Keep
public class VipRightsCoupon implements MultiItemEntity {
    private String amount;
    private String rule;

    public String getLabel() {
        return rule;
    }

    public String getWorth() {
        return amount;
    }

    @Override
    public int getItemType() {
        return 22;
    }
}
