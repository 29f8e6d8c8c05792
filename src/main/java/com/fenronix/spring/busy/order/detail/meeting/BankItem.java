/*
 * Wraps a meeting order bean as a list row of type 2014, so that BankAdapter can read the bank
 * entry from it.
 */
package com.fenronix.spring.busy.order.detail.meeting;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BankItem implements MultiItemEntity {

    private MeetingOrderDetailBean bean;

    public BankItem(MeetingOrderDetailBean bean) {
        this.bean = bean;
    }

    public MeetingOrderDetailBean getBean() {
        return bean;
    }

    @Override
    public int getItemType() {
        // Must stay equal to BankAdapter.viewType(), 2014.
        return 2014;
    }
}
